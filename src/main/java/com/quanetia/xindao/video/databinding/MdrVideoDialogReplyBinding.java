/*
 * Binds the reply dialog layout: a ConstraintLayout root, exposed both by getRoot() and as
 * clsContent, plus eleven children. The children are an edit text and its input container, a send
 * container with icon and label, a reply avatar, name, VIP icon, content text with its ScrollView,
 * and a tip text. inflate passes the inflated root to bind, which resolves every child by id or
 * throws a NullPointerException naming the first absent one.
 */
package com.quanetia.xindao.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.video.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MdrVideoDialogReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clsContent;

  @NonNull
  public final REditText etText;

  @NonNull
  public final RConstraintLayout input;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final CircleImageView replyAvatar;

  @NonNull
  public final RTextView replyContent;

  @NonNull
  public final ScrollView replyContentLayout;

  @NonNull
  public final TextView replyName;

  @NonNull
  public final ImageView replyVip;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTip;

  /**
   * Private; only bind constructs an instance, after all eleven lookups have returned views.
   */
  private MdrVideoDialogReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clsContent, @NonNull REditText etText,
      @NonNull RConstraintLayout input, @NonNull ImageView ivSend, @NonNull LinearLayout llSend,
      @NonNull CircleImageView replyAvatar, @NonNull RTextView replyContent,
      @NonNull ScrollView replyContentLayout, @NonNull TextView replyName,
      @NonNull ImageView replyVip, @NonNull TextView tvSend, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clsContent = clsContent;
    this.etText = etText;
    this.input = input;
    this.ivSend = ivSend;
    this.llSend = llSend;
    this.replyAvatar = replyAvatar;
    this.replyContent = replyContent;
    this.replyContentLayout = replyContentLayout;
    this.replyName = replyName;
    this.replyVip = replyVip;
    this.tvSend = tvSend;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrVideoDialogReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller places getRoot() in a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrVideoDialogReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attaching keeps the inflated layout root as the return value, which bind
    // expects. With true, the parent would be returned instead.
    View root = inflater.inflate(R.layout.mdr_video_dialog_reply, parent, false);
    // Requires a non-null parent when attaching; a null parent here throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrVideoDialogReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clsContent is the root view itself, taken by cast because findChildViewById searches only
      // below the root. The early cast rejects a non-ConstraintLayout root with ClassCastException
      // before any lookup.
      ConstraintLayout clsContent = (ConstraintLayout) rootView;

      // Lookups run in this order, et_text through tv_tip. id is reassigned before each one, so a
      // break leaves it on the failing view.
      id = R.id.et_text;
      REditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.input;
      RConstraintLayout input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ll_send;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.reply_avatar;
      CircleImageView replyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (replyAvatar == null) {
        break missingId;
      }

      id = R.id.reply_content;
      RTextView replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.reply_content_layout;
      ScrollView replyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyContentLayout == null) {
        break missingId;
      }

      id = R.id.reply_name;
      TextView replyName = ViewBindings.findChildViewById(rootView, id);
      if (replyName == null) {
        break missingId;
      }

      id = R.id.reply_vip;
      ImageView replyVip = ViewBindings.findChildViewById(rootView, id);
      if (replyVip == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root fills both the rootView and the clsContent parameters.
      return new MdrVideoDialogReplyBinding((ConstraintLayout) rootView, clsContent, etText, input,
          ivSend, llSend, replyAvatar, replyContent, replyContentLayout, replyName, replyVip,
          tvSend, tvTip);
    }
    // Example: a layout with every view except reply_name resolves seven lookups and exits with id
    // equal to R.id.reply_name. It reports only that name, even if reply_vip or tv_tip is missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
