/*
 * Wraps a layout whose root is itself an MdrPictureView. There are no children to look up, so bind
 * only checks for null, casts the root and stores it twice, once as the root and once as
 * picContent.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.xindao.picview.MdrPictureView;

public final class MdrMomentsItemDetailPicBinding implements ViewBinding {
  @NonNull
  private final MdrPictureView rootView;

  @NonNull
  public final MdrPictureView picContent;

  private MdrMomentsItemDetailPicBinding(@NonNull MdrPictureView rootView,
      @NonNull MdrPictureView picContent) {
    this.rootView = rootView;
    this.picContent = picContent;
  }

  @Override
  @NonNull
  public MdrPictureView getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsItemDetailPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsItemDetailPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_moments_item_detail_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsItemDetailPicBinding bind(@NonNull View rootView) {
    // Explicit check because there is no id lookup that could fail; a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // picContent and rootView hold the same object; a root of another class throws
    // ClassCastException here.
    MdrPictureView picContent = (MdrPictureView) rootView;

    return new MdrMomentsItemDetailPicBinding((MdrPictureView) rootView, picContent);
  }
}
