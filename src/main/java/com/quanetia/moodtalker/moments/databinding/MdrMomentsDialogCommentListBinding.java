/*
 * Gives typed access to the five views of a comment list layout: a close image, a comment
 * RecyclerView, a Space, an RTextView for publishing and an RView. bind resolves them in
 * declaration order inside a labeled block and returns the holder only after all five are found,
 * so every public field is non-null. If a view is absent, bind throws a NullPointerException
 * naming that view's resource id, and the inflate overloads pass that exception on unchanged.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class MdrMomentsDialogCommentListBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvComment;

  /**
   * A Space draws nothing; the binding only guarantees that it exists in the layout.
   */
  @NonNull
  public final Space shadowComment;

  @NonNull
  public final RTextView tvPublishComment;

  @NonNull
  public final RView vBack;

  private MdrMomentsDialogCommentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvComment, @NonNull Space shadowComment,
      @NonNull RTextView tvPublishComment, @NonNull RView vBack) {
    this.rootView = rootView;
    this.ivClose = ivClose;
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
  public static MdrMomentsDialogCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsDialogCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with a parent, inflation never attaches; a non-null parent is used only for the root's
    // layout parameters, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.mdr_moments_dialog_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsDialogCommentListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.shadow_comment;
      Space shadowComment = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all five lookups succeed; the root must also be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new MdrMomentsDialogCommentListBinding((ConstraintLayout) rootView, ivClose,
          rvComment, shadowComment, tvPublishComment, vBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
