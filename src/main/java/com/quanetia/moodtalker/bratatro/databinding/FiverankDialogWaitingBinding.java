/*
 * Binds the fiverank_dialog_waiting layout. Either inflate overload inflates it and calls bind,
 * which looks up nine required views under a ConstraintLayout root in a fixed order and hands them
 * to the private constructor. The first id not found stops bind and is thrown by name in a
 * NullPointerException; otherwise every field is set once and is never null.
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

public final class FiverankDialogWaitingBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; no public field here refers to the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bearImageView;

  @NonNull
  public final Button btnNotify;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView cardImageView;

  @NonNull
  public final ImageView deerImageView;

  @NonNull
  public final TextView descLabel;

  @NonNull
  public final ConstraintLayout dialogView;

  @NonNull
  public final ImageView foxImageView;

  @NonNull
  public final TextView titleLabel;

  private FiverankDialogWaitingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bearImageView, @NonNull Button btnNotify, @NonNull Button btnOk,
      @NonNull ImageView cardImageView, @NonNull ImageView deerImageView,
      @NonNull TextView descLabel, @NonNull ConstraintLayout dialogView,
      @NonNull ImageView foxImageView, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.bearImageView = bearImageView;
    this.btnNotify = btnNotify;
    this.btnOk = btnOk;
    this.cardImageView = cardImageView;
    this.deerImageView = deerImageView;
    this.descLabel = descLabel;
    this.dialogView = dialogView;
    this.foxImageView = foxImageView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiverankDialogWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only supplies layout params, then attaches the view
   * when asked. A true flag needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static FiverankDialogWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fiverank_dialog_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several ids are absent only the first one appears in the
   * exception; bearImageView is reported before btnOk, for example.
   */
  @NonNull
  public static FiverankDialogWaitingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bearImageView;
      ImageView bearImageView = ViewBindings.findChildViewById(rootView, id);
      if (bearImageView == null) {
        break missingId;
      }

      id = R.id.btnNotify;
      Button btnNotify = ViewBindings.findChildViewById(rootView, id);
      if (btnNotify == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cardImageView;
      ImageView cardImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardImageView == null) {
        break missingId;
      }

      id = R.id.deerImageView;
      ImageView deerImageView = ViewBindings.findChildViewById(rootView, id);
      if (deerImageView == null) {
        break missingId;
      }

      id = R.id.descLabel;
      TextView descLabel = ViewBindings.findChildViewById(rootView, id);
      if (descLabel == null) {
        break missingId;
      }

      id = R.id.dialogView;
      ConstraintLayout dialogView = ViewBindings.findChildViewById(rootView, id);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.foxImageView;
      ImageView foxImageView = ViewBindings.findChildViewById(rootView, id);
      if (foxImageView == null) {
        break missingId;
      }

      // titleLabel is the last lookup, so reaching the return below means all nine views were
      // found.
      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top element is not a ConstraintLayout,
      // and it happens only after every lookup has succeeded.
      return new FiverankDialogWaitingBinding((ConstraintLayout) rootView, bearImageView, btnNotify,
          btnOk, cardImageView, deerImageView, descLabel, dialogView, foxImageView, titleLabel);
    }
    // id still holds the value from the failed lookup, and getResourceName renders it as
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
