/*
 * Gives typed access to the three children of the mdr_travel_item_pic layout, whose root is cast
 * to FrameLayout. inflate builds the view tree and passes its root to bind. bind looks up
 * btn_download, click_image and pv_image in that order and succeeds only when all three are
 * present; otherwise it throws, naming the first one missing.
 */
package com.quanetia.moodtalker.travel.databinding;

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
import com.quanetia.moodtalker.travel.R;

public final class MdrTravelItemPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnDownload;

  /**
   * Typed only as View, so any view class under click_image satisfies the lookup.
   */
  @NonNull
  public final View clickImage;

  @NonNull
  public final BigImageView pvImage;

  private MdrTravelItemPicBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnDownload,
      @NonNull View clickImage, @NonNull BigImageView pvImage) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.clickImage = clickImage;
    this.pvImage = pvImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelItemPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTravelItemPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_travel_item_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTravelItemPicBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_download;
      // findChildViewById searches below rootView and returns null rather than throwing, which is
      // why each result is tested before the next lookup.
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.click_image;
      View clickImage = ViewBindings.findChildViewById(rootView, id);
      if (clickImage == null) {
        break missingId;
      }

      id = R.id.pv_image;
      BigImageView pvImage = ViewBindings.findChildViewById(rootView, id);
      if (pvImage == null) {
        break missingId;
      }

      return new MdrTravelItemPicBinding((FrameLayout) rootView, btnDownload, clickImage, pvImage);
    }
    // id still holds the lookup that failed: if pv_image was absent, the message names that id in
    // its package:id/pv_image form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
