/*
 * Gives typed access to the eight child views of the mdr_edit_light_inner layout and to its root
 * ConstraintLayout. inflate creates the tree and passes its root to bind. bind finds every child
 * by id in a fixed order and constructs the holder only when all are present. The first absent id
 * instead produces a NullPointerException naming it. getRoot returns the top layout for attaching
 * to a hierarchy.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.MultiFadeTextView;

public final class MdrEditLightInnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final Space locEgg;

  @NonNull
  public final FrameLayout popLeft;

  @NonNull
  public final FrameLayout popRight;

  @NonNull
  public final MultiFadeTextView tvLeft;

  @NonNull
  public final MultiFadeTextView tvRight;

  /**
   * Private, so instances exist only through bind, after each of the eight lookups has found a
   * view.
   */
  private MdrEditLightInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialog, @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
      @NonNull Space locEgg, @NonNull FrameLayout popLeft, @NonNull FrameLayout popRight,
      @NonNull MultiFadeTextView tvLeft, @NonNull MultiFadeTextView tvRight) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.locEgg = locEgg;
    this.popLeft = popLeft;
    this.popRight = popRight;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrEditLightInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrEditLightInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false so it can supply layout params, while the
    // returned view stays the layout's root for bind.
    View root = inflater.inflate(R.layout.mdr_edit_light_inner, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrEditLightInnerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    // A break skips the return and reaches the throw, with id naming the failed lookup. For
    // example, if popLeft is absent, dialog, iconLeft, iconRight and locEgg are found, the fifth
    // lookup breaks, and the message names popLeft.
    missingId: {
      id = R.id.dialog;
      ConstraintLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.iconLeft;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.loc_egg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.popLeft;
      FrameLayout popLeft = ViewBindings.findChildViewById(rootView, id);
      if (popLeft == null) {
        break missingId;
      }

      id = R.id.popRight;
      FrameLayout popRight = ViewBindings.findChildViewById(rootView, id);
      if (popRight == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      MultiFadeTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      MultiFadeTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MdrEditLightInnerBinding((ConstraintLayout) rootView, dialog, iconLeft, iconRight,
          locEgg, popLeft, popRight, tvLeft, tvRight);
    }
    // Converts the id to its package:type/entry resource name so the exception states which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
