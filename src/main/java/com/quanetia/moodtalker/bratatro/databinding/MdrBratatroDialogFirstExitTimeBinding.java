/*
 * Gives typed access to the eight child views of the inflated dialog layout, including two
 * WheelView instances for hour and minute and an AssetsSVGAImageView. The inflate overloads build
 * the view tree and pass its root to bind. bind resolves each child in a fixed order, then casts
 * the root to LinearLayout; a miss throws naming the first absent ID. Instances share no state,
 * and each holds references only into the tree it bound.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.WheelView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the eight views of layout mdr_bratatro_dialog_first_exit_time. Unlike the sibling dialogs,
 * the root here is a LinearLayout. bind sets every field once, and none is null afterwards.
 */
public final class MdrBratatroDialogFirstExitTimeBinding implements ViewBinding {
  /**
   * Private and typed LinearLayout, which getRoot returns in place of the View declared by
   * ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiEgg;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RTextView btnConfirm;

  @NonNull
  public final ImageView ivTimeTop;

  @NonNull
  public final RConstraintLayout ll;

  @NonNull
  public final ConstraintLayout vContent;

  /**
   * wvHour and wvMin share a type but have separate IDs, so each must be present on its own.
   */
  @NonNull
  public final WheelView wvHour;

  @NonNull
  public final WheelView wvMin;

  private MdrBratatroDialogFirstExitTimeBinding(@NonNull LinearLayout rootView,
      @NonNull AssetsSVGAImageView asiEgg, @NonNull TextView btnCancel,
      @NonNull RTextView btnConfirm, @NonNull ImageView ivTimeTop, @NonNull RConstraintLayout ll,
      @NonNull ConstraintLayout vContent, @NonNull WheelView wvHour, @NonNull WheelView wvMin) {
    this.rootView = rootView;
    this.asiEgg = asiEgg;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivTimeTop = ivTimeTop;
    this.ll = ll;
    this.vContent = vContent;
    this.wvHour = wvHour;
    this.wvMin = wvMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogFirstExitTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent gives the root no parent LayoutParams and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogFirstExitTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the LinearLayout root and not parent; parent only
    // shapes LayoutParams.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_first_exit_time, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroDialogFirstExitTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the ID of the missing view.
    int id;
    missingId: {
      id = R.id.asiEgg;
      // A view with ID asiEgg that is not an AssetsSVGAImageView throws ClassCastException at this
      // assignment, not a missing-view error.
      AssetsSVGAImageView asiEgg = ViewBindings.findChildViewById(rootView, id);
      if (asiEgg == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      RTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivTimeTop;
      ImageView ivTimeTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeTop == null) {
        break missingId;
      }

      id = R.id.ll;
      RConstraintLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.vContent;
      // Found anywhere below the root like the other views. Any ConstraintLayout, including a
      // subclass, satisfies this cast.
      ConstraintLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.wv_hour;
      WheelView wvHour = ViewBindings.findChildViewById(rootView, id);
      if (wvHour == null) {
        break missingId;
      }

      id = R.id.wv_min;
      // wv_min is checked last. If it alone is absent, seven lookups pass first and the message
      // names wv_min.
      WheelView wvMin = ViewBindings.findChildViewById(rootView, id);
      if (wvMin == null) {
        break missingId;
      }

      // A root of any other class, a ConstraintLayout included, throws ClassCastException here
      // even after all eight lookups pass.
      return new MdrBratatroDialogFirstExitTimeBinding((LinearLayout) rootView, asiEgg, btnCancel,
          btnConfirm, ivTimeTop, ll, vContent, wvHour, wvMin);
    }
    // The message carries the resource name in package:type/entry form. Views already found are
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
