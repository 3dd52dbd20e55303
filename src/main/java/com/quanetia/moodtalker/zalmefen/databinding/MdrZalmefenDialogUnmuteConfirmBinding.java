/*
 * Binds the unmute-confirm dialog layout to typed fields. inflate builds the view tree without
 * attaching it, adds it to the parent itself when asked, and then calls bind. bind walks the ids
 * in a fixed order and stops at the first absent one, so only a complete set reaches the private
 * constructor. getRoot returns the same ConstraintLayout that bind received, so the binding and
 * the caller share one view tree.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.widgets.text.ThinBoldTextView;

/**
 * Binding for mdr_zalmefen_dialog_unmute_confirm. All eight child views are required; a layout
 * lacking any of them fails in bind instead of giving a partial binding.
 */
public final class MdrZalmefenDialogUnmuteConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLeft;

  /**
   * Declared as a plain TextView, so any TextView subclass under btn_right binds, but only
   * TextView methods are available without a cast.
   */
  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ConstraintLayout clsBack;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivPop;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final ThinBoldTextView tvTitle;

  private MdrZalmefenDialogUnmuteConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLeft, @NonNull TextView btnRight, @NonNull ConstraintLayout clsBack,
      @NonNull ImageView ivCloud, @NonNull ImageView ivHeader, @NonNull ImageView ivPop,
      @NonNull AppCompatTextView tvContent, @NonNull ThinBoldTextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.clsBack = clsBack;
    this.ivCloud = ivCloud;
    this.ivHeader = ivHeader;
    this.ivPop = ivPop;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenDialogUnmuteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container; the caller adds it wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenDialogUnmuteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than the parent, which
    // is what bind must receive. The parent still drives layout-param creation, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.mdr_zalmefen_dialog_unmute_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenDialogUnmuteConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_left;
      // findChildViewById is generic, so this assignment casts the found view. A view with this id
      // but of another type throws ClassCastException here rather than being reported as missing.
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.cls_back;
      ConstraintLayout clsBack = ViewBindings.findChildViewById(rootView, id);
      if (clsBack == null) {
        break missingId;
      }

      id = R.id.ivCloud;
      ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivPop;
      ImageView ivPop = ViewBindings.findChildViewById(rootView, id);
      if (ivPop == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ThinBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; the cast comes only after all eight lookups
      // have succeeded.
      return new MdrZalmefenDialogUnmuteConfirmBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          clsBack, ivCloud, ivHeader, ivPop, tvContent, tvTitle);
    }
    // Example: if cls_back is absent, btn_left and btn_right were found and id was last set to
    // R.id.cls_back, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
