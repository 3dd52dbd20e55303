/*
 * Binds the photo item layout to typed fields: a progress image and a large-image view under a
 * FrameLayout root. Either inflate method passes the new root to bind. bind checks iv_progress and
 * then pv_image, and throws an exception naming the first one that is missing.
 */
package com.quanetia.xindao.picview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.piasy.biv.view.BigImageView;
import com.quanetia.xindao.picview.R;

// CHECKSTYLE:OFF
public final class MdrPicviewItemPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final BigImageView pvImage;

  private MdrPicviewItemPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivProgress,
      @NonNull BigImageView pvImage) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
    this.pvImage = pvImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrPicviewItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrPicviewItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params; attachment happens
    // below, and only when requested.
    View root = inflater.inflate(R.layout.mdr_picview_item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrPicviewItemPhotoBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup, so the exception message names it. For example, it
    // is R.id.pv_image when only the progress image exists.
    missingId: {
      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.pv_image;
      BigImageView pvImage = ViewBindings.findChildViewById(rootView, id);
      if (pvImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws after both children were found.
      return new MdrPicviewItemPhotoBinding((FrameLayout) rootView, ivProgress, pvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
// CHECKSTYLE:ON
