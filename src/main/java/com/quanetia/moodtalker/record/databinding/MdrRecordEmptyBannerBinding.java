/*
 * Gives typed access to the single PagAnimationView of the mdr_record_empty_banner layout. The
 * inflate overloads build the tree and hand its root to bind, which finds pav_chart below that
 * root and wraps both in a new instance.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.widgets.svga.PagAnimationView;

public final class MdrRecordEmptyBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PagAnimationView pavChart;

  /**
   * Only bind calls this, with a view it has already checked for null.
   */
  private MdrRecordEmptyBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagAnimationView pavChart) {
    this.rootView = rootView;
    this.pavChart = pavChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordEmptyBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordEmptyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below runs only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.mdr_record_empty_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordEmptyBannerBinding bind(@NonNull View rootView) {
    // With one view there is no labelled block: a failed lookup throws straight away, naming
    // pav_chart by its full resource name.
    int id = R.id.pav_chart;
    PagAnimationView pavChart = ViewBindings.findChildViewById(rootView, id);
    if (pavChart == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout throws ClassCastException here, after pav_chart has
    // been found.
    return new MdrRecordEmptyBannerBinding((ConstraintLayout) rootView, pavChart);
  }
}
