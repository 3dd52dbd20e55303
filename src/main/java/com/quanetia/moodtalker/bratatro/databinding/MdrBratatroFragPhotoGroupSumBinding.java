/*
 * Gives typed access to the thirteen required views of the photo group summary layout, which
 * include a FragmentContainerView. inflate creates the tree from
 * R.layout.mdr_bratatro_frag_photo_group_sum and passes the root to bind. bind looks up the
 * children by id in alphabetical field order, from btn_share to tv_title. It returns an instance
 * only when all thirteen exist, and otherwise throws naming the first missing id. Instances never
 * change after construction, so callers read views through getRoot and the public final fields.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RImageView;

public final class MdrBratatroFragPhotoGroupSumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnShare;

  /**
   * Here fl_content is a ConstraintLayout, not the FrameLayout it is in the group layout; code
   * that moves between the two bindings must not assume one type.
   */
  @NonNull
  public final ConstraintLayout flContent;

  @NonNull
  public final FrameLayout flImage;

  /**
   * Holds only the container view; bind does not look up or create any fragment placed inside it.
   */
  @NonNull
  public final FragmentContainerView fragShare;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RImageView ivPhoto;

  @NonNull
  public final ImageView ivTalker;

  @NonNull
  public final ImageView ivTitleBottom;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvDate;

  /**
   * tvDesc and tvTitle are AppCompatTextView, while tvDate is a plain TextView.
   */
  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private and called only from bind after all thirteen lookups have returned non-null views, so
   * each public field is non-null.
   */
  private MdrBratatroFragPhotoGroupSumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnShare, @NonNull ConstraintLayout flContent,
      @NonNull FrameLayout flImage, @NonNull FragmentContainerView fragShare,
      @NonNull ImageView ivClose, @NonNull ImageView ivLogo, @NonNull RImageView ivPhoto,
      @NonNull ImageView ivTalker, @NonNull ImageView ivTitleBottom, @NonNull ImageView ivTop,
      @NonNull TextView tvDate, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.flContent = flContent;
    this.flImage = flImage;
    this.fragShare = fragShare;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ivPhoto = ivPhoto;
    this.ivTalker = ivTalker;
    this.ivTitleBottom = ivTitleBottom;
    this.ivTop = ivTop;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragPhotoGroupSumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragPhotoGroupSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned and bound; parent, if given,
    // still sets the root's layout params.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_photo_group_sum, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView, after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragPhotoGroupSumBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any break below leaves this block with id still set to the lookup that failed, and control
    // goes straight to the throw.
    missingId: {
      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.fl_content;
      ConstraintLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_image;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.frag_share;
      // Fails with ClassCastException if the view with this id is not declared as a
      // FragmentContainerView.
      FragmentContainerView fragShare = ViewBindings.findChildViewById(rootView, id);
      if (fragShare == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_talker;
      ImageView ivTalker = ViewBindings.findChildViewById(rootView, id);
      if (ivTalker == null) {
        break missingId;
      }

      id = R.id.iv_title_bottom;
      ImageView ivTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBottom == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new MdrBratatroFragPhotoGroupSumBinding((ConstraintLayout) rootView, btnShare,
          flContent, flImage, fragShare, ivClose, ivLogo, ivPhoto, ivTalker, ivTitleBottom, ivTop,
          tvDate, tvDesc, tvTitle);
    }
    // Example: with every view found except tv_date, id is R.id.tv_date and the message ends in
    // id/tv_date; views after it, such as tv_desc, are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
