/*
 * Holds typed references to the activity_login1 layout: two EditTexts, an ImageView, four
 * TextViews and a RadioButton under a LinearLayout root. inflate always inflates unattached and
 * hands the root to bind. bind looks up the eight children in declared order and constructs the
 * binding only when all are present. A missing child aborts the lookup, and a NullPointerException
 * names that view's resource, so a half-filled binding never exists.
 */
package com.cyrivex.charmflowstool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrivex.charmflowstool.R;

import viewbinding.ActivityBinding;
import viewbinding.ViewBindings;

public final class ActivityLogin1Binding implements ActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText loginE1;

  @NonNull
  public final EditText loginE2;

  @NonNull
  public final ImageView loginIm1;

  @NonNull
  public final TextView loginT1;

  @NonNull
  public final TextView loginT2;

  @NonNull
  public final TextView loginT3;

  @NonNull
  public final RadioButton rbYinsi;

  @NonNull
  public final TextView tyt;

  private ActivityLogin1Binding(@NonNull LinearLayout rootView, @NonNull EditText loginE1,
      @NonNull EditText loginE2, @NonNull ImageView loginIm1, @NonNull TextView loginT1,
      @NonNull TextView loginT2, @NonNull TextView loginT3, @NonNull RadioButton rbYinsi,
      @NonNull TextView tyt) {
    this.rootView = rootView;
    this.loginE1 = loginE1;
    this.loginE2 = loginE2;
    this.loginIm1 = loginIm1;
    this.loginT1 = loginT1;
    this.loginT2 = loginT2;
    this.loginT3 = loginT3;
    this.rbYinsi = rbYinsi;
    this.tyt = tyt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root cast in bind, for use with setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityLogin1Binding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: no container resolves the root's layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogin1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root; attaching to the
    // parent is done separately below.
    View root = inflater.inflate(R.layout.activity_login1, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogin1Binding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id.
    int id;
    // Lookups run in declared order, so only the first gap is reported: if both login_e1 and tyt
    // are absent, the message names login_e1.
    missingId: {
      id = R.id.login_e1;
      EditText loginE1 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (loginE1 == null) {
        break missingId;
      }

      id = R.id.login_e2;
      EditText loginE2 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (loginE2 == null) {
        break missingId;
      }

      id = R.id.login_im1;
      ImageView loginIm1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginIm1 == null) {
        break missingId;
      }

      id = R.id.login_t1;
      TextView loginT1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginT1 == null) {
        break missingId;
      }

      id = R.id.login_t2;
      TextView loginT2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginT2 == null) {
        break missingId;
      }

      id = R.id.login_t3;
      TextView loginT3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginT3 == null) {
        break missingId;
      }

      id = R.id.rb_yinsi;
      RadioButton rbYinsi = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbYinsi == null) {
        break missingId;
      }

      id = R.id.tyt;
      TextView tyt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tyt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and the arguments follow the
      // constructor's parameter order.
      return new ActivityLogin1Binding((LinearLayout) rootView, loginE1, loginE2, loginIm1, loginT1,
          loginT2, loginT3, rbYinsi, tyt);
    }
    // getResourceName gives the package:id/entry form used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
