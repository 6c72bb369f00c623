/*
 * Holds typed references to the activity_index layout: a LinearLayout root holding a banner frame,
 * a PKTopView, a RecyclerView and a SmartRefreshLayout. inflate creates the layout and passes it
 * to bind. bind looks up each child by id in a fixed order and builds the binding only if all four
 * are found. Otherwise it throws a NullPointerException naming the first missing id, so a caller
 * gets either a complete binding or an exception.
 */
package com.cyrivex.charmflowstool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrivex.charmflowstool.R;
import com.cyrivex.charmflowstool.widget.PKTopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import viewbinding.ActivityBinding;
import viewbinding.ViewBindings;

public final class ActivityIndexBinding implements ActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final PKTopView indexPk;

  @NonNull
  public final RecyclerView indexRe;

  @NonNull
  public final SmartRefreshLayout indexSw;

  private ActivityIndexBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout banner,
      @NonNull PKTopView indexPk, @NonNull RecyclerView indexRe,
      @NonNull SmartRefreshLayout indexSw) {
    this.rootView = rootView;
    this.banner = banner;
    this.indexPk = indexPk;
    this.indexRe = indexRe;
    this.indexSw = indexSw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root cast in bind, for use with setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view itself when asked, because attaching inside
    // inflate would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_index, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since the view is added to it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndexBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path below.
    missingId: {
      id = R.id.banner;
      FrameLayout banner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.index_pk;
      PKTopView indexPk = (PKTopView) ViewBindings.findChildViewById(rootView, id);
      if (indexPk == null) {
        break missingId;
      }

      id = R.id.index_re;
      RecyclerView indexRe = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (indexRe == null) {
        break missingId;
      }

      id = R.id.index_sw;
      SmartRefreshLayout indexSw = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (indexSw == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityIndexBinding((LinearLayout) rootView, banner, indexPk, indexRe, indexSw);
    }
    // Builds the message from the full resource name of the missing view, in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
