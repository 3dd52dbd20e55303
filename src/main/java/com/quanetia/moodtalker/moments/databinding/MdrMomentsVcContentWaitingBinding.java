/*
 * Binds the mdr_moments_vc_content_waiting layout. inflate builds the tree and passes its root to
 * bind. bind resolves three required children, an animation view, a linear layout and a text view,
 * and stores them with the root in final fields. A missing child stops bind with an exception, so
 * a returned binding always has every field set.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.PagAnimationView;

public final class MdrMomentsVcContentWaitingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PagAnimationView asiRoad;

  @NonNull
  public final LinearLayout llEggs;

  @NonNull
  public final TextView tvWaiting;

  /**
   * Only bind calls this, after all three lookups succeeded.
   */
  private MdrMomentsVcContentWaitingBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagAnimationView asiRoad, @NonNull LinearLayout llEggs,
      @NonNull TextView tvWaiting) {
    this.rootView = rootView;
    this.asiRoad = asiRoad;
    this.llEggs = llEggs;
    this.tvWaiting = tvWaiting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsVcContentWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsVcContentWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attachToParent alone decides attachment; setting that flag to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_moments_vc_content_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsVcContentWaitingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example: if asi_road is found but ll_eggs is not, the break leaves id as R.id.ll_eggs,
    // tv_waiting is never looked up, and the exception names ll_eggs.
    missingId: {
      id = R.id.asi_road;
      PagAnimationView asiRoad = ViewBindings.findChildViewById(rootView, id);
      if (asiRoad == null) {
        break missingId;
      }

      id = R.id.ll_eggs;
      LinearLayout llEggs = ViewBindings.findChildViewById(rootView, id);
      if (llEggs == null) {
        break missingId;
      }

      id = R.id.tv_waiting;
      TextView tvWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiting == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new MdrMomentsVcContentWaitingBinding((ConstraintLayout) rootView, asiRoad, llEggs,
          tvWaiting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
