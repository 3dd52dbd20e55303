/*
 * Wraps the mdr_splash_frag_guide_imagery layout. The three-argument inflate inflates it, attaches
 * it if asked, and passes the root to bind, which looks up an AppCompatImageView and an
 * AssetsSVGAImageView and returns a holder of the root and both views. Only bind calls the private
 * constructor, so every instance has all three views non-null.
 */
package com.quanetia.xindao.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.splash.R;

public final class MdrSplashFragGuideImageryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlate;

  @NonNull
  public final AssetsSVGAImageView pavImagery;

  private MdrSplashFragGuideImageryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPlate, @NonNull AssetsSVGAImageView pavImagery) {
    this.rootView = rootView;
    this.ivPlate = ivPlate;
    this.pavImagery = pavImagery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSplashFragGuideImageryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrSplashFragGuideImageryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take the parent's layout params while
    // attachment happens separately. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.mdr_splash_frag_guide_imagery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrSplashFragGuideImageryBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // iv_plate is looked up first, so if both views are absent the error names iv_plate.
      id = R.id.iv_plate;
      AppCompatImageView ivPlate = ViewBindings.findChildViewById(rootView, id);
      if (ivPlate == null) {
        break missingId;
      }

      id = R.id.pav_imagery;
      AssetsSVGAImageView pavImagery = ViewBindings.findChildViewById(rootView, id);
      if (pavImagery == null) {
        break missingId;
      }

      return new MdrSplashFragGuideImageryBinding((ConstraintLayout) rootView, ivPlate, pavImagery);
    }
    // Example: if pav_imagery is absent, id still holds R.id.pav_imagery after the break, so the
    // message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
