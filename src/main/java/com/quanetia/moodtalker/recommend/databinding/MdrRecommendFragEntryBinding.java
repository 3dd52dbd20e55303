/*
 * Holds typed references into the mdr_recommend_frag_entry layout. The inflate overloads produce a
 * detached root, attach it on request, and pass it to bind. bind checks five child ids in a fixed
 * order and constructs the binding only if all of them exist. The first missing id ends up in a
 * NullPointerException message. The root itself serves as both rootView and clsRecommend.
 */
package com.quanetia.moodtalker.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.recommend.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.HorScrollTextView;

public final class MdrRecommendFragEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout clsRecommend;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AssetsSVGAImageView ivAvatar;

  @NonNull
  public final ImageView ivPopContent;

  @NonNull
  public final HorScrollTextView tvContent;

  @NonNull
  public final TextView tvPopTime;

  private MdrRecommendFragEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clsRecommend, @NonNull FrameLayout flContent,
      @NonNull AssetsSVGAImageView ivAvatar, @NonNull ImageView ivPopContent,
      @NonNull HorScrollTextView tvContent, @NonNull TextView tvPopTime) {
    this.rootView = rootView;
    this.clsRecommend = clsRecommend;
    this.flContent = flContent;
    this.ivAvatar = ivAvatar;
    this.ivPopContent = ivPopContent;
    this.tvContent = tvContent;
    this.tvPopTime = tvPopTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecommendFragEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecommendFragEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. attachToParent decides afterwards whether to add it,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.mdr_recommend_frag_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecommendFragEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException, not with the missing-view message.
      ConstraintLayout clsRecommend = (ConstraintLayout) rootView;

      // Checks run in the order fl_content, iv_avatar, iv_pop_content, tv_content, tv_pop_time. If
      // iv_avatar and tv_content are both absent, the message names iv_avatar.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AssetsSVGAImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_pop_content;
      ImageView ivPopContent = ViewBindings.findChildViewById(rootView, id);
      if (ivPopContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // findChildViewById is generic, so the declared type HorScrollTextView decides the cast. A
      // view of another class under tv_content throws ClassCastException on this assignment.
      HorScrollTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_pop_time;
      TextView tvPopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPopTime == null) {
        break missingId;
      }

      return new MdrRecommendFragEntryBinding((ConstraintLayout) rootView, clsRecommend, flContent,
          ivAvatar, ivPopContent, tvContent, tvPopTime);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
