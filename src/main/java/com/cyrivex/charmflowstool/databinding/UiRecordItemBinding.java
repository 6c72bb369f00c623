/*
 * Wraps one inflated ui_record_item layout and holds its three text views as typed fields. inflate
 * funnels into bind, which finds rT1, rT2 and rT3 by id in that order and either returns a
 * complete binding or throws naming the first id that was not found.
 */
package com.cyrivex.charmflowstool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrivex.charmflowstool.R;

import viewbinding.ActivityBinding;
import viewbinding.ViewBindings;

public final class UiRecordItemBinding implements ActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rT1;

  @NonNull
  public final TextView rT2;

  @NonNull
  public final TextView rT3;

  private UiRecordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView rT1,
      @NonNull TextView rT2, @NonNull TextView rT3) {
    this.rootView = rootView;
    this.rT1 = rT1;
    this.rT2 = rT2;
    this.rT3 = rT3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachment, if requested, is a separate addView that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ui_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRecordItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.r_t1;
      TextView rT1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rT1 == null) {
        break missingId;
      }

      id = R.id.r_t2;
      TextView rT2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rT2 == null) {
        break missingId;
      }

      id = R.id.r_t3;
      TextView rT3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rT3 == null) {
        break missingId;
      }

      // The root is cast only after all three children resolve; a non-LinearLayout root throws
      // ClassCastException here.
      return new UiRecordItemBinding((LinearLayout) rootView, rT1, rT2, rT3);
    }
    // Reached by a break. If r_t1 and r_t2 exist but r_t3 does not, id is R.id.r_t3 and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
