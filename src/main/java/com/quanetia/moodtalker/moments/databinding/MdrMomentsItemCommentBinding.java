/*
 * Gives typed access to the comment item layout, which has nine required children: a
 * ConstraintLayout, three ImageViews, an RImageView, a PagAnimationView, an AppCompatTextView, a
 * TextView and a plain View. Every path into the class goes through bind, which the inflate
 * overloads call on the freshly inflated root. bind searches the ids one by one and throws at the
 * first absent one; otherwise it casts the root to ConstraintLayout and freezes all ten references
 * in final fields.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.ruffian.library.widget.RImageView;

public final class MdrMomentsItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so the layout must declare that class for flEmoji or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout flEmoji;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarHole;

  @NonNull
  public final RImageView ivEmoji;

  @NonNull
  public final PagAnimationView pavLoading;

  @NonNull
  public final AppCompatTextView tvCommentText;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final View vBack;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees none of these
   * arguments is null.
   */
  private MdrMomentsItemCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flEmoji, @NonNull ImageView ivArrow, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivAvatarHole, @NonNull RImageView ivEmoji,
      @NonNull PagAnimationView pavLoading, @NonNull AppCompatTextView tvCommentText,
      @NonNull TextView tvCommentTime, @NonNull View vBack) {
    this.rootView = rootView;
    this.flEmoji = flEmoji;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivAvatarHole = ivAvatarHole;
    this.ivEmoji = ivEmoji;
    this.pavLoading = pavLoading;
    this.tvCommentText = tvCommentText;
    this.tvCommentTime = tvCommentTime;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters but never attaches here, so the returned view
    // is the layout root that bind expects.
    View root = inflater.inflate(R.layout.mdr_moments_item_comment, parent, false);
    // attachToParent true with a null parent throws NullPointerException on addView, before any
    // lookup happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsItemCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each failed lookup leaves id on that view. With flEmoji found but iv_arrow missing, the
      // message names iv_arrow and the lookups from iv_avatar onward are never run.
      id = R.id.flEmoji;
      ConstraintLayout flEmoji = ViewBindings.findChildViewById(rootView, id);
      if (flEmoji == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_hole;
      ImageView ivAvatarHole = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarHole == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      RImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.pav_loading;
      PagAnimationView pavLoading = ViewBindings.findChildViewById(rootView, id);
      if (pavLoading == null) {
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

      id = R.id.v_back;
      View vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast of rootView is the last
      // point that can fail.
      return new MdrMomentsItemCommentBinding((ConstraintLayout) rootView, flEmoji, ivArrow,
          ivAvatar, ivAvatarHole, ivEmoji, pavLoading, tvCommentText, tvCommentTime, vBack);
    }
    // Runs only after a break, so id is the id of a missing view, and getResourceName resolves it
    // from the same resources the layout came from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
