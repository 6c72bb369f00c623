/*
 * Holds typed references to the activity_record layout: a PKTopView, the RecyclerView that
 * RecordActivity fills with daily records, and the SmartRefreshLayout that drives its reloads, all
 * under a LinearLayout root. inflate creates the layout unattached, attaches it when asked and
 * calls bind. bind resolves the three children by id in order and builds the binding only when all
 * exist. Otherwise it throws a NullPointerException naming the first missing view.
 */
package com.cyrivex.charmflowstool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrivex.charmflowstool.R;
import com.cyrivex.charmflowstool.widget.PKTopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import viewbinding.ActivityBinding;
import viewbinding.ViewBindings;

public final class ActivityRecordBinding implements ActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the index_pk id, so the record layout must declare its top view with that id.
   */
  @NonNull
  public final PKTopView indexPk;

  @NonNull
  public final RecyclerView recordRe;

  @NonNull
  public final SmartRefreshLayout recordSw;

  private ActivityRecordBinding(@NonNull LinearLayout rootView, @NonNull PKTopView indexPk,
      @NonNull RecyclerView recordRe, @NonNull SmartRefreshLayout recordSw) {
    this.rootView = rootView;
    this.indexPk = indexPk;
    this.recordRe = recordRe;
    this.recordSw = recordSw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root cast in bind, for use with setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id.
    int id;
    // Lookup order is index_pk, then record_re, then record_sw, so if both list views are missing
    // the error names record_re.
    missingId: {
      id = R.id.index_pk;
      PKTopView indexPk = (PKTopView) ViewBindings.findChildViewById(rootView, id);
      if (indexPk == null) {
        break missingId;
      }

      id = R.id.record_re;
      RecyclerView recordRe = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recordRe == null) {
        break missingId;
      }

      id = R.id.record_sw;
      SmartRefreshLayout recordSw = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordSw == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityRecordBinding((LinearLayout) rootView, indexPk, recordRe, recordSw);
    }
    // Full resource name of the missing view, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
