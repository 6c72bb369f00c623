/*
 * Checks that the named child bundles in an ExtendableSavedState survive being written to a Parcel
 * and read back, with every key and value intact.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {

    @Test
    public void childBundlesComeBackFromAParcel() {
        ExtendableSavedState state = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle quota = new Bundle();
        quota.putString("total", "10GB");
        Bundle day = new Bundle();
        day.putInt("day", 15);
        state.children.put("quota", quota);
        state.children.put("day", day);

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // The creator reads from the current position, so the position is rewound to the start of
        // the written data first.
        parcel.setDataPosition(0);
        ExtendableSavedState back = ExtendableSavedState.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(2, back.children.size());
        assertEquals("10GB", back.children.get("quota").getString("total"));
        assertEquals(15, back.children.get("day").getInt("day"));
    }
}
