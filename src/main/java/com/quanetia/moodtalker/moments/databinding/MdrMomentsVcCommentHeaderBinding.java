/*
 * Binds the header of a comment view: an avatar, a like animation, a like count, a nickname, the
 * content text and a time label, all under a ConstraintLayout root. The inflate overloads inflate
 * the layout detached, optionally add it to a parent, and hand its root to bind. bind looks up the
 * six IDs in a fixed order and returns a binding only when every one is found. Otherwise it throws
 * NullPointerException with the first missing ID's resource name, so callers can use each public
 * field without null checks.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unused")
public final class MdrMomentsVcCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAuthorAvatar;

  @NonNull
  public final AssetsSVGAImageView ivLike;

  @NonNull
  public final TextView tvAuthorNickname;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvTime;

  private MdrMomentsVcCommentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAuthorAvatar, @NonNull AssetsSVGAImageView ivLike,
      @NonNull TextView tvAuthorNickname, @NonNull AppCompatTextView tvContent,
      @NonNull TextView tvLike, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAuthorAvatar = ivAuthorAvatar;
    this.ivLike = ivLike;
    this.tvAuthorNickname = tvAuthorNickname;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsVcCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsVcCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so root is always the ConstraintLayout
    // itself. That is what bind casts and stores, whether or not it is then added to parent.
    View root = inflater.inflate(R.layout.mdr_moments_vc_comment_header, parent, false);
    if (attachToParent) {
      // Adding the view here, after inflation, attaches the same root object that bind receives.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsVcCommentHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it names exactly the view not
      // found. For example, with the avatar, like and nickname views present but tv_content
      // absent, the exception reports tv_content.
      id = R.id.iv_author_avatar;
      CircleImageView ivAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AssetsSVGAImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.tv_author_nickname;
      TextView tvAuthorNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorNickname == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a ConstraintLayout. findChildViewById searches
      // the root's descendants, so the six views may sit at any depth under it.
      return new MdrMomentsVcCommentHeaderBinding((ConstraintLayout) rootView, ivAuthorAvatar,
          ivLike, tvAuthorNickname, tvContent, tvLike, tvTime);
    }
    // The resource name is looked up only on this failure path, so a successful bind never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
