/*
 * Holds typed references to the activity_net_speed layout: a PKTopView, a PkSpeedBarView, seven
 * TextViews and a nested LinearLayout, all under a RelativeLayout root. inflate creates the layout
 * unattached, attaches it when asked and calls bind. bind resolves the ten children by id in
 * declared order. It constructs the binding only after every lookup succeeds, and otherwise throws
 * a NullPointerException with the first missing resource name. Callers therefore never see a
 * binding with a null field.
 */
package com.cyrivex.charmflowstool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrivex.charmflowstool.R;
import com.cyrivex.charmflowstool.widget.PKTopView;
import com.cyrivex.charmflowstool.widget.PkSpeedBarView;

import viewbinding.ActivityBinding;
import viewbinding.ViewBindings;

public final class ActivityNetSpeedBinding implements ActivityBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PKTopView netPk;

  @NonNull
  public final PkSpeedBarView netPkSp;

  @NonNull
  public final TextView netT1;

  @NonNull
  public final TextView netT2;

  @NonNull
  public final TextView netT3;

  @NonNull
  public final TextView netTt1;

  @NonNull
  public final TextView netTt2;

  @NonNull
  public final TextView netTt3;

  @NonNull
  public final TextView netTx1;

  /**
   * A LinearLayout child inside the RelativeLayout root, distinct from the object getRoot returns.
   */
  @NonNull
  public final LinearLayout root1;

  private ActivityNetSpeedBinding(@NonNull RelativeLayout rootView, @NonNull PKTopView netPk,
      @NonNull PkSpeedBarView netPkSp, @NonNull TextView netT1, @NonNull TextView netT2,
      @NonNull TextView netT3, @NonNull TextView netTt1, @NonNull TextView netTt2,
      @NonNull TextView netTt3, @NonNull TextView netTx1, @NonNull LinearLayout root1) {
    this.rootView = rootView;
    this.netPk = netPk;
    this.netPkSp = netPkSp;
    this.netT1 = netT1;
    this.netT2 = netT2;
    this.netT3 = netT3;
    this.netTt1 = netTt1;
    this.netTt2 = netTt2;
    this.netTt3 = netTt3;
    this.netTx1 = netTx1;
    this.root1 = root1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout cast in bind, for use with setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityNetSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the layout is neither attached nor measured against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_net_speed, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetSpeedBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id.
    int id;
    // Ten lookups run in declared order, and the first null jumps out of this block. If only
    // net_tt2 is absent, the first five succeed and the message names net_tt2.
    missingId: {
      id = R.id.net_pk;
      PKTopView netPk = (PKTopView) ViewBindings.findChildViewById(rootView, id);
      if (netPk == null) {
        break missingId;
      }

      id = R.id.net_pk_sp;
      PkSpeedBarView netPkSp = (PkSpeedBarView) ViewBindings.findChildViewById(rootView, id);
      if (netPkSp == null) {
        break missingId;
      }

      id = R.id.net_t1;
      TextView netT1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (netT1 == null) {
        break missingId;
      }

      id = R.id.net_t2;
      TextView netT2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (netT2 == null) {
        break missingId;
      }

      id = R.id.net_t3;
      TextView netT3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (netT3 == null) {
        break missingId;
      }

      id = R.id.net_tt1;
      TextView netTt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (netTt1 == null) {
        break missingId;
      }

      id = R.id.net_tt2;
      TextView netTt2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (netTt2 == null) {
        break missingId;
      }

      id = R.id.net_tt3;
      TextView netTt3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (netTt3 == null) {
        break missingId;
      }

      id = R.id.net_tx1;
      TextView netTx1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (netTx1 == null) {
        break missingId;
      }

      // Searched from the layout root like the others, so it must be a descendant of that root
      // with this id.
      id = R.id.root1;
      LinearLayout root1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (root1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, and the arguments follow the
      // constructor's parameter order.
      return new ActivityNetSpeedBinding((RelativeLayout) rootView, netPk, netPkSp, netT1, netT2,
          netT3, netTt1, netTt2, netTt3, netTx1, root1);
    }
    // getResourceName gives the package:id/entry form used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
