/*
 * Holds direct references to the views of the mdr_theater_adapter_item layout. Either inflate
 * overload inflates the layout without attaching it, adds it to the parent only on request, and
 * passes the new root to bind; callers that already have the inflated view can call bind directly.
 * bind looks up the eleven child views by id in a fixed order and builds an instance only when
 * every one is found. Otherwise it throws, naming the first id it could not find. Every field is
 * final and points into the tree returned by getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.moodtalker.moments.story.AntiAliasFrameLayout;
import com.quanetia.moodtalker.moments.theater.TheaterEntryAvatarView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class MdrTheaterAdapterItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TheaterEntryAvatarView avatarView;

  @NonNull
  public final RImageView ivPic;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final AppCompatTextView messageLabel;

  @NonNull
  public final RImageView picImageView;

  @NonNull
  public final AntiAliasFrameLayout picView;

  @NonNull
  public final FrameLayout popView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final AppCompatTextView tvMoment;

  @NonNull
  public final RTextView unreadLabel;

  @NonNull
  public final RFrameLayout vAttach;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null under
   * the supplied root.
   */
  private MdrTheaterAdapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TheaterEntryAvatarView avatarView, @NonNull RImageView ivPic,
      @NonNull ImageView ivVoice, @NonNull AppCompatTextView messageLabel,
      @NonNull RImageView picImageView, @NonNull AntiAliasFrameLayout picView,
      @NonNull FrameLayout popView, @NonNull TextView timeView, @NonNull AppCompatTextView tvMoment,
      @NonNull RTextView unreadLabel, @NonNull RFrameLayout vAttach) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ivPic = ivPic;
    this.ivVoice = ivVoice;
    this.messageLabel = messageLabel;
    this.picImageView = picImageView;
    this.picView = picView;
    this.popView = popView;
    this.timeView = timeView;
    this.tvMoment = tvMoment;
    this.unreadLabel = unreadLabel;
    this.vAttach = vAttach;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no container to resolve against, so the
   * caller must supply layout params when attaching it later.
   */
  @NonNull
  public static MdrTheaterAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTheaterAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToRoot false lets the parent produce LayoutParams for
    // the root, and inflate still returns the root rather than the parent; attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.mdr_theater_adapter_item, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTheaterAdapterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups stop at the first miss, so the order decides the error: if ivPic and timeView were
      // both absent, the exception would name only ivPic.
      id = R.id.avatarView;
      TheaterEntryAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.ivPic;
      RImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.messageLabel;
      AppCompatTextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.picImageView;
      RImageView picImageView = ViewBindings.findChildViewById(rootView, id);
      if (picImageView == null) {
        break missingId;
      }

      id = R.id.picView;
      AntiAliasFrameLayout picView = ViewBindings.findChildViewById(rootView, id);
      if (picView == null) {
        break missingId;
      }

      id = R.id.popView;
      FrameLayout popView = ViewBindings.findChildViewById(rootView, id);
      if (popView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tvMoment;
      AppCompatTextView tvMoment = ViewBindings.findChildViewById(rootView, id);
      if (tvMoment == null) {
        break missingId;
      }

      id = R.id.unreadLabel;
      RTextView unreadLabel = ViewBindings.findChildViewById(rootView, id);
      if (unreadLabel == null) {
        break missingId;
      }

      id = R.id.vAttach;
      RFrameLayout vAttach = ViewBindings.findChildViewById(rootView, id);
      if (vAttach == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast assumes the layout's root element
      // is a ConstraintLayout and throws ClassCastException otherwise.
      return new MdrTheaterAdapterItemBinding((ConstraintLayout) rootView, avatarView, ivPic,
          ivVoice, messageLabel, picImageView, picView, popView, timeView, tvMoment, unreadLabel,
          vAttach);
    }
    // Turns the numeric id left by the failed lookup into its readable package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
