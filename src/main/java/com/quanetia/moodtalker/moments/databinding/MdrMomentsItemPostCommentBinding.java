/*
 * Gives typed access to the post-comment item layout under a ConstraintLayout root. Its ten
 * required children are a plain View, a CircleImageView, an AssetsSVGAImageView, a LinearLayout, a
 * TextImageSizeView and five text views. inflate creates the tree and passes its root to bind.
 * bind searches the ids in declaration order and throws naming the first one absent; otherwise it
 * stores the root and every child in final fields. Every inflate yields a new tree and holder, and
 * no state is shared.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.text.TextImageSizeView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MdrMomentsItemPostCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class under click_comment satisfies bind; only its absence
   * fails.
   */
  @NonNull
  public final View clickComment;

  @NonNull
  public final CircleImageView ivCommentAvatar;

  @NonNull
  public final AssetsSVGAImageView ivLike;

  @NonNull
  public final LinearLayout llCommentReply;

  @NonNull
  public final AppCompatTextView tvCollapse;

  /**
   * TextImageSizeView is a custom class; if the layout declares another class for tv_comment_more,
   * bind throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final TextImageSizeView tvCommentMore;

  @NonNull
  public final TextView tvCommentNickname;

  @NonNull
  public final AppCompatTextView tvCommentText;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvLike;

  /**
   * Private, so instances exist only after bind has found all ten children non-null.
   */
  private MdrMomentsItemPostCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickComment, @NonNull CircleImageView ivCommentAvatar,
      @NonNull AssetsSVGAImageView ivLike, @NonNull LinearLayout llCommentReply,
      @NonNull AppCompatTextView tvCollapse, @NonNull TextImageSizeView tvCommentMore,
      @NonNull TextView tvCommentNickname, @NonNull AppCompatTextView tvCommentText,
      @NonNull TextView tvCommentTime, @NonNull TextView tvLike) {
    this.rootView = rootView;
    this.clickComment = clickComment;
    this.ivCommentAvatar = ivCommentAvatar;
    this.ivLike = ivLike;
    this.llCommentReply = llCommentReply;
    this.tvCollapse = tvCollapse;
    this.tvCommentMore = tvCommentMore;
    this.tvCommentNickname = tvCommentNickname;
    this.tvCommentText = tvCommentText;
    this.tvCommentTime = tvCommentTime;
    this.tvLike = tvLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsItemPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes from the XML are not applied; the
    // three-argument overload keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsItemPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the layout root rather than parent. Attaching is then
    // done by hand and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_moments_item_post_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsItemPostCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Searched first, so if click_comment and tv_like are both absent the message names
      // click_comment. A single miss, say ll_comment_reply, stops the search there and skips the
      // six lookups after it.
      id = R.id.click_comment;
      View clickComment = ViewBindings.findChildViewById(rootView, id);
      if (clickComment == null) {
        break missingId;
      }

      id = R.id.iv_comment_avatar;
      CircleImageView ivCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AssetsSVGAImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ll_comment_reply;
      LinearLayout llCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (llCommentReply == null) {
        break missingId;
      }

      id = R.id.tv_collapse;
      AppCompatTextView tvCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapse == null) {
        break missingId;
      }

      id = R.id.tv_comment_more;
      TextImageSizeView tvCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentMore == null) {
        break missingId;
      }

      id = R.id.tv_comment_nickname;
      TextView tvCommentNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNickname == null) {
        break missingId;
      }

      id = R.id.tv_comment_text;
      AppCompatTextView tvCommentText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentText == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last check; it runs only after all ten lookups
      // succeeded.
      return new MdrMomentsItemPostCommentBinding((ConstraintLayout) rootView, clickComment,
          ivCommentAvatar, ivLike, llCommentReply, tvCollapse, tvCommentMore, tvCommentNickname,
          tvCommentText, tvCommentTime, tvLike);
    }
    // id holds the first missing view here; getResourceName turns it into package:type/entry form,
    // for example ending in id/tv_collapse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
