/*
 * Binds the comment list dialog layout. Its ConstraintLayout root is exposed twice, as getRoot()
 * and as clsComment, alongside seven children: avatar, close icon, RefreshView, RecyclerView,
 * ShadowView, publish text and an RView. Both inflate methods end in bind, which resolves the
 * children by id in that order and throws a NullPointerException naming the first one not found,
 * so a built instance has no null fields.
 */
package com.quanetia.xindao.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.feature.views.widgets.RefreshView;
import com.quanetia.xindao.feature.views.widgets.ShadowView;
import com.quanetia.xindao.video.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MdrVideoDialogCommentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clsComment;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RefreshView refreshComment;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final ShadowView shadowComment;

  @NonNull
  public final RTextView tvPublishComment;

  @NonNull
  public final RView vBack;

  /**
   * Private; bind is its sole caller, and it calls only once every lookup is non-null.
   */
  private MdrVideoDialogCommentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clsComment, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivClose, @NonNull RefreshView refreshComment,
      @NonNull RecyclerView rvComment, @NonNull ShadowView shadowComment,
      @NonNull RTextView tvPublishComment, @NonNull RView vBack) {
    this.rootView = rootView;
    this.clsComment = clsComment;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.refreshComment = refreshComment;
    this.rvComment = rvComment;
    this.shadowComment = shadowComment;
    this.tvPublishComment = tvPublishComment;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrVideoDialogCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves placement of getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrVideoDialogCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the layout root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.mdr_video_dialog_comment_list, parent, false);
    // A null parent here with attachToParent true fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrVideoDialogCommentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as clsComment and is taken by cast rather than searched, since
      // findChildViewById looks only among descendants of the root. Doing the cast first makes a
      // root of the wrong type fail with ClassCastException before any child is searched.
      ConstraintLayout clsComment = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.refresh_comment;
      RefreshView refreshComment = ViewBindings.findChildViewById(rootView, id);
      if (refreshComment == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.shadow_comment;
      ShadowView shadowComment = ViewBindings.findChildViewById(rootView, id);
      if (shadowComment == null) {
        break missingId;
      }

      id = R.id.tv_publish_comment;
      RTextView tvPublishComment = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishComment == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      // The root appears twice in this call, so clsComment and getRoot() return the same object.
      return new MdrVideoDialogCommentListBinding((ConstraintLayout) rootView, clsComment, ivAvatar,
          ivClose, refreshComment, rvComment, shadowComment, tvPublishComment, vBack);
    }
    // For a layout lacking rv_comment, the three earlier lookups succeed, id stays at
    // R.id.rv_comment and the message names it. shadow_comment and the later views are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
