/*
 * Provides typed access to the views of the mdr_bratatro_dialog_portrait_exit layout: a
 * ConstraintLayout root holding another ConstraintLayout, two buttons, an image, an
 * AssetsSVGAImageView and a ThinBoldTextView. Inflation always runs through bind, which checks the
 * six camelCase ids in a fixed order and stops at the first that cannot be found. On success the
 * constructor stores each reference in a public final field. The binding itself stores nothing
 * else, so a new tree needs a new bind call.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.text.ThinBoldTextView;

public final class MdrBratatroDialogPortraitExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved by id as a descendant, so it is a different view from the private root even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout bgExit;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnLeave;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final AssetsSVGAImageView pavEgg;

  @NonNull
  public final ThinBoldTextView tvDesc;

  private MdrBratatroDialogPortraitExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgExit, @NonNull Button btnContinue, @NonNull Button btnLeave,
      @NonNull ImageView ivPortrait, @NonNull AssetsSVGAImageView pavEgg,
      @NonNull ThinBoldTextView tvDesc) {
    this.rootView = rootView;
    this.bgExit = bgExit;
    this.btnContinue = btnContinue;
    this.btnLeave = btnLeave;
    this.ivPortrait = ivPortrait;
    this.pavEgg = pavEgg;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogPortraitExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogPortraitExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the root view itself; any attaching is
    // done in the next step.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_portrait_exit, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroDialogPortraitExitBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Ids here are camelCase, such as bgExit and tvDesc, and are checked in this order; if pavEgg
    // and tvDesc are both absent, only pavEgg is reported.
    missingId: {
      id = R.id.bgExit;
      ConstraintLayout bgExit = ViewBindings.findChildViewById(rootView, id);
      if (bgExit == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnLeave;
      Button btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.pavEgg;
      AssetsSVGAImageView pavEgg = ViewBindings.findChildViewById(rootView, id);
      if (pavEgg == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      ThinBoldTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; otherwise a ClassCastException is
      // thrown despite all six views being present.
      return new MdrBratatroDialogPortraitExitBinding((ConstraintLayout) rootView, bgExit,
          btnContinue, btnLeave, ivPortrait, pavEgg, tvDesc);
    }
    // Converts the id left by the break into a resource name, such as package:id/btnLeave, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
