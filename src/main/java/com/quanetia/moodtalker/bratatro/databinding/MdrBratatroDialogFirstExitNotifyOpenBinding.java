/*
 * Gives typed access to the twelve child views of the inflated dialog layout. Among them are a
 * TextView and a Button used as btnCancel and btnSave, an RConstraintLayout, two
 * AssetsSVGAImageView instances, and several text and image views. Either inflate overload builds
 * the tree and passes its root to bind. bind resolves each child in a fixed order and either
 * constructs the binding or throws for the first missing ID. There is no shared state between
 * instances: each one keeps references only into the single tree it was bound to.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RConstraintLayout;

/**
 * Holds the twelve views of layout mdr_bratatro_dialog_first_exit_notify_open. bind sets every
 * field once, and none is null afterwards.
 */
public final class MdrBratatroDialogFirstExitNotifyOpenBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, not Button, so btn_cancel may be any TextView or subclass, a Button
   * included.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RConstraintLayout clsNotify;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final TextView notifyDesc;

  @NonNull
  public final ImageView notifyLogo;

  @NonNull
  public final TextView notifyName;

  @NonNull
  public final TextView notifyTime;

  @NonNull
  public final TextView notifyTitle;

  /**
   * psychology1 and psychology2 share a type but are looked up by separate IDs, so each must exist
   * on its own.
   */
  @NonNull
  public final AssetsSVGAImageView psychology1;

  @NonNull
  public final AssetsSVGAImageView psychology2;

  @NonNull
  public final TextView tvTitle;

  private MdrBratatroDialogFirstExitNotifyOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull Button btnSave, @NonNull RConstraintLayout clsNotify,
      @NonNull ImageView ivHome, @NonNull TextView notifyDesc, @NonNull ImageView notifyLogo,
      @NonNull TextView notifyName, @NonNull TextView notifyTime, @NonNull TextView notifyTitle,
      @NonNull AssetsSVGAImageView psychology1, @NonNull AssetsSVGAImageView psychology2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.clsNotify = clsNotify;
    this.ivHome = ivHome;
    this.notifyDesc = notifyDesc;
    this.notifyLogo = notifyLogo;
    this.notifyName = notifyName;
    this.notifyTime = notifyTime;
    this.notifyTitle = notifyTitle;
    this.psychology1 = psychology1;
    this.psychology2 = psychology2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogFirstExitNotifyOpenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root receives no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogFirstExitNotifyOpenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here: parent only supplies LayoutParams, and the inflater returns the
    // layout root rather than parent. Attaching happens separately below.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_first_exit_notify_open, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroDialogFirstExitNotifyOpenBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the ID of the missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The lookup result is cast to TextView, so a view with ID btn_cancel of an unrelated class
      // throws ClassCastException here rather than reporting a missing ID.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cls_notify;
      // Each lookup searches the whole subtree below rootView. How deep a view sits, for instance
      // inside cls_notify, does not change whether it is found.
      RConstraintLayout clsNotify = ViewBindings.findChildViewById(rootView, id);
      if (clsNotify == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.notify_desc;
      TextView notifyDesc = ViewBindings.findChildViewById(rootView, id);
      if (notifyDesc == null) {
        break missingId;
      }

      id = R.id.notify_logo;
      ImageView notifyLogo = ViewBindings.findChildViewById(rootView, id);
      if (notifyLogo == null) {
        break missingId;
      }

      id = R.id.notify_name;
      TextView notifyName = ViewBindings.findChildViewById(rootView, id);
      if (notifyName == null) {
        break missingId;
      }

      id = R.id.notify_time;
      TextView notifyTime = ViewBindings.findChildViewById(rootView, id);
      if (notifyTime == null) {
        break missingId;
      }

      id = R.id.notify_title;
      TextView notifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitle == null) {
        break missingId;
      }

      id = R.id.psychology1;
      // Order decides which ID is reported. If only psychology2 were absent, the first ten lookups
      // would pass and the block would be left with id set to R.id.psychology2, so the message
      // names psychology2.
      AssetsSVGAImageView psychology1 = ViewBindings.findChildViewById(rootView, id);
      if (psychology1 == null) {
        break missingId;
      }

      id = R.id.psychology2;
      AssetsSVGAImageView psychology2 = ViewBindings.findChildViewById(rootView, id);
      if (psychology2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast then requires the root to be a
      // ConstraintLayout.
      return new MdrBratatroDialogFirstExitNotifyOpenBinding((ConstraintLayout) rootView, btnCancel,
          btnSave, clsNotify, ivHome, notifyDesc, notifyLogo, notifyName, notifyTime, notifyTitle,
          psychology1, psychology2, tvTitle);
    }
    // Views found before the miss are dropped, and no partial binding is returned. The name comes
    // back as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
