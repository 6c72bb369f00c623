/*
 * Wraps one inflated ui_index_top_item layout and exposes its nineteen child views as typed final
 * fields. inflate always inflates without attaching, optionally adds the root to the parent, then
 * hands it to bind. bind resolves the children one at a time in a fixed order and casts each to
 * its declared class. It constructs the binding only after every lookup succeeds, so a caller
 * never receives an instance with a null field. A missing child ends the process with an exception
 * naming that child's resource.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.cyrivex.charmflowstool.R;
import com.cyrivex.charmflowstool.widget.PkStatisticsView;

import viewbinding.ActivityBinding;
import viewbinding.ViewBindings;

public final class UiIndexTopItemBinding implements ActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView topItemImage1;

  @NonNull
  public final LinearLayout topItemLin1;

  @NonNull
  public final LinearLayout topItemLin2;

  @NonNull
  public final LinearLayout topItemLin3;

  @NonNull
  public final LinearLayout topItemLin5;

  @NonNull
  public final LinearLayout topItemLin6;

  @NonNull
  public final LinearLayout topItemNull;

  @NonNull
  public final PkStatisticsView topItemPkStatistics1;

  @NonNull
  public final AppCompatTextView topItemText1;

  @NonNull
  public final TextView topItemText10;

  @NonNull
  public final TextView topItemText11;

  @NonNull
  public final AppCompatTextView topItemText2;

  @NonNull
  public final TextView topItemText3;

  @NonNull
  public final TextView topItemText4;

  @NonNull
  public final TextView topItemText5;

  @NonNull
  public final TextView topItemText6;

  @NonNull
  public final TextView topItemText7;

  @NonNull
  public final TextView topItemText8;

  @NonNull
  public final TextView topItemText9;

  /**
   * Private, so the only way in is bind, which passes each view after its null check. The
   * parameter order here must match the argument order at the end of bind, because many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private UiIndexTopItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView topItemImage1,
      @NonNull LinearLayout topItemLin1, @NonNull LinearLayout topItemLin2,
      @NonNull LinearLayout topItemLin3, @NonNull LinearLayout topItemLin5,
      @NonNull LinearLayout topItemLin6, @NonNull LinearLayout topItemNull,
      @NonNull PkStatisticsView topItemPkStatistics1, @NonNull AppCompatTextView topItemText1,
      @NonNull TextView topItemText10, @NonNull TextView topItemText11,
      @NonNull AppCompatTextView topItemText2, @NonNull TextView topItemText3,
      @NonNull TextView topItemText4, @NonNull TextView topItemText5, @NonNull TextView topItemText6,
      @NonNull TextView topItemText7, @NonNull TextView topItemText8,
      @NonNull TextView topItemText9) {
    this.rootView = rootView;
    this.topItemImage1 = topItemImage1;
    this.topItemLin1 = topItemLin1;
    this.topItemLin2 = topItemLin2;
    this.topItemLin3 = topItemLin3;
    this.topItemLin5 = topItemLin5;
    this.topItemLin6 = topItemLin6;
    this.topItemNull = topItemNull;
    this.topItemPkStatistics1 = topItemPkStatistics1;
    this.topItemText1 = topItemText1;
    this.topItemText10 = topItemText10;
    this.topItemText11 = topItemText11;
    this.topItemText2 = topItemText2;
    this.topItemText3 = topItemText3;
    this.topItemText4 = topItemText4;
    this.topItemText5 = topItemText5;
    this.topItemText6 = topItemText6;
    this.topItemText7 = topItemText7;
    this.topItemText8 = topItemText8;
    this.topItemText9 = topItemText9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiIndexTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiIndexTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can read it, while attachment is left to the explicit
    // addView below. Requesting attachment with a null parent throws there.
    View root = inflater.inflate(R.layout.ui_index_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiIndexTopItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id naming exactly the view that
    // failed; views after it are never looked up.
    missingId: {
      id = R.id.top_item_image1;
      ImageView topItemImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topItemImage1 == null) {
        break missingId;
      }

      id = R.id.top_item_lin1;
      LinearLayout topItemLin1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topItemLin1 == null) {
        break missingId;
      }

      id = R.id.top_item_lin2;
      LinearLayout topItemLin2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topItemLin2 == null) {
        break missingId;
      }

      id = R.id.top_item_lin3;
      LinearLayout topItemLin3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topItemLin3 == null) {
        break missingId;
      }

      id = R.id.top_item_lin5;
      LinearLayout topItemLin5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topItemLin5 == null) {
        break missingId;
      }

      id = R.id.top_item_lin6;
      LinearLayout topItemLin6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topItemLin6 == null) {
        break missingId;
      }

      id = R.id.top_item_null;
      LinearLayout topItemNull = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topItemNull == null) {
        break missingId;
      }

      id = R.id.top_item_PkStatistics1;
      PkStatisticsView topItemPkStatistics1 = (PkStatisticsView) ViewBindings.findChildViewById(rootView, id);
      if (topItemPkStatistics1 == null) {
        break missingId;
      }

      id = R.id.top_item_text1;
      // This cast is to AppCompatTextView, not TextView. A view of another TextView class at this
      // id therefore fails with ClassCastException instead of the missing-view exception.
      AppCompatTextView topItemText1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (topItemText1 == null) {
        break missingId;
      }

      // text10 and text11 are checked after text1 and before text2. If several are absent, the
      // error names whichever comes first in this order.
      id = R.id.top_item_text10;
      TextView topItemText10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topItemText10 == null) {
        break missingId;
      }

      id = R.id.top_item_text11;
      TextView topItemText11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topItemText11 == null) {
        break missingId;
      }

      id = R.id.top_item_text2;
      AppCompatTextView topItemText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (topItemText2 == null) {
        break missingId;
      }

      id = R.id.top_item_text3;
      TextView topItemText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topItemText3 == null) {
        break missingId;
      }

      id = R.id.top_item_text4;
      TextView topItemText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topItemText4 == null) {
        break missingId;
      }

      id = R.id.top_item_text5;
      TextView topItemText5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topItemText5 == null) {
        break missingId;
      }

      id = R.id.top_item_text6;
      TextView topItemText6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topItemText6 == null) {
        break missingId;
      }

      id = R.id.top_item_text7;
      TextView topItemText7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topItemText7 == null) {
        break missingId;
      }

      id = R.id.top_item_text8;
      TextView topItemText8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topItemText8 == null) {
        break missingId;
      }

      id = R.id.top_item_text9;
      TextView topItemText9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topItemText9 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. rootView is cast here, after the
      // children, so a wrong root type is reported only when every child exists.
      return new UiIndexTopItemBinding((LinearLayout) rootView, topItemImage1, topItemLin1,
          topItemLin2, topItemLin3, topItemLin5, topItemLin6, topItemNull, topItemPkStatistics1,
          topItemText1, topItemText10, topItemText11, topItemText2, topItemText3, topItemText4,
          topItemText5, topItemText6, topItemText7, topItemText8, topItemText9);
    }
    // id still holds the failed lookup's id. For example, if every view up to top_item_lin3 exists
    // but top_item_lin5 does not, the message names top_item_lin5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
