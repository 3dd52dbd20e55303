/*
 * Binds the layout R.layout.mdr_moments_dialog_notify_open to eleven required views: buttons, a
 * header image, a title, a container with logo, name, time, title and description text, and a
 * PagAnimationView. Either inflate overload builds the tree and defers to bind. bind resolves ids
 * in declaration order and stops at the first one that is missing with a NullPointerException that
 * names it. Otherwise it passes every view to the private constructor, which stores them in final
 * fields. Callers show the layout through getRoot and read views through the public fields.
 */
package com.quanetia.moodtalker.moments.databinding;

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

import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class MdrMomentsDialogNotifyOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnCancel;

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

  @NonNull
  public final PagAnimationView pavComment;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order mirrors the field order. TextView appears five times here, so misordered
   * arguments from bind compile but point fields at the wrong text views.
   */
  private MdrMomentsDialogNotifyOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnCancel, @NonNull Button btnSave,
      @NonNull RConstraintLayout clsNotify, @NonNull ImageView ivHome,
      @NonNull TextView notifyDesc, @NonNull ImageView notifyLogo, @NonNull TextView notifyName,
      @NonNull TextView notifyTime, @NonNull TextView notifyTitle,
      @NonNull PagAnimationView pavComment, @NonNull TextView tvTitle) {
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
    this.pavComment = pavComment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsDialogNotifyOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach=false, the root is not attached and has no parent layout
    // params until the caller adds getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsDialogNotifyOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach=false and then calling addView keeps the binding built on this
    // layout's root, not on parent. A call with attachToParent=true and a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.mdr_moments_dialog_notify_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsDialogNotifyOpenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // btn_cancel is declared as RTextView and btn_save as Button, so each lookup's declared type
      // must match the widget class in the layout.
      id = R.id.btn_cancel;
      RTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cls_notify;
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

      // The id resource is pavComment, not a snake_case form like the other ids, so renaming it in
      // the layout needs this R.id reference changed too.
      id = R.id.pavComment;
      PagAnimationView pavComment = ViewBindings.findChildViewById(rootView, id);
      if (pavComment == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all eleven lookups returned views. The cast requires the layout root to
      // stay a ConstraintLayout.
      return new MdrMomentsDialogNotifyOpenBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          clsNotify, ivHome, notifyDesc, notifyLogo, notifyName, notifyTime, notifyTitle,
          pavComment, tvTitle);
    }
    // If notify_time is absent, id is R.id.notify_time and the message reports its resource name.
    // notify_title and the later ids stay unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
