/*
 * Binds an AssetsSVGAImageView and an EdgeTransparentView from the mdr_bratatro_personal_image
 * layout to its ConstraintLayout root. Both inflate overloads end in bind, which checks ivCenter
 * and then layoutCenter and returns a binding only when both exist.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;

public final class MdrBratatroPersonalImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView ivCenter;

  @NonNull
  public final EdgeTransparentView layoutCenter;

  private MdrBratatroPersonalImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView ivCenter, @NonNull EdgeTransparentView layoutCenter) {
    this.rootView = rootView;
    this.ivCenter = ivCenter;
    this.layoutCenter = layoutCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroPersonalImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroPersonalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout's own root; a given parent only supplies layout
    // params until the next line adds the root, and that step requires parent to be non-null.
    View root = inflater.inflate(R.layout.mdr_bratatro_personal_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroPersonalImageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivCenter;
      AssetsSVGAImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      // Reached only when ivCenter was found; a missing layoutCenter leaves id holding its
      // resource id for the message below.
      id = R.id.layoutCenter;
      EdgeTransparentView layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new MdrBratatroPersonalImageBinding((ConstraintLayout) rootView, ivCenter,
          layoutCenter);
    }
    // The message names the absent view by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
