/*
 * Binds the time dialog's layout, resolving the content background, the title, the confirm button
 * and the two wheel views below a ConstraintLayout root. inflate only builds the tree and
 * delegates to bind, so both entry points share the same lookup and failure rules. The binding
 * holds references only and sets no values or listeners on the views.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.widgets.WheelView;

/**
 * Binding for mdr_meditation_dialog_time: hour and minute wheels with a confirm button.
 */
public final class MdrMeditationDialogTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgContent;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wvHour;

  @NonNull
  public final WheelView wvMin;

  /**
   * Reached only from bind once all five children are resolved, so every public field is non-null
   * for the life of the binding.
   */
  private MdrMeditationDialogTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bgContent, @NonNull TextView btnConfirm, @NonNull TextView tvTitle, @NonNull WheelView wvHour, @NonNull WheelView wvMin) {
    this.rootView = rootView;
    this.bgContent = bgContent;
    this.btnConfirm = btnConfirm;
    this.tvTitle = tvTitle;
    this.wvHour = wvHour;
    this.wvMin = wvMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMeditationDialogTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMeditationDialogTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only, and attaching is decided by attachToParent. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.mdr_meditation_dialog_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing view throws NullPointerException naming its id.
   */
  @NonNull
  public static MdrMeditationDialogTimeBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches below rootView, not rootView itself. Lookups run
    // bg_content, btn_confirm, tv_title, wv_hour, wv_min, and id is set before each one so the
    // labelled break leaves it on the first view that is absent.
    missingId: {
      id = R.id.bg_content;
      ConstraintLayout bgContent = ViewBindings.findChildViewById(rootView, id);
      if (bgContent == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_hour;
      WheelView wvHour = ViewBindings.findChildViewById(rootView, id);
      if (wvHour == null) {
        break missingId;
      }

      id = R.id.wv_min;
      WheelView wvMin = ViewBindings.findChildViewById(rootView, id);
      if (wvMin == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after the lookups pass.
      return new MdrMeditationDialogTimeBinding((ConstraintLayout) rootView, bgContent, btnConfirm, tvTitle, wvHour, wvMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
