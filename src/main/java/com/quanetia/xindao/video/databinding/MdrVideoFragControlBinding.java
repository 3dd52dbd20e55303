/*
 * Wraps the mdr_video_frag_control layout, whose ConstraintLayout root holds two fragment
 * containers, a play image, a spacer, two counter text views, a comment ImageView and a like
 * AssetsSVGAImageView. inflate turns the layout resource into a view tree and hands it to bind.
 * bind resolves the eight child ids in a fixed order and builds the binding only once all of them
 * are found. The root is exposed twice, through getRoot and through clsControl, and both point at
 * the same object.
 */
package com.quanetia.xindao.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.video.R;

public final class MdrVideoFragControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnComment;

  @NonNull
  public final AssetsSVGAImageView btnLike;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clsControl;

  @NonNull
  public final FragmentContainerView fragBarrage;

  @NonNull
  public final FragmentContainerView fragBrief;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final Space spaceInput;

  @NonNull
  public final TextView tvCommentCounter;

  @NonNull
  public final TextView tvLikeCounter;

  private MdrVideoFragControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnComment, @NonNull AssetsSVGAImageView btnLike,
      @NonNull ConstraintLayout clsControl, @NonNull FragmentContainerView fragBarrage,
      @NonNull FragmentContainerView fragBrief, @NonNull ImageView ivPlay,
      @NonNull Space spaceInput, @NonNull TextView tvCommentCounter,
      @NonNull TextView tvLikeCounter) {
    this.rootView = rootView;
    this.btnComment = btnComment;
    this.btnLike = btnLike;
    this.clsControl = clsControl;
    this.fragBarrage = fragBarrage;
    this.fragBrief = fragBrief;
    this.ivPlay = ivPlay;
    this.spaceInput = spaceInput;
    this.tvCommentCounter = tvCommentCounter;
    this.tvLikeCounter = tvLikeCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrVideoFragControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrVideoFragControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still gives the root layout params from that
    // parent; attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.mdr_video_frag_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrVideoFragControlBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup below sets id before searching, so when a lookup returns null the break leaves
    // id on exactly that view; for example, if btn_comment and btn_like exist but frag_barrage
    // does not, the exception names frag_barrage.
    missingId: {
      id = R.id.btn_comment;
      ImageView btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btn_like;
      AssetsSVGAImageView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      // This cast runs after only two lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here even if a later child id is also missing.
      ConstraintLayout clsControl = (ConstraintLayout) rootView;

      id = R.id.frag_barrage;
      FragmentContainerView fragBarrage = ViewBindings.findChildViewById(rootView, id);
      if (fragBarrage == null) {
        break missingId;
      }

      id = R.id.frag_brief;
      FragmentContainerView fragBrief = ViewBindings.findChildViewById(rootView, id);
      if (fragBrief == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.space_input;
      Space spaceInput = ViewBindings.findChildViewById(rootView, id);
      if (spaceInput == null) {
        break missingId;
      }

      id = R.id.tv_comment_counter;
      TextView tvCommentCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCounter == null) {
        break missingId;
      }

      id = R.id.tv_like_counter;
      TextView tvLikeCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCounter == null) {
        break missingId;
      }

      return new MdrVideoFragControlBinding((ConstraintLayout) rootView, btnComment, btnLike,
          clsControl, fragBarrage, fragBrief, ivPlay, spaceInput, tvCommentCounter, tvLikeCounter);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // control reaches this line only through a break, since the success path returns inside the
    // labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
