/*
 * Turns the activity_settings_flow layout into one object that holds typed, final references to
 * its root RelativeLayout and its 26 required child views, so callers read fields instead of
 * searching the tree. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up every required ID in a fixed order and passes the results to the private
 * constructor. If any view is absent, bind throws a NullPointerException that names the first
 * missing ID. Instances share no state; each inflate or bind call creates a new, independent
 * binding over the tree it was given.
 */
package com.cyrivex.charmflowstool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.cyrivex.charmflowstool.R;
import com.cyrivex.charmflowstool.widget.PKTopView;

import viewbinding.ActivityBinding;
import viewbinding.ViewBindings;

public final class ActivitySettingsFlowBinding implements ActivityBinding {
  /**
   * Private and exposed only through getRoot; it is the same View that was passed to bind, cast to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  /**
   * Every public field is final and is set once in the constructor from a lookup that bind has
   * already null-checked, so none of them is null on a binding obtained from bind or inflate.
   */
  public final LinearLayout settingsLin10;

  public final LinearLayout settingsLin11;

  public final LinearLayout settingsLin2;

  public final LinearLayout settingsLin3;

  public final LinearLayout settingsLin4;

  public final LinearLayout settingsLin5;

  public final LinearLayout settingsLin6;

  public final LinearLayout settingsLin7;

  public final LinearLayout settingsLin8;

  public final LinearLayout settingsLin9;

  /**
   * bind casts the found view straight to this type, so the layout must declare a PKTopView, or a
   * subclass of it, under settings_pk.
   */
  public final PKTopView settingsPk;

  public final LinearLayout settingsRoot1;

  public final LinearLayout settingsRoot2;

  public final Switch settingsSw1;

  public final Switch settingsSw2;

  public final Switch settingsSw3;

  public final TextView settingsText1;

  public final TextView settingsText10;

  public final TextView settingsText2;

  public final TextView settingsText3;

  public final TextView settingsText4;

  public final TextView settingsText5;

  public final TextView settingsText6;

  public final TextView settingsText7;

  public final TextView settingsText8;

  public final TextView settingsText9;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees non-null
   * arguments; the parameters follow the field order, sorted by ID name.
   */
  private ActivitySettingsFlowBinding(RelativeLayout rootView,
      LinearLayout settingsLin10, LinearLayout settingsLin11,
      LinearLayout settingsLin2, LinearLayout settingsLin3,
      LinearLayout settingsLin4, LinearLayout settingsLin5,
      LinearLayout settingsLin6, LinearLayout settingsLin7,
      LinearLayout settingsLin8, LinearLayout settingsLin9,
      PKTopView settingsPk, LinearLayout settingsRoot1,
      LinearLayout settingsRoot2, Switch settingsSw1, Switch settingsSw2,
      Switch settingsSw3, TextView settingsText1, TextView settingsText10,
      TextView settingsText2, TextView settingsText3,
      TextView settingsText4, TextView settingsText5,
      TextView settingsText6, TextView settingsText7,
      TextView settingsText8, TextView settingsText9) {
    this.rootView = rootView;
    this.settingsLin10 = settingsLin10;
    this.settingsLin11 = settingsLin11;
    this.settingsLin2 = settingsLin2;
    this.settingsLin3 = settingsLin3;
    this.settingsLin4 = settingsLin4;
    this.settingsLin5 = settingsLin5;
    this.settingsLin6 = settingsLin6;
    this.settingsLin7 = settingsLin7;
    this.settingsLin8 = settingsLin8;
    this.settingsLin9 = settingsLin9;
    this.settingsPk = settingsPk;
    this.settingsRoot1 = settingsRoot1;
    this.settingsRoot2 = settingsRoot2;
    this.settingsSw1 = settingsSw1;
    this.settingsSw2 = settingsSw2;
    this.settingsSw3 = settingsSw3;
    this.settingsText1 = settingsText1;
    this.settingsText10 = settingsText10;
    this.settingsText2 = settingsText2;
    this.settingsText3 = settingsText3;
    this.settingsText4 = settingsText4;
    this.settingsText5 = settingsText5;
    this.settingsText6 = settingsText6;
    this.settingsText7 = settingsText7;
    this.settingsText8 = settingsText8;
    this.settingsText9 = settingsText9;
  }

  /**
   * Returns the layout's own root, never the parent it may have been attached to.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must place getRoot() itself.
   */
  public static ActivitySettingsFlowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; if attachToParent is true and parent is
   * null, parent.addView throws NullPointerException after inflation has already happened.
   */
  public static ActivitySettingsFlowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent, which is the view
    // bind needs; a non-null parent here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_settings_flow, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout root, so bind still
      // receives the right view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required child in the order of the lookups below and stops at the first one that
   * is absent.
   */
  public static ActivitySettingsFlowBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the error path;
    // getting past every lookup returns a binding instead.
    missingId: {
      // id is assigned before each lookup so the error path can name it. IDs are checked in name
      // order, so settings_lin10 and settings_lin11 come before settings_lin2.
      id = R.id.settings_lin10;
      // A view that has this ID but a different class makes the cast throw ClassCastException
      // before the null check is reached.
      LinearLayout settingsLin10 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsLin10 == null) {
        break missingId;
      }

      id = R.id.settings_lin11;
      LinearLayout settingsLin11 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsLin11 == null) {
        break missingId;
      }

      id = R.id.settings_lin2;
      LinearLayout settingsLin2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsLin2 == null) {
        break missingId;
      }

      id = R.id.settings_lin3;
      LinearLayout settingsLin3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsLin3 == null) {
        break missingId;
      }

      id = R.id.settings_lin4;
      LinearLayout settingsLin4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsLin4 == null) {
        break missingId;
      }

      id = R.id.settings_lin5;
      LinearLayout settingsLin5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsLin5 == null) {
        break missingId;
      }

      id = R.id.settings_lin6;
      LinearLayout settingsLin6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsLin6 == null) {
        break missingId;
      }

      id = R.id.settings_lin7;
      LinearLayout settingsLin7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsLin7 == null) {
        break missingId;
      }

      id = R.id.settings_lin8;
      LinearLayout settingsLin8 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsLin8 == null) {
        break missingId;
      }

      id = R.id.settings_lin9;
      LinearLayout settingsLin9 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsLin9 == null) {
        break missingId;
      }

      id = R.id.settings_pk;
      PKTopView settingsPk = (PKTopView) ViewBindings.findChildViewById(rootView, id);
      if (settingsPk == null) {
        break missingId;
      }

      id = R.id.settings_root1;
      LinearLayout settingsRoot1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsRoot1 == null) {
        break missingId;
      }

      id = R.id.settings_root2;
      LinearLayout settingsRoot2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsRoot2 == null) {
        break missingId;
      }

      id = R.id.settings_sw1;
      Switch settingsSw1 = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (settingsSw1 == null) {
        break missingId;
      }

      id = R.id.settings_sw2;
      Switch settingsSw2 = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (settingsSw2 == null) {
        break missingId;
      }

      id = R.id.settings_sw3;
      Switch settingsSw3 = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (settingsSw3 == null) {
        break missingId;
      }

      id = R.id.settings_text1;
      TextView settingsText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsText1 == null) {
        break missingId;
      }

      id = R.id.settings_text10;
      TextView settingsText10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsText10 == null) {
        break missingId;
      }

      id = R.id.settings_text2;
      TextView settingsText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsText2 == null) {
        break missingId;
      }

      id = R.id.settings_text3;
      TextView settingsText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsText3 == null) {
        break missingId;
      }

      id = R.id.settings_text4;
      TextView settingsText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsText4 == null) {
        break missingId;
      }

      id = R.id.settings_text5;
      TextView settingsText5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsText5 == null) {
        break missingId;
      }

      id = R.id.settings_text6;
      TextView settingsText6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsText6 == null) {
        break missingId;
      }

      id = R.id.settings_text7;
      TextView settingsText7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsText7 == null) {
        break missingId;
      }

      id = R.id.settings_text8;
      TextView settingsText8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsText8 == null) {
        break missingId;
      }

      id = R.id.settings_text9;
      TextView settingsText9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsText9 == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a layout whose root is not a
      // RelativeLayout fails here with a ClassCastException.
      return new ActivitySettingsFlowBinding((RelativeLayout) rootView, settingsLin10,
          settingsLin11, settingsLin2, settingsLin3, settingsLin4, settingsLin5, settingsLin6,
          settingsLin7, settingsLin8, settingsLin9, settingsPk, settingsRoot1, settingsRoot2,
          settingsSw1, settingsSw2, settingsSw3, settingsText1, settingsText10, settingsText2,
          settingsText3, settingsText4, settingsText5, settingsText6, settingsText7, settingsText8,
          settingsText9);
    }
    // getResourceName returns the full package:type/entry name. If settings_lin3 and
    // settings_text1 are both missing, only settings_lin3 appears in the message, because it is
    // checked first and ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
