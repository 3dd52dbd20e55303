/*
 * Holds the see-you dialog's FrameLayout root along with direct references to eight required child
 * views, so callers can reach them without repeated id lookups. Both inflate methods build the
 * view tree and pass its root to bind. bind looks the children up by id in a fixed order, then
 * either calls the private constructor or throws. The fields are final and are set only there.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Binding for R.layout.mdr_bratatro_dialog_see_you. Every public field is non-null once bind
 * returns, because bind throws instead of building a partial binding.
 */
public final class MdrBratatroDialogSeeYouBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot; it is the layout's top view, not one of the
   * looked-up children.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiLine;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ConstraintLayout clsLoc1;

  @NonNull
  public final ConstraintLayout clsLoc2;

  @NonNull
  public final ConstraintLayout clsLoc3;

  @NonNull
  public final ImageView titleLeft;

  @NonNull
  public final ImageView titleRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * found by then.
   */
  private MdrBratatroDialogSeeYouBinding(@NonNull FrameLayout rootView,
      @NonNull AssetsSVGAImageView asiLine, @NonNull Button btnStart,
      @NonNull ConstraintLayout clsLoc1, @NonNull ConstraintLayout clsLoc2,
      @NonNull ConstraintLayout clsLoc3, @NonNull ImageView titleLeft,
      @NonNull ImageView titleRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.asiLine = asiLine;
    this.btnStart = btnStart;
    this.clsLoc1 = clsLoc1;
    this.clsLoc2 = clsLoc2;
    this.clsLoc3 = clsLoc3;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogSeeYouBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogSeeYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs; attaching here
    // would return the parent instead. Passing parent still lets the inflater make matching layout
    // params. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_see_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroDialogSeeYouBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Each step stores id before its lookup, so a break leaves id naming the missing view.
    // Example: with btn_start and tv_title both absent, asi_line is found, id becomes
    // R.id.btn_start, that lookup fails and the error reports btn_start; tv_title is never
    // checked.
    missingId: {
      id = R.id.asi_line;
      AssetsSVGAImageView asiLine = ViewBindings.findChildViewById(rootView, id);
      if (asiLine == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cls_loc1;
      ConstraintLayout clsLoc1 = ViewBindings.findChildViewById(rootView, id);
      if (clsLoc1 == null) {
        break missingId;
      }

      id = R.id.cls_loc2;
      ConstraintLayout clsLoc2 = ViewBindings.findChildViewById(rootView, id);
      if (clsLoc2 == null) {
        break missingId;
      }

      id = R.id.cls_loc3;
      ConstraintLayout clsLoc3 = ViewBindings.findChildViewById(rootView, id);
      if (clsLoc3 == null) {
        break missingId;
      }

      id = R.id.title_left;
      ImageView titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_right;
      ImageView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so a root that is not a FrameLayout fails
      // here with ClassCastException, not with a missing-view message.
      return new MdrBratatroDialogSeeYouBinding((FrameLayout) rootView, asiLine, btnStart, clsLoc1,
          clsLoc2, clsLoc3, titleLeft, titleRight, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
