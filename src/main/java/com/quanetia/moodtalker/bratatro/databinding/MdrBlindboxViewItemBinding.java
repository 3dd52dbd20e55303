/*
 * Binds the views of the mdr_blindbox_view_item layout to typed fields, so callers reach seven
 * required children without repeated lookups. Unlike the other bindings here, inflate has no
 * attach flag. It inflates the layout straight into a required parent and then runs bind on that
 * parent, so the binding's root is the parent itself. bind looks up each child by id in a fixed
 * order and stops at the first one absent, reporting its resource name in a NullPointerException.
 * All fields are final and set once in the private constructor, which only bind calls.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;

public final class MdrBlindboxViewItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PagAnimationView highlightView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivNameBg;

  @NonNull
  public final ImageView ivNameLabel;

  @NonNull
  public final ImageView ivPicImage;

  @NonNull
  public final ImageView openAnimView;

  @NonNull
  public final ConstraintLayout viewPic;

  private MdrBlindboxViewItemBinding(@NonNull View rootView,
      @NonNull PagAnimationView highlightView, @NonNull ImageView ivCover,
      @NonNull ImageView ivNameBg, @NonNull ImageView ivNameLabel, @NonNull ImageView ivPicImage,
      @NonNull ImageView openAnimView, @NonNull ConstraintLayout viewPic) {
    this.rootView = rootView;
    this.highlightView = highlightView;
    this.ivCover = ivCover;
    this.ivNameBg = ivNameBg;
    this.ivNameLabel = ivNameLabel;
    this.ivPicImage = ivPicImage;
    this.openAnimView = openAnimView;
    this.viewPic = viewPic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Searches below rootView for each id. The id variable is set before every lookup so that after
   * a break it still holds the id that failed. For example, if iv_cover is absent, the block exits
   * with id equal to R.id.iv_cover and no binding is returned.
   */
  @NonNull
  public static MdrBlindboxViewItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.highlightView;
      PagAnimationView highlightView = ViewBindings.findChildViewById(rootView, id);
      if (highlightView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_name_bg;
      ImageView ivNameBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNameBg == null) {
        break missingId;
      }

      id = R.id.iv_name_label;
      ImageView ivNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivNameLabel == null) {
        break missingId;
      }

      id = R.id.iv_pic_image;
      ImageView ivPicImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPicImage == null) {
        break missingId;
      }

      id = R.id.openAnimView;
      ImageView openAnimView = ViewBindings.findChildViewById(rootView, id);
      if (openAnimView == null) {
        break missingId;
      }

      id = R.id.view_pic;
      ConstraintLayout viewPic = ViewBindings.findChildViewById(rootView, id);
      if (viewPic == null) {
        break missingId;
      }

      return new MdrBlindboxViewItemBinding(rootView, highlightView, ivCover, ivNameBg, ivNameLabel,
          ivPicImage, openAnimView, viewPic);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MdrBlindboxViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the layout must be added to it and it becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the inflated views to parent, which is why bind(parent)
    // can find them there.
    inflater.inflate(R.layout.mdr_blindbox_view_item, parent);
    return bind(parent);
  }
}
