/*
 * Binds the activity_test_net layout: its root RelativeLayout and 16 required children, namely six
 * ImageViews, two LinearLayouts, a PKTopView, an inner RelativeLayout and six TextViews. The
 * inflate overloads build the tree and pass its root to bind. bind checks the children in name
 * order and builds the binding only when all are found. Otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package com.cyrivex.charmflowstool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrivex.charmflowstool.R;
import com.cyrivex.charmflowstool.widget.PKTopView;

import viewbinding.ActivityBinding;
import viewbinding.ViewBindings;

public final class ActivityTestNetBinding implements ActivityBinding {
  /**
   * The root handed to bind; distinct from testNetR1, which is a RelativeLayout nested inside it.
   */
  private final RelativeLayout rootView;

  public final ImageView testNetIm1;

  public final ImageView testNetIm2;

  public final ImageView testNetIm3;

  public final ImageView testNetIm4;

  public final ImageView testNetIm5;

  public final ImageView testNetIm6;

  public final LinearLayout testNetL1;

  public final LinearLayout testNetLin1;

  public final PKTopView testNetPk;

  /**
   * A separate RelativeLayout inside the tree, looked up by test_net_r1; it is not the root.
   */
  public final RelativeLayout testNetR1;

  public final TextView testNetTx1;

  public final TextView textT1;

  public final TextView textT2;

  public final TextView textT3;

  public final TextView textT4;

  public final TextView textT5;

  /**
   * Private, so only bind constructs it, after every argument has passed its null check.
   */
  private ActivityTestNetBinding(RelativeLayout rootView, ImageView testNetIm1,
      ImageView testNetIm2, ImageView testNetIm3, ImageView testNetIm4,
      ImageView testNetIm5, ImageView testNetIm6, LinearLayout testNetL1,
      LinearLayout testNetLin1, PKTopView testNetPk,
      RelativeLayout testNetR1, TextView testNetTx1, TextView textT1,
      TextView textT2, TextView textT3, TextView textT4,
      TextView textT5) {
    this.rootView = rootView;
    this.testNetIm1 = testNetIm1;
    this.testNetIm2 = testNetIm2;
    this.testNetIm3 = testNetIm3;
    this.testNetIm4 = testNetIm4;
    this.testNetIm5 = testNetIm5;
    this.testNetIm6 = testNetIm6;
    this.testNetL1 = testNetL1;
    this.testNetLin1 = testNetLin1;
    this.testNetPk = testNetPk;
    this.testNetR1 = testNetR1;
    this.testNetTx1 = testNetTx1;
    this.textT1 = textT1;
    this.textT2 = textT2;
    this.textT3 = textT3;
    this.textT4 = textT4;
    this.textT5 = textT5;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching; the caller positions getRoot() itself.
   */
  public static ActivityTestNetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, or the addView call throws NullPointerException.
   */
  public static ActivityTestNetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind requires;
    // attaching is then done separately.
    View root = inflater.inflate(R.layout.activity_test_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its ID in id first, so when one comes back null the label break leaves
   * that ID for the error message.
   */
  public static ActivityTestNetBinding bind(View rootView) {
    int id;
    missingId: {
      // All test_net IDs sort ahead of the text_t IDs, so if both test_net_im4 and text_t2 are
      // missing, only test_net_im4 is reported.
      id = R.id.test_net_im1;
      // A view with this ID that is not an ImageView makes the cast throw ClassCastException
      // instead of reaching the null check.
      ImageView testNetIm1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (testNetIm1 == null) {
        break missingId;
      }

      id = R.id.test_net_im2;
      ImageView testNetIm2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (testNetIm2 == null) {
        break missingId;
      }

      id = R.id.test_net_im3;
      ImageView testNetIm3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (testNetIm3 == null) {
        break missingId;
      }

      id = R.id.test_net_im4;
      ImageView testNetIm4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (testNetIm4 == null) {
        break missingId;
      }

      id = R.id.test_net_im5;
      ImageView testNetIm5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (testNetIm5 == null) {
        break missingId;
      }

      id = R.id.test_net_im6;
      ImageView testNetIm6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (testNetIm6 == null) {
        break missingId;
      }

      id = R.id.test_net_l1;
      LinearLayout testNetL1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (testNetL1 == null) {
        break missingId;
      }

      id = R.id.test_net_lin1;
      LinearLayout testNetLin1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (testNetLin1 == null) {
        break missingId;
      }

      id = R.id.test_net_pk;
      PKTopView testNetPk = (PKTopView) ViewBindings.findChildViewById(rootView, id);
      if (testNetPk == null) {
        break missingId;
      }

      id = R.id.test_net_r1;
      RelativeLayout testNetR1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (testNetR1 == null) {
        break missingId;
      }

      id = R.id.test_net_tx1;
      TextView testNetTx1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (testNetTx1 == null) {
        break missingId;
      }

      id = R.id.text_t1;
      TextView textT1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textT1 == null) {
        break missingId;
      }

      id = R.id.text_t2;
      TextView textT2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textT2 == null) {
        break missingId;
      }

      id = R.id.text_t3;
      TextView textT3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textT3 == null) {
        break missingId;
      }

      id = R.id.text_t4;
      TextView textT4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textT4 == null) {
        break missingId;
      }

      id = R.id.text_t5;
      TextView textT5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textT5 == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout runs only after every child lookup succeeds.
      return new ActivityTestNetBinding((RelativeLayout) rootView, testNetIm1, testNetIm2,
          testNetIm3, testNetIm4, testNetIm5, testNetIm6, testNetL1, testNetLin1, testNetPk,
          testNetR1, testNetTx1, textT1, textT2, textT3, textT4, textT5);
    }
    // Turns the numeric ID into its package:type/entry resource name so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
