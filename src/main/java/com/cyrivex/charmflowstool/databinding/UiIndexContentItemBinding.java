/*
 * Wraps one inflated ui_index_content_item layout and keeps typed references to its five child
 * views, so callers use fields instead of searching the view tree. Both inflate overloads end in
 * bind. bind looks each child up by id in a fixed order, casts it, and builds the binding only
 * when all five are found; otherwise it throws with the missing id.
 */
package com.cyrivex.charmflowstool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.cyrivex.charmflowstool.R;
import com.cyrivex.charmflowstool.widget.PkProgressBarView;

import viewbinding.ActivityBinding;
import viewbinding.ViewBindings;

public final class UiIndexContentItemBinding implements ActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView conItemImage;

  @NonNull
  public final PkProgressBarView conItemPkProgress;

  @NonNull
  public final ImageView conItemSystem;

  @NonNull
  public final TextView conItemText;

  @NonNull
  public final CardView root1;

  private UiIndexContentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView conItemImage, @NonNull PkProgressBarView conItemPkProgress,
      @NonNull ImageView conItemSystem, @NonNull TextView conItemText,
      @NonNull CardView root1) {
    this.rootView = rootView;
    this.conItemImage = conItemImage;
    this.conItemPkProgress = conItemPkProgress;
    this.conItemSystem = conItemSystem;
    this.conItemText = conItemText;
    this.root1 = root1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiIndexContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the attach flag must stay false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiIndexContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call and done by hand below; attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.ui_index_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiIndexContentItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.con_item_image;
      ImageView conItemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (conItemImage == null) {
        break missingId;
      }

      id = R.id.con_item_pkProgress;
      PkProgressBarView conItemPkProgress = (PkProgressBarView) ViewBindings.findChildViewById(rootView, id);
      if (conItemPkProgress == null) {
        break missingId;
      }

      id = R.id.con_item_system;
      ImageView conItemSystem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (conItemSystem == null) {
        break missingId;
      }

      id = R.id.con_item_text;
      TextView conItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (conItemText == null) {
        break missingId;
      }

      id = R.id.root1;
      CardView root1 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (root1 == null) {
        break missingId;
      }

      return new UiIndexContentItemBinding((LinearLayout) rootView, conItemImage,
          conItemPkProgress, conItemSystem, conItemText, root1);
    }
    // Reached only by a break, with id holding the first id whose lookup was null. For example, if
    // con_item_image is found but con_item_pkProgress is not, getResourceName turns that id into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
