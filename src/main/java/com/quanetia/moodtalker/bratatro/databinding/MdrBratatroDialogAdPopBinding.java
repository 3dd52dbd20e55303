/*
 * Binds mdr_bratatro_dialog_ad_pop. The root ConstraintLayout doubles as clsContent, while the
 * close image and the MdrPictureView are looked up by id. inflate builds the layout unattached,
 * optionally adds it to the parent, and passes the root to bind. bind casts the root first, then
 * checks iv_pop_close and iv_pop_picture in order, throwing with the name of the first missing id.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.picview.MdrPictureView;

/**
 * Binding for mdr_bratatro_dialog_ad_pop. Here clsContent is the root ConstraintLayout, not a
 * child view.
 */
public final class MdrBratatroDialogAdPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so changes made through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout clsContent;

  @NonNull
  public final ImageView ivPopClose;

  @NonNull
  public final MdrPictureView ivPopPicture;

  private MdrBratatroDialogAdPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clsContent, @NonNull ImageView ivPopClose,
      @NonNull MdrPictureView ivPopPicture) {
    this.rootView = rootView;
    this.clsContent = clsContent;
    this.ivPopClose = ivPopClose;
    this.ivPopPicture = ivPopPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogAdPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogAdPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind then casts.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_ad_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroDialogAdPopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout clsContent = (ConstraintLayout) rootView;

      id = R.id.iv_pop_close;
      ImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      id = R.id.iv_pop_picture;
      MdrPictureView ivPopPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPopPicture == null) {
        break missingId;
      }

      // rootView is cast again here, and both fields receive the same reference.
      return new MdrBratatroDialogAdPopBinding((ConstraintLayout) rootView, clsContent, ivPopClose,
          ivPopPicture);
    }
    // id holds whichever of the two lookups failed, e.g. R.id.iv_pop_picture when only the picture
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
