/*
 * Wraps one mdr_video_item_comment row: a ConstraintLayout root with a CircleImageView, an
 * ImageView, an AssetsSVGAImageView, a LinearLayout, an AppCompatTextView and three TextViews.
 * inflate either returns a detached row or adds it to parent. bind resolves all eight ids in
 * declaration order and throws on the first absent one, so every field of a returned binding is
 * set.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.video.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MdrVideoItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the de.hdodenhof CircleImageView; bind casts the looked-up view to this class, so the
   * layout must declare that class for this id.
   */
  @NonNull
  public final CircleImageView ivItemHeader;

  @NonNull
  public final ImageView ivItemVip;

  @NonNull
  public final AssetsSVGAImageView ivLike;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final AppCompatTextView tvCommentContent;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvTime;

  private MdrVideoItemCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivItemHeader, @NonNull ImageView ivItemVip,
      @NonNull AssetsSVGAImageView ivLike, @NonNull LinearLayout llLike,
      @NonNull AppCompatTextView tvCommentContent, @NonNull TextView tvFirstName,
      @NonNull TextView tvLike, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivItemHeader = ivItemHeader;
    this.ivItemVip = ivItemVip;
    this.ivLike = ivLike;
    this.llLike = llLike;
    this.tvCommentContent = tvCommentContent;
    this.tvFirstName = tvFirstName;
    this.tvLike = tvLike;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrVideoItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrVideoItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the row layout params built from parent without attaching
    // it; inflate(inflater) passes a null parent, so that path yields a root without parent-built
    // params.
    View root = inflater.inflate(R.layout.mdr_video_item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrVideoItemCommentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in the order iv_item_header, iv_item_vip, iv_like, ll_like, tv_comment_content,
    // tv_first_name, tv_like, tv_time; if the first three resolve and ll_like does not, id still
    // holds ll_like when the break fires, so the message names that id.
    missingId: {
      id = R.id.iv_item_header;
      CircleImageView ivItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivItemHeader == null) {
        break missingId;
      }

      id = R.id.iv_item_vip;
      ImageView ivItemVip = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVip == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AssetsSVGAImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      AppCompatTextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_first_name;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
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

      // Reached only when all eight lookups returned non-null; the root cast fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new MdrVideoItemCommentBinding((ConstraintLayout) rootView, ivItemHeader, ivItemVip,
          ivLike, llLike, tvCommentContent, tvFirstName, tvLike, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
