/*
 * Binds the empty-state layout of the record detail screen to four typed view references plus its
 * ConstraintLayout root. Inflating and binding follow one path: inflate loads the layout and calls
 * bind. bind resolves the progress frame, the indicator row, the progress view and the content
 * pager, in that order. If any of them is absent, bind throws, naming the first missing id, and no
 * instance is built.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.moodtalker.record.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RView;

public final class MdrRecordFragDetailEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RFrameLayout flProgress;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final RView vProgress;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private MdrRecordFragDetailEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RFrameLayout flProgress, @NonNull LinearLayout llIndicator, @NonNull RView vProgress,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.llIndicator = llIndicator;
    this.vProgress = vProgress;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordFragDetailEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordFragDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent
    // while still returning the layout's own root.
    View root = inflater.inflate(R.layout.mdr_record_frag_detail_empty, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordFragDetailEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run from fl_progress to vp_content; if both fl_progress and ll_indicator are
    // missing, id holds R.id.fl_progress, because the block is left at the first failure.
    missingId: {
      id = R.id.fl_progress;
      RFrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.v_progress;
      RView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown here even though all four children were found.
      return new MdrRecordFragDetailEmptyBinding((ConstraintLayout) rootView, flProgress,
          llIndicator, vProgress, vpContent);
    }
    // Resolves the id to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
