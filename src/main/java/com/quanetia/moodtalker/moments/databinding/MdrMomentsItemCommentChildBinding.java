/*
 * Gives typed access to the child comment item layout: a CircleImageView, an AssetsSVGAImageView,
 * an AppCompatTextView and three TextViews below a ConstraintLayout root. inflate builds the tree
 * and passes its root to bind. bind looks up the six ids in order and throws naming the first
 * absent one; otherwise it wraps them in a holder whose fields never change.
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

public final class MdrMomentsItemCommentChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CircleImageView comes from a third-party library; the layout must use that class or a subclass
   * for iv_item_header, or bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView ivItemHeader;

  @NonNull
  public final AssetsSVGAImageView ivLike;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvTime;

  private MdrMomentsItemCommentChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivItemHeader, @NonNull AssetsSVGAImageView ivLike,
      @NonNull AppCompatTextView tvComment, @NonNull TextView tvFirstName,
      @NonNull TextView tvLike, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivItemHeader = ivItemHeader;
    this.ivLike = ivLike;
    this.tvComment = tvComment;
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
  public static MdrMomentsItemCommentChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are ignored; use the three-argument overload
    // when the item goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsItemCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so this returns the layout root. When attachToParent is true the root
    // is added to parent by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.mdr_moments_item_comment_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsItemCommentChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With iv_item_header found and iv_like absent, id is R.id.iv_like at the break, so the
      // message reports iv_like and the remaining four lookups are skipped.
      id = R.id.iv_item_header;
      CircleImageView ivItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivItemHeader == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AssetsSVGAImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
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

      return new MdrMomentsItemCommentChildBinding((ConstraintLayout) rootView, ivItemHeader, ivLike,
          tvComment, tvFirstName, tvLike, tvTime);
    }
    // getResourceName yields the package:type/entry form, for example ending in id/tv_time when
    // only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
