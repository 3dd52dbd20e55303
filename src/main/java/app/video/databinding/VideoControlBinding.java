/*
 * Binds the mdr_video_frag_control layout: comment and like buttons with their counter text views,
 * a play image, a Space and two FragmentContainerViews, all under a ConstraintLayout root. bind
 * checks the eight children in a fixed order and throws NullPointerException naming the first one
 * that is missing. Otherwise the binding keeps them in final fields. The root is stored twice, as
 * the private rootView and the public layout field, so getRoot() and layout return the same
 * object.
 */
package app.video.databinding;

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

public final class VideoControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnComment;

  @NonNull
  public final AssetsSVGAImageView btnLike;

  /**
   * Same instance as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Only the container views are held here. Any fragment placed in them is managed elsewhere, not
   * by this binding.
   */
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

  private VideoControlBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnComment,
      @NonNull AssetsSVGAImageView btnLike, @NonNull ConstraintLayout layout,
      @NonNull FragmentContainerView fragBarrage, @NonNull FragmentContainerView fragBrief,
      @NonNull ImageView ivPlay, @NonNull Space spaceInput,
      @NonNull TextView tvCommentCounter, @NonNull TextView tvLikeCounter) {
    this.rootView = rootView;
    this.btnComment = btnComment;
    this.btnLike = btnLike;
    this.layout = layout;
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
  public static VideoControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_video_frag_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoControlBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one breaks out and its id is reported.
    int id;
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

      // The root is cast rather than searched for. Because this comes after the two button
      // lookups, a missing button is reported before a root of another class fails here with
      // ClassCastException.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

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

      // layoutRoot fills both the rootView and layout parameters.
      return new VideoControlBinding(layoutRoot, btnComment, btnLike, layoutRoot,
          fragBarrage, fragBrief, ivPlay, spaceInput, tvCommentCounter, tvLikeCounter);
    }
    // The message carries the full package:type/entry resource name of the first id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
