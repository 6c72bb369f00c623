/*
 * Binds the ui_app_dialog layout: a LinearLayout root, four LinearLayout groups (dialog_r1 to
 * dialog_r4) with their own TextViews, an EditText in the first group, and a WheelView from the
 * com.contrarywind library. All 18 child views are required at the same time. The inflate
 * overloads create the tree and pass it to bind, which resolves each ID in name order. bind builds
 * the binding only if every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first ID not found.
 */
package com.cyrivex.charmflowstool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.cyrivex.charmflowstool.R;

import viewbinding.ActivityBinding;
import viewbinding.ViewBindings;

public final class UiAppDialogBinding implements ActivityBinding {
  /**
   * Kept private and returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * The four groups have different members: r1 has cancel, edit, ok and title; r2 has cancel and
   * ok; r3 has msg, ok and title; r4 has cancel, msg, ok and title.
   */
  public final LinearLayout dialogR1;

  public final TextView dialogR1Cancel;

  public final EditText dialogR1Edit;

  public final TextView dialogR1Ok;

  public final TextView dialogR1Title;

  public final LinearLayout dialogR2;

  public final TextView dialogR2Cancel;

  public final TextView dialogR2Ok;

  public final LinearLayout dialogR3;

  public final TextView dialogR3Msg;

  public final TextView dialogR3Ok;

  public final TextView dialogR3Title;

  public final LinearLayout dialogR4;

  public final TextView dialogR4Cancel;

  public final TextView dialogR4Msg;

  public final TextView dialogR4Ok;

  public final TextView dialogR4Title;

  /**
   * Required just like the group views; a layout without dialog_wheel cannot be bound.
   */
  public final WheelView dialogWheel;

  /**
   * Private, reached only from bind, so each argument has already been checked for null.
   */
  private UiAppDialogBinding(LinearLayout rootView, LinearLayout dialogR1,
      TextView dialogR1Cancel, EditText dialogR1Edit, TextView dialogR1Ok,
      TextView dialogR1Title, LinearLayout dialogR2, TextView dialogR2Cancel,
      TextView dialogR2Ok, LinearLayout dialogR3, TextView dialogR3Msg,
      TextView dialogR3Ok, TextView dialogR3Title, LinearLayout dialogR4,
      TextView dialogR4Cancel, TextView dialogR4Msg, TextView dialogR4Ok,
      TextView dialogR4Title, WheelView dialogWheel) {
    this.rootView = rootView;
    this.dialogR1 = dialogR1;
    this.dialogR1Cancel = dialogR1Cancel;
    this.dialogR1Edit = dialogR1Edit;
    this.dialogR1Ok = dialogR1Ok;
    this.dialogR1Title = dialogR1Title;
    this.dialogR2 = dialogR2;
    this.dialogR2Cancel = dialogR2Cancel;
    this.dialogR2Ok = dialogR2Ok;
    this.dialogR3 = dialogR3;
    this.dialogR3Msg = dialogR3Msg;
    this.dialogR3Ok = dialogR3Ok;
    this.dialogR3Title = dialogR3Title;
    this.dialogR4 = dialogR4;
    this.dialogR4Cancel = dialogR4Cancel;
    this.dialogR4Msg = dialogR4Msg;
    this.dialogR4Ok = dialogR4Ok;
    this.dialogR4Title = dialogR4Title;
    this.dialogWheel = dialogWheel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attaching; the caller must add getRoot()
   * wherever it is needed.
   */
  public static UiAppDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws after the tree has
   * been inflated.
   */
  public static UiAppDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout's root rather than parent, keeping bind's
    // input correct; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.ui_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views of all four groups and the wheel are looked up together, so one layout must contain
   * every group even if a caller uses only some of them.
   */
  public static UiAppDialogBinding bind(View rootView) {
    // Holds the ID of the lookup in progress; it survives the break and is used to name the
    // missing view.
    int id;
    missingId: {
      // Name order puts dialog_r1 before dialog_r1_cancel, and dialog_wheel last; that order
      // decides which ID is reported when several are missing.
      id = R.id.dialog_r1;
      LinearLayout dialogR1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogR1 == null) {
        break missingId;
      }

      id = R.id.dialog_r1_cancel;
      TextView dialogR1Cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogR1Cancel == null) {
        break missingId;
      }

      id = R.id.dialog_r1_edit;
      // EditText is narrower than TextView, so a plain TextView with this ID fails the cast with
      // ClassCastException.
      EditText dialogR1Edit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (dialogR1Edit == null) {
        break missingId;
      }

      id = R.id.dialog_r1_ok;
      TextView dialogR1Ok = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogR1Ok == null) {
        break missingId;
      }

      id = R.id.dialog_r1_title;
      TextView dialogR1Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogR1Title == null) {
        break missingId;
      }

      id = R.id.dialog_r2;
      LinearLayout dialogR2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogR2 == null) {
        break missingId;
      }

      id = R.id.dialog_r2_cancel;
      TextView dialogR2Cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogR2Cancel == null) {
        break missingId;
      }

      id = R.id.dialog_r2_ok;
      TextView dialogR2Ok = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogR2Ok == null) {
        break missingId;
      }

      id = R.id.dialog_r3;
      LinearLayout dialogR3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogR3 == null) {
        break missingId;
      }

      id = R.id.dialog_r3_msg;
      TextView dialogR3Msg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogR3Msg == null) {
        break missingId;
      }

      id = R.id.dialog_r3_ok;
      TextView dialogR3Ok = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogR3Ok == null) {
        break missingId;
      }

      id = R.id.dialog_r3_title;
      TextView dialogR3Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogR3Title == null) {
        break missingId;
      }

      id = R.id.dialog_r4;
      LinearLayout dialogR4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogR4 == null) {
        break missingId;
      }

      id = R.id.dialog_r4_cancel;
      TextView dialogR4Cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogR4Cancel == null) {
        break missingId;
      }

      id = R.id.dialog_r4_msg;
      TextView dialogR4Msg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogR4Msg == null) {
        break missingId;
      }

      id = R.id.dialog_r4_ok;
      TextView dialogR4Ok = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogR4Ok == null) {
        break missingId;
      }

      id = R.id.dialog_r4_title;
      TextView dialogR4Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogR4Title == null) {
        break missingId;
      }

      id = R.id.dialog_wheel;
      // The cast requires the view under dialog_wheel to be a WheelView or one of its subclasses.
      WheelView dialogWheel = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (dialogWheel == null) {
        break missingId;
      }

      // Reached only when no lookup has broken out of the block; the root cast to LinearLayout
      // happens last.
      return new UiAppDialogBinding((LinearLayout) rootView, dialogR1, dialogR1Cancel, dialogR1Edit,
          dialogR1Ok, dialogR1Title, dialogR2, dialogR2Cancel, dialogR2Ok, dialogR3, dialogR3Msg,
          dialogR3Ok, dialogR3Title, dialogR4, dialogR4Cancel, dialogR4Msg, dialogR4Ok,
          dialogR4Title, dialogWheel);
    }
    // For example, if dialog_r3_msg is missing, the message ends with its full id/dialog_r3_msg
    // resource name and no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
