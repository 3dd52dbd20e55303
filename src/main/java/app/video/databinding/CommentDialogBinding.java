/*
 * Holds typed references to the comment dialog layout: a ConstraintLayout root with the comment
 * edit text, avatar, VIP badge, send icon and label, send container, nickname and the comment
 * panel. Both inflate overloads inflate the layout and route the result through bind, which looks
 * up all eight children and builds the instance only when each one is found. The fields are final
 * and set once in the private constructor, so a holder reflects one inflated view tree.
 */
package app.video.databinding;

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

import com.quanetia.xindao.video.R;
import com.ruffian.library.widget.RLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommentDialogBinding implements ViewBinding {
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

  private CommentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etComment, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivItemVip, @NonNull ImageView ivSend,
      @NonNull RLinearLayout llCommentPanel, @NonNull LinearLayout llSend,
      @NonNull TextView tvNickname, @NonNull TextView tvSend) {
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
  public static CommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view manually keeps the parent's layout params on the root
    // without letting the inflater attach it; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_video_dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing child in
    // this order, with et_comment checked first and tv_send last.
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

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException after all children are found.
      return new CommentDialogBinding((ConstraintLayout) rootView, etComment, ivAvatar, ivItemVip,
          ivSend, llCommentPanel, llSend, tvNickname, tvSend);
    }
    // Only reached through a break; the resource name makes the message readable instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
