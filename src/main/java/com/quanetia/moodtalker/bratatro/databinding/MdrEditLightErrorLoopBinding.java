/*
 * Binds the mdr_edit_light_error_loop layout, rooted at a ConstraintLayout, to final fields for
 * eleven children: four arrow ImageViews, four AppCompatTextViews, a FrameAnimImageView, a
 * HealArcShowLayout and a Space. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up each child and calls the private constructor only when every lookup
 * succeeds; otherwise it throws, naming the first absent ID.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.FrameAnimImageView;
import com.quanetia.moodtalker.bratatro.edit.widget.HealArcShowLayout;

/**
 * Holds references only; it does not change the views it binds, and all fields are fixed at
 * construction.
 */
public final class MdrEditLightErrorLoopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowBottomLeft;

  @NonNull
  public final ImageView arrowBottomRight;

  @NonNull
  public final ImageView arrowTopLeft;

  @NonNull
  public final ImageView arrowTopRight;

  @NonNull
  public final Space locEgg;

  @NonNull
  public final FrameAnimImageView pavDraw;

  @NonNull
  public final AppCompatTextView tvBottom;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvTop;

  @NonNull
  public final HealArcShowLayout vCycle;

  /**
   * Only bind calls this, passing views already checked for null. The four ImageView and four
   * AppCompatTextView parameters are easy to transpose without a compile error.
   */
  private MdrEditLightErrorLoopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowBottomLeft, @NonNull ImageView arrowBottomRight,
      @NonNull ImageView arrowTopLeft, @NonNull ImageView arrowTopRight, @NonNull Space locEgg,
      @NonNull FrameAnimImageView pavDraw, @NonNull AppCompatTextView tvBottom,
      @NonNull AppCompatTextView tvLeft, @NonNull AppCompatTextView tvRight,
      @NonNull AppCompatTextView tvTop, @NonNull HealArcShowLayout vCycle) {
    this.rootView = rootView;
    this.arrowBottomLeft = arrowBottomLeft;
    this.arrowBottomRight = arrowBottomRight;
    this.arrowTopLeft = arrowTopLeft;
    this.arrowTopRight = arrowTopRight;
    this.locEgg = locEgg;
    this.pavDraw = pavDraw;
    this.tvBottom = tvBottom;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTop = tvTop;
    this.vCycle = vCycle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root detached and without parent layout params, so the caller attaches
   * getRoot() where needed.
   */
  @NonNull
  public static MdrEditLightErrorLoopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is dereferenced, so it must not be null in that case.
   */
  @NonNull
  public static MdrEditLightErrorLoopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root rather
    // than the parent. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.mdr_edit_light_error_loop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrEditLightErrorLoopBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
    int id;
    // Each id assignment comes before its lookup, so the value left in id after a break identifies
    // the child that was not found.
    missingId: {
      id = R.id.arrowBottomLeft;
      ImageView arrowBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowBottomLeft == null) {
        break missingId;
      }

      id = R.id.arrowBottomRight;
      ImageView arrowBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowBottomRight == null) {
        break missingId;
      }

      id = R.id.arrowTopLeft;
      ImageView arrowTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowTopLeft == null) {
        break missingId;
      }

      id = R.id.arrowTopRight;
      ImageView arrowTopRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowTopRight == null) {
        break missingId;
      }

      id = R.id.locEgg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.pavDraw;
      FrameAnimImageView pavDraw = ViewBindings.findChildViewById(rootView, id);
      if (pavDraw == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      AppCompatTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTop;
      AppCompatTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.vCycle;
      HealArcShowLayout vCycle = ViewBindings.findChildViewById(rootView, id);
      if (vCycle == null) {
        break missingId;
      }

      // Only reached after all eleven lookups succeeded; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new MdrEditLightErrorLoopBinding((ConstraintLayout) rootView, arrowBottomLeft,
          arrowBottomRight, arrowTopLeft, arrowTopRight, locEgg, pavDraw, tvBottom, tvLeft, tvRight,
          tvTop, vCycle);
    }
    // getResourceName maps the numeric ID to a readable package:type/entry name for the message,
    // and throws Resources.NotFoundException for an unnamed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
