/*
 * Holds direct references to the ten child views of the mdr_moments_item_mention layout, plus its
 * FrameLayout root, so callers can reach them without repeated lookups. Either inflate overload
 * creates the view tree and hands it to bind. bind looks up each child by ID and builds the
 * instance through the private constructor, and it can also be called directly on a tree inflated
 * elsewhere. Every public field is non-null once an instance exists, because bind throws instead
 * of constructing when any view is absent.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.xindao.feature.views.widgets.MomentAvatarView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RView;

public final class MdrMomentsItemMentionBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. Its type matches the cast in bind, so the layout's top
   * element has to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RConstraintLayout clsCard;

  @NonNull
  public final MomentAvatarView ivAvatar;

  @NonNull
  public final RImageView ivPic;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvMoment;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RView vAttach;

  @NonNull
  public final RView vShine;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private MdrMomentsItemMentionBinding(@NonNull FrameLayout rootView,
      @NonNull RConstraintLayout clsCard, @NonNull MomentAvatarView ivAvatar,
      @NonNull RImageView ivPic, @NonNull ImageView ivVoice, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvMoment, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull RView vAttach, @NonNull RView vShine) {
    this.rootView = rootView;
    this.clsCard = clsCard;
    this.ivAvatar = ivAvatar;
    this.ivPic = ivPic;
    this.ivVoice = ivVoice;
    this.tvContent = tvContent;
    this.tvMoment = tvMoment;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.vAttach = vAttach;
    this.vShine = vShine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsItemMentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsItemMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so parent is used only
    // to generate layout params. The view is added by hand below, and bind still receives the
    // inflated root rather than parent.
    View root = inflater.inflate(R.layout.mdr_moments_item_mention, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsItemMentionBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, when a break leaves the block, it names the first
    // view that was not found.
    int id;
    missingId: {
      id = R.id.cls_card;
      RConstraintLayout clsCard = ViewBindings.findChildViewById(rootView, id);
      if (clsCard == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      MomentAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      RImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_moment;
      AppCompatTextView tvMoment = ViewBindings.findChildViewById(rootView, id);
      if (tvMoment == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_attach;
      RView vAttach = ViewBindings.findChildViewById(rootView, id);
      if (vAttach == null) {
        break missingId;
      }

      id = R.id.v_shine;
      RView vShine = ViewBindings.findChildViewById(rootView, id);
      if (vShine == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. Throws ClassCastException if rootView is not
      // a FrameLayout.
      return new MdrMomentsItemMentionBinding((FrameLayout) rootView, clsCard, ivAvatar, ivPic,
          ivVoice, tvContent, tvMoment, tvName, tvTime, vAttach, vShine);
    }
    // Turns the numeric ID into its package-qualified resource name for the exception message. For
    // example, if the iv_pic lookup failed, the message ends with the name ending in id/iv_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
