/*
 * Wraps one inflated ui_top_layout layout, whose root is a RelativeLayout. It exposes two image
 * views and one text view as typed fields. inflate delegates to bind, which looks up top_image0,
 * top_right and top_text in order. bind returns the binding only if all three are present and
 * otherwise throws with the resource name of the first missing one.
 */
package com.cyrivex.charmflowstool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrivex.charmflowstool.R;

import viewbinding.ActivityBinding;
import viewbinding.ViewBindings;

public final class UiTopLayoutBinding implements ActivityBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView topImage0;

  @NonNull
  public final ImageView topRight;

  @NonNull
  public final TextView topText;

  private UiTopLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView topImage0,
      @NonNull ImageView topRight, @NonNull TextView topText) {
    this.rootView = rootView;
    this.topImage0 = topImage0;
    this.topRight = topRight;
    this.topText = topText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here; with attachToParent true the parent must be
    // non-null for addView below.
    View root = inflater.inflate(R.layout.ui_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiTopLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.top_image0;
      ImageView topImage0 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImage0 == null) {
        break missingId;
      }

      id = R.id.top_right;
      ImageView topRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topRight == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views; the cast of rootView fails if the
      // layout root is not a RelativeLayout.
      return new UiTopLayoutBinding((RelativeLayout) rootView, topImage0, topRight, topText);
    }
    // id is left at the lookup that failed, so if top_image0 is missing the later two are never
    // checked and the message names top_image0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
