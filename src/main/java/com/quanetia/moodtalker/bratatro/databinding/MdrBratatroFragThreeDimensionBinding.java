/*
 * Wraps a screen layout with a long-press button, a guideline, three plain Views, three
 * PagAnimationViews, a fading title and two containers. inflate hands the new root to bind, which
 * resolves all twelve children in a fixed order and returns the holder only when every one is
 * found. The first absent id is turned into its resource name and thrown as a
 * NullPointerException. A layout edit that drops or renames one of these ids therefore fails at
 * bind time, not later when the field is used.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.LongPressButton;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;

/**
 * Holds the views of layout mdr_bratatro_frag_three_dimension. All twelve children are required;
 * bind throws if any one is absent, so none of these fields is ever null.
 */
public final class MdrBratatroFragThreeDimensionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LongPressButton btnInterrupt;

  /**
   * A Guideline is still a View, so it is looked up and required like any visible child.
   */
  @NonNull
  public final Guideline centerLine;

  /**
   * Declared as plain View, so any class of view carrying this id passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View clickPavOne;

  @NonNull
  public final View clickPavThree;

  @NonNull
  public final View clickPavTwo;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutDimension;

  /**
   * A Space takes room without drawing, yet bind still requires it to be present.
   */
  @NonNull
  public final Space locEgg;

  @NonNull
  public final MultiFadeTextView mftTitle;

  @NonNull
  public final PagAnimationView pavOne;

  @NonNull
  public final PagAnimationView pavThree;

  @NonNull
  public final PagAnimationView pavTwo;

  /**
   * Takes the root and twelve child references, all already confirmed non-null by bind.
   */
  private MdrBratatroFragThreeDimensionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LongPressButton btnInterrupt, @NonNull Guideline centerLine,
      @NonNull View clickPavOne, @NonNull View clickPavThree, @NonNull View clickPavTwo,
      @NonNull LinearLayout layoutContent, @NonNull ConstraintLayout layoutDimension,
      @NonNull Space locEgg, @NonNull MultiFadeTextView mftTitle, @NonNull PagAnimationView pavOne,
      @NonNull PagAnimationView pavThree, @NonNull PagAnimationView pavTwo) {
    this.rootView = rootView;
    this.btnInterrupt = btnInterrupt;
    this.centerLine = centerLine;
    this.clickPavOne = clickPavOne;
    this.clickPavThree = clickPavThree;
    this.clickPavTwo = clickPavTwo;
    this.layoutContent = layoutContent;
    this.layoutDimension = layoutDimension;
    this.locEgg = locEgg;
    this.mftTitle = mftTitle;
    this.pavOne = pavOne;
    this.pavThree = pavThree;
    this.pavTwo = pavTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragThreeDimensionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root is returned unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragThreeDimensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new root rather than the parent, which bind
    // needs. Attaching happens afterwards through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_three_dimension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragThreeDimensionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // The generic result is cast on assignment, so a view with this id but a different class
      // throws ClassCastException rather than reaching the null check.
      id = R.id.btn_interrupt;
      LongPressButton btnInterrupt = ViewBindings.findChildViewById(rootView, id);
      if (btnInterrupt == null) {
        break missingId;
      }

      id = R.id.centerLine;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.clickPavOne;
      View clickPavOne = ViewBindings.findChildViewById(rootView, id);
      if (clickPavOne == null) {
        break missingId;
      }

      id = R.id.clickPavThree;
      View clickPavThree = ViewBindings.findChildViewById(rootView, id);
      if (clickPavThree == null) {
        break missingId;
      }

      id = R.id.clickPavTwo;
      View clickPavTwo = ViewBindings.findChildViewById(rootView, id);
      if (clickPavTwo == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutDimension;
      ConstraintLayout layoutDimension = ViewBindings.findChildViewById(rootView, id);
      if (layoutDimension == null) {
        break missingId;
      }

      // Ids mix snake case, such as loc_egg for locEgg, with camel case, such as centerLine. A
      // field's name alone does not tell which id string to keep in the layout.
      id = R.id.loc_egg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.mft_title;
      MultiFadeTextView mftTitle = ViewBindings.findChildViewById(rootView, id);
      if (mftTitle == null) {
        break missingId;
      }

      id = R.id.pav_one;
      PagAnimationView pavOne = ViewBindings.findChildViewById(rootView, id);
      if (pavOne == null) {
        break missingId;
      }

      id = R.id.pav_three;
      PagAnimationView pavThree = ViewBindings.findChildViewById(rootView, id);
      if (pavThree == null) {
        break missingId;
      }

      id = R.id.pav_two;
      PagAnimationView pavTwo = ViewBindings.findChildViewById(rootView, id);
      if (pavTwo == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new MdrBratatroFragThreeDimensionBinding((ConstraintLayout) rootView, btnInterrupt,
          centerLine, clickPavOne, clickPavThree, clickPavTwo, layoutContent, layoutDimension,
          locEgg, mftTitle, pavOne, pavThree, pavTwo);
    }
    // Example: if every view up to mft_title exists but pav_one is missing, id holds R.id.pav_one
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
