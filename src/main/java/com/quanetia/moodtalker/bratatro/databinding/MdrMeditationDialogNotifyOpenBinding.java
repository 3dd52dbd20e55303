/*
 * Collects the root and ten child views of the mdr_meditation_dialog_notify_open layout into
 * final, typed fields. The inflate overloads inflate the layout and pass the root to bind, which
 * looks up each id in a fixed order before calling the private constructor. Because that
 * constructor runs only after every lookup succeeded, an instance never holds a null field. A
 * failed lookup instead ends in a NullPointerException that names the missing id.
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
import com.ruffian.library.widget.RConstraintLayout;

public final class MdrMeditationDialogNotifyOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView rather than Button, so the view under btn_cancel only has to be a TextView
   * or a subclass of it.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnSave;

  /**
   * Uses RConstraintLayout from the imported widget library; bind casts to that class, so a plain
   * ConstraintLayout under cls_notify would throw ClassCastException.
   */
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
  public final TextView tvTitle;

  /**
   * Private and only called from bind once all ten lookups have returned non-null views.
   */
  private MdrMeditationDialogNotifyOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull Button btnSave, @NonNull RConstraintLayout clsNotify,
      @NonNull ImageView ivHome, @NonNull TextView notifyDesc, @NonNull ImageView notifyLogo,
      @NonNull TextView notifyName, @NonNull TextView notifyTime, @NonNull TextView notifyTitle,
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
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMeditationDialogNotifyOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent for the addView call; the root is inflated against
   * the parent for layout params but never attached by the inflater itself.
   */
  @NonNull
  public static MdrMeditationDialogNotifyOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_meditation_dialog_notify_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. If notify_logo and tv_title are both
   * absent, only notify_logo is reported, and the lookups after it are never made.
   */
  @NonNull
  public static MdrMeditationDialogNotifyOpenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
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
      // The result is cast to RConstraintLayout on assignment, so a view of another class with
      // this id throws ClassCastException instead of reaching the break.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root must itself be a ConstraintLayout for this
      // cast to succeed.
      return new MdrMeditationDialogNotifyOpenBinding((ConstraintLayout) rootView, btnCancel,
          btnSave, clsNotify, ivHome, notifyDesc, notifyLogo, notifyName, notifyTime, notifyTitle,
          tvTitle);
    }
    // Only a break leads here, so id is the id whose lookup failed, and getResourceName gives its
    // full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
