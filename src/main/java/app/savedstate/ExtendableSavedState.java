/*
 * Saved view state that carries, besides the parent's super state, a map of named Bundles so that
 * separate parts of a view can each store their own state. writeToParcel and the Parcel
 * constructor must keep the same order: super state, entry count, key array, Bundle array. CREATOR
 * hands on the class loader when one is given and passes null otherwise.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {
    /**
     * Keys and Bundles are written side by side by index, so keys[i] always pairs with bundles[i];
     * if a key repeats on reading, the later Bundle wins.
     */
    public final SimpleArrayMap<String, Bundle> children;

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    return new ExtendableSavedState(in, null);
                }
                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }
                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Both arrays are pre-sized from this count because readStringArray and readTypedArray
        // fill arrays they are given, and those lengths must match the ones that writeToParcel
        // wrote.
        final int size = source.readInt();
        final String[] keys = new String[size];
        source.readStringArray(keys);
        final Bundle[] bundles = new Bundle[size];
        source.readTypedArray(bundles, Bundle.CREATOR);
        children = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            children.put(keys[i], bundles[i]);
        }
    }

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        // A fresh state starts with an empty map that callers fill before it is written.
        children = new SimpleArrayMap<>();
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + children
                + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // For example, children {"a" to b1} writes 1, then ["a"], then [b1].
        int n = children.size();
        dest.writeInt(n);
        String[] keys = new String[n];
        Bundle[] bundles = new Bundle[n];

        for (int i = 0; i < n; i++) {
            keys[i] = children.keyAt(i);
            bundles[i] = children.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(bundles, 0);
    }
}
