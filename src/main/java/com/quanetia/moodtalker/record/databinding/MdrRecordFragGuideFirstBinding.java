/*
 * Binds the first guide page layout to its chart animation view, description text and title text,
 * under a ConstraintLayout root. inflate loads the layout and calls bind, which finds the three
 * children in order. bind returns an instance only when all three exist and otherwise throws,
 * naming the first missing id.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.widgets.svga.PagAnimationView;

public final class MdrRecordFragGuideFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PagAnimationView pavChart;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind creates instances, after its null checks.
   */
  private MdrRecordFragGuideFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagAnimationView pavChart, @NonNull AppCompatTextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.pavChart = pavChart;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordFragGuideFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordFragGuideFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater, without attaching, sizes the root's layout params for it; the
    // separate addView keeps the return value the layout root.
    View root = inflater.inflate(R.layout.mdr_record_frag_guide_first, parent, false);
    // A null parent with attachToParent true fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordFragGuideFirstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If pav_chart is present but tv_desc is not, the break leaves id at R.id.tv_desc and tv_title
    // is not looked up.
    missingId: {
      id = R.id.pav_chart;
      PagAnimationView pavChart = ViewBindings.findChildViewById(rootView, id);
      if (pavChart == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root type raises a ClassCastException.
      return new MdrRecordFragGuideFirstBinding((ConstraintLayout) rootView, pavChart, tvDesc,
          tvTitle);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
