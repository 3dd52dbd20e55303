/*
 * Gives typed access to a layout with a FrameLayout root and two ImageViews, ivBg and ivDimension.
 * inflate creates the view from the layout resource and passes it to bind. bind looks up both
 * children and throws NullPointerException naming the first one missing, so a built binding always
 * holds both.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrSdrItemDimensionImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivDimension;

  private MdrSdrItemDimensionImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivDimension) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivDimension = ivDimension;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSdrItemDimensionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrSdrItemDimensionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the layout root, with parent used only to
    // generate its layout parameters.
    View root = inflater.inflate(R.layout.mdr_sdr_item_dimension_image, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrSdrItemDimensionImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // ivBg is looked up first, so with both children absent the error names iv_bg.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, R.id.iv_bg);
      if (ivBg == null) {
        id = R.id.iv_bg;
        break missingId;
      }

      ImageView ivDimension = ViewBindings.findChildViewById(rootView, R.id.iv_dimension);
      if (ivDimension == null) {
        id = R.id.iv_dimension;
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new MdrSdrItemDimensionImageBinding((FrameLayout) rootView, ivBg, ivDimension);
    }
    // For example, the message reads "Missing required view with ID:
    // com.quanetia.moodtalker.bratatro:id/iv_bg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
