/*
 * Binds the views of the photo dialog layout to typed fields, so callers can reach them without
 * repeated lookups. Either inflate method inflates the layout and hands the root to bind. bind
 * looks up each required child by resource id in a fixed order and stops at the first one that is
 * missing. The constructor is private, so instances come only from bind, and every field is set
 * once and never changes.
 */
package com.quanetia.xindao.picview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.xindao.picview.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

// CHECKSTYLE:OFF
public final class MdrPicviewDialogPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivDialogMenu;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final RLinearLayout llDownload;

  @NonNull
  public final RTextView tvDel;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final View vCoverTop;

  @NonNull
  public final ViewPager2 vpImages;

  /**
   * Private so that only bind can build an instance, and bind has already checked every view for
   * null before calling it.
   */
  private MdrPicviewDialogPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView ivDialogMenu, @NonNull ImageView ivDownload,
      @NonNull RLinearLayout llDownload, @NonNull RTextView tvDel, @NonNull TextView tvIndicator,
      @NonNull TextView tvSize, @NonNull TextView tvSource, @NonNull View vCoverTop,
      @NonNull ViewPager2 vpImages) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivDialogMenu = ivDialogMenu;
    this.ivDownload = ivDownload;
    this.llDownload = llDownload;
    this.tvDel = tvDel;
    this.tvIndicator = tvIndicator;
    this.tvSize = tvSize;
    this.tvSource = tvSource;
    this.vCoverTop = vCoverTop;
    this.vpImages = vpImages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrPicviewDialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrPicviewDialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, with attachment done by hand below. This way bind
    // receives the inflated layout root rather than the parent, while a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.mdr_picview_dialog_photo, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrPicviewDialogPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id that was just
    // searched for, so the code after the block can name the missing view.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_dialog_menu;
      ImageView ivDialogMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogMenu == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ll_download;
      RLinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.tv_del;
      RTextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.v_cover_top;
      View vCoverTop = ViewBindings.findChildViewById(rootView, id);
      if (vCoverTop == null) {
        break missingId;
      }

      id = R.id.vp_images;
      ViewPager2 vpImages = ViewBindings.findChildViewById(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of another type throws ClassCastException here even
      // when every child was found.
      return new MdrPicviewDialogPhotoBinding((FrameLayout) rootView, btnBack, ivDialogMenu,
          ivDownload, llDownload, tvDel, tvIndicator, tvSize, tvSource, vCoverTop, vpImages);
    }
    // Example: if ll_download is absent, id was last set to R.id.ll_download, so the message names
    // that resource, and the ids after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
// CHECKSTYLE:ON
