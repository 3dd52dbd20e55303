/*
 * Binds the mdr_video_item_comment layout: a ConstraintLayout root with eight typed children,
 * including a CircleImageView, an AssetsSVGAImageView, a LinearLayout and several text views.
 * inflate builds the layout and passes the root to bind. bind looks up all eight children once and
 * throws on the first one that is absent, so every public field is non-null for the life of the
 * binding. A binding keeps no state beyond these final references.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.video.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The constructor is private, so instances come only from bind, after every child has been found.
 */
public final class VideoCommentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private VideoCommentItemBinding(@NonNull ConstraintLayout rootView,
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
  public static VideoCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params; the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent without adding it;
    // attachToParent true then adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_video_item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCommentItemBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one breaks out and its id is reported.
    int id;
    // The lookup order decides which id is named when several are missing. For example, with both
    // tv_like and tv_time absent, id still holds tv_like when the break happens, so only that one
    // is reported.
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout; this happens
      // only after all eight lookups succeed.
      return new VideoCommentItemBinding((ConstraintLayout) rootView, ivItemHeader, ivItemVip,
          ivLike, llLike, tvCommentContent, tvFirstName, tvLike, tvTime);
    }
    // getResourceName returns the full package:type/entry form of the id, which is then added to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
