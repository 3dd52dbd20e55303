/*
 * Finds and holds the twelve child views of the mdr_sdr_memory_dialog_detail layout under its
 * ConstraintLayout root, so callers reach them as fields instead of searching by id. Either
 * inflate overload creates the view tree and hands it to bind. bind looks up each id in a fixed
 * order and builds the object only once every view is found; otherwise it throws, naming the first
 * absent id. bind is public, so it can also be called on a tree inflated elsewhere. All fields are
 * final, so one instance stays tied to one view tree.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

public final class MdrSdrMemoryDialogDetailBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final FrameLayout btnRecharge;

  @NonNull
  public final ConstraintLayout clsContent;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AssetsSVGAImageView ivPic;

  @NonNull
  public final LinearLayout llGenerating;

  @NonNull
  public final ScrollView sclContent;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final PicMemoryView vMem;

  private MdrSdrMemoryDialogDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDel, @NonNull FrameLayout btnRecharge,
      @NonNull ConstraintLayout clsContent, @NonNull ImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull AssetsSVGAImageView ivPic, @NonNull LinearLayout llGenerating,
      @NonNull ScrollView sclContent, @NonNull AppCompatTextView tvContent, @NonNull TextView tvDate,
      @NonNull AppCompatTextView tvTitle, @NonNull PicMemoryView vMem) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnRecharge = btnRecharge;
    this.clsContent = clsContent;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.llGenerating = llGenerating;
    this.sclContent = sclContent;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.vMem = vMem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent, so no container supplies layout params and
   * nothing is attached.
   */
  @NonNull
  public static MdrSdrMemoryDialogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but never lets the inflater attach, so the root gets layout params
   * generated by parent. It is then added by hand only when attachToParent is true, and that path
   * needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static MdrSdrMemoryDialogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_sdr_memory_dialog_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each id, not rootView itself. rootView is then cast to
   * ConstraintLayout, so a root of another type throws ClassCastException even when all children
   * exist.
   */
  @NonNull
  public static MdrSdrMemoryDialogDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id the error names: with btn_del present and btn_recharge
      // absent, id still holds R.id.btn_recharge when the block is left.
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

      id = R.id.cls_content;
      ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
      if (clsContent == null) {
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

      id = R.id.scl_content;
      ScrollView sclContent = ViewBindings.findChildViewById(rootView, id);
      if (sclContent == null) {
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

      // Reached only when all twelve lookups returned a view.
      return new MdrSdrMemoryDialogDetailBinding((ConstraintLayout) rootView, btnDel, btnRecharge,
          clsContent, ivAvatar, ivClose, ivPic, llGenerating, sclContent, tvContent, tvDate,
          tvTitle, vMem);
    }
    // getResourceName gives the full package:id/name form of the failed id, so a miss on the last
    // lookup yields a name ending in id/v_mem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
