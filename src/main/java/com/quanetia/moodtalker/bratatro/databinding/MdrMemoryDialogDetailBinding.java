/*
 * Binds the memory detail dialog, which has twelve looked-up children under a ConstraintLayout
 * root: ImageViews, a FrameLayout, an AssetsSVGAImageView, a LinearLayout, four text views and a
 * PicMemoryView. inflate builds the tree, and bind resolves each child once in a fixed order,
 * stopping at the first one that is missing. The resulting object holds only final references and
 * sets no data, visibility or listeners on them.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.memory.PicMemoryView;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Binds mdr_memory_dialog_detail: a memory's picture, text and date, its emoji, delete and recharge.
 */
public final class MdrMemoryDialogDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The btn-prefixed fields are an ImageView and a FrameLayout, not buttons. Their declared types
   * must match the tags in the layout, because the view that findChildViewById finds is cast to
   * the declared type on assignment.
   */
  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final FrameLayout btnRecharge;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final AssetsSVGAImageView ivPic;

  @NonNull
  public final LinearLayout llGenerating;

  /**
   * tvContent and tvTitle are AppCompatTextView, while tvDate and tvEmoji are plain TextView.
   * Changing a layout tag without changing the type here makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final PicMemoryView vMem;

  /**
   * Takes the views in the same order that bind resolves them. A new view needs a field, a
   * parameter here, an assignment and a lookup in bind.
   */
  private MdrMemoryDialogDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDel, @NonNull FrameLayout btnRecharge, @NonNull ImageView ivAvatar, @NonNull ImageView ivClose, @NonNull ImageView ivEmoji, @NonNull AssetsSVGAImageView ivPic, @NonNull LinearLayout llGenerating, @NonNull AppCompatTextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvEmoji, @NonNull AppCompatTextView tvTitle, @NonNull PicMemoryView vMem) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnRecharge = btnRecharge;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivEmoji = ivEmoji;
    this.ivPic = ivPic;
    this.llGenerating = llGenerating;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvEmoji = tvEmoji;
    this.tvTitle = tvTitle;
    this.vMem = vMem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMemoryDialogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMemoryDialogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attach set to false so that the returned view is this layout's root
    // and not parent, which is what bind expects.
    View root = inflater.inflate(R.layout.mdr_memory_dialog_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMemoryDialogDetailBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in field order, from btn_del to v_mem, and each sets id before searching.
    // If tv_date is absent, the block stops with id equal to R.id.tv_date and skips the three
    // lookups after it.
    missingId: {
      id = R.id.btn_del;
      ImageView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      FrameLayout btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      AssetsSVGAImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_generating;
      LinearLayout llGenerating = ViewBindings.findChildViewById(rootView, id);
      if (llGenerating == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_emoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_mem;
      PicMemoryView vMem = ViewBindings.findChildViewById(rootView, id);
      if (vMem == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view. The root cast requires the layout
      // root to be a ConstraintLayout.
      return new MdrMemoryDialogDetailBinding((ConstraintLayout) rootView, btnDel, btnRecharge, ivAvatar, ivClose, ivEmoji, ivPic, llGenerating, tvContent, tvDate, tvEmoji, tvTitle, vMem);
    }
    // getResourceName gives a qualified name of the form package:id/entry, which makes the missing
    // view identifiable in the crash message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
