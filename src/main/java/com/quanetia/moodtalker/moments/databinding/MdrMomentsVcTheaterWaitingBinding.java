/*
 * Binds the mdr_moments_vc_theater_waiting layout to its background image, animation view and egg
 * container. inflate creates the tree and delegates to bind. bind looks the three children up by
 * ID in that order and builds the binding only when all are present; otherwise it throws, naming
 * the first absent ID.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.PagAnimationView;

public final class MdrMomentsVcTheaterWaitingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 背景图
   */
  @NonNull
  public final ImageView bgView;

  /**
   * 动画view
   */
  @NonNull
  public final PagAnimationView dismissView;

  /**
   * 鸡蛋容器
   */
  @NonNull
  public final LinearLayout eggContainer;

  /**
   * Private and reached only from bind, so the three views it stores always come from the same
   * root.
   */
  private MdrMomentsVcTheaterWaitingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgView, @NonNull PagAnimationView dismissView,
      @NonNull LinearLayout eggContainer) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.dismissView = dismissView;
    this.eggContainer = eggContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached, with no parent container to supply its layout params; the caller
   * attaches it.
   */
  @NonNull
  public static MdrMomentsVcTheaterWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsVcTheaterWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent but with attachToRoot false, then attaches manually below; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mdr_moments_vc_theater_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsVcTheaterWaitingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example: if bgView and dismissView exist but eggContainer does not, the last break leaves id
    // at R.id.eggContainer and the message names it.
    missingId: {
      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.dismissView;
      PagAnimationView dismissView = ViewBindings.findChildViewById(rootView, id);
      if (dismissView == null) {
        break missingId;
      }

      id = R.id.eggContainer;
      LinearLayout eggContainer = ViewBindings.findChildViewById(rootView, id);
      if (eggContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new MdrMomentsVcTheaterWaitingBinding((ConstraintLayout) rootView, bgView, dismissView,
          eggContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
