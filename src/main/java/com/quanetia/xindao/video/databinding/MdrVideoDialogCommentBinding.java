/*
 * Wraps the video comment dialog layout, whose ConstraintLayout root holds a comment field,
 * avatar, VIP icon, nickname and a send area made of a container, icon and label. inflate builds
 * the view tree and hands its root to bind. bind resolves the eight children by id and stops at
 * the first absent one with a NullPointerException that names it. Callers then read the public
 * fields directly instead of repeating lookups.
 */
package com.quanetia.xindao.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.video.R;
import com.ruffian.library.widget.RLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MdrVideoDialogCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivItemVip;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final RLinearLayout llCommentPanel;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSend;

  /**
   * Private, so the only way to get an instance is through bind, after all eight lookups have
   * succeeded.
   */
  private MdrVideoDialogCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etComment, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivItemVip, @NonNull ImageView ivSend, @NonNull RLinearLayout llCommentPanel,
      @NonNull LinearLayout llSend, @NonNull TextView tvNickname, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.ivAvatar = ivAvatar;
    this.ivItemVip = ivItemVip;
    this.ivSend = ivSend;
    this.llCommentPanel = llCommentPanel;
    this.llSend = llSend;
    this.tvNickname = tvNickname;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrVideoDialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes produce no layout parameters, and the
    // caller must attach getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrVideoDialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_video_dialog_comment, parent, false);
    // parent must be non-null here. Passing null with attachToParent true throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrVideoDialogCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on an early break it still holds the id that
    // failed.
    missingId: {
      id = R.id.et_comment;
      AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_item_vip;
      ImageView ivItemVip = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVip == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ll_comment_panel;
      RLinearLayout llCommentPanel = ViewBindings.findChildViewById(rootView, id);
      if (llCommentPanel == null) {
        break missingId;
      }

      id = R.id.ll_send;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a root of another
      // type passes all lookups and then throws ClassCastException here.
      return new MdrVideoDialogCommentBinding((ConstraintLayout) rootView, etComment, ivAvatar,
          ivItemVip, ivSend, llCommentPanel, llSend, tvNickname, tvSend);
    }
    // Example: if iv_item_vip is absent, et_comment and iv_avatar resolve, the break leaves id at
    // R.id.iv_item_vip, and iv_send through tv_send are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
