/*
 * Holds typed references to the sixteen child views of the portrait sketch layout, with its
 * ConstraintLayout root kept for getRoot. Both inflate overloads inflate the layout and finish in
 * bind, which can also be called on a root inflated elsewhere. bind looks up the ids in a fixed
 * order and builds the binding only after every lookup succeeds. The first id not found ends the
 * search and is reported by resource name in a NullPointerException. Fields are final and set once
 * by the private constructor, so a binding keeps the same views for its whole life.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.LinearDrawImageView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;
import com.quanetia.xindao.feature.views.widgets.MaskFrameImageView;

/**
 * Binds the views of mdr_bratatro_frag_portrait_sketch. Instances come only from bind, so every
 * public field is non-null. A layout missing any of these views fails in bind and never yields a
 * binding.
 */
public final class MdrBratatroFragPortraitSketchBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns it, and every public field
   * is a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blurBg;

  @NonNull
  public final PagAnimationView drawAnimal;

  @NonNull
  public final PagAnimationView drawBoard;

  @NonNull
  public final Space easelY;

  @NonNull
  public final MaskFrameImageView ivPortraitEaselReveal;

  @NonNull
  public final Space locEgg;

  @NonNull
  public final FrameLayout popLeft;

  @NonNull
  public final FrameLayout popRight;

  @NonNull
  public final ConstraintLayout titleBottom;

  @NonNull
  public final LinearDrawImageView titleLine;

  @NonNull
  public final ImageView titleTop;

  @NonNull
  public final MultiFadeTextView tvPopLeft;

  @NonNull
  public final MultiFadeTextView tvPopRight;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final PagAnimationView vEasel;

  @NonNull
  public final ImageView vTag;

  /**
   * Called only from the final return of bind, after all sixteen lookups have returned non-null
   * views; it stores the arguments without further checks.
   */
  private MdrBratatroFragPortraitSketchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blurBg, @NonNull PagAnimationView drawAnimal, @NonNull PagAnimationView drawBoard,
      @NonNull Space easelY, @NonNull MaskFrameImageView ivPortraitEaselReveal,
      @NonNull Space locEgg, @NonNull FrameLayout popLeft, @NonNull FrameLayout popRight,
      @NonNull ConstraintLayout titleBottom, @NonNull LinearDrawImageView titleLine,
      @NonNull ImageView titleTop, @NonNull MultiFadeTextView tvPopLeft,
      @NonNull MultiFadeTextView tvPopRight, @NonNull TextView tvProgress,
      @NonNull PagAnimationView vEasel, @NonNull ImageView vTag) {
    this.rootView = rootView;
    this.blurBg = blurBg;
    this.drawAnimal = drawAnimal;
    this.drawBoard = drawBoard;
    this.easelY = easelY;
    this.ivPortraitEaselReveal = ivPortraitEaselReveal;
    this.locEgg = locEgg;
    this.popLeft = popLeft;
    this.popRight = popRight;
    this.titleBottom = titleBottom;
    this.titleLine = titleLine;
    this.titleTop = titleTop;
    this.tvPopLeft = tvPopLeft;
    this.tvPopRight = tvPopRight;
    this.tvProgress = tvProgress;
    this.vEasel = vEasel;
    this.vTag = vTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching; with no parent, the
   * inflater has nothing to build the root's LayoutParams from, so the root's layout_ attributes
   * are not applied at inflation.
   */
  @NonNull
  public static MdrBratatroFragPortraitSketchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragPortraitSketchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies
    // LayoutParams for the root and the explicit addView below does the attaching; attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_portrait_sketch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragPortraitSketchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each successful lookup falls through to the next, and a break skips the constructor call and
    // lands on the throw after the block. Example: if blurBg, drawAnimal and drawBoard are found
    // but easelY is not, id still holds R.id.easelY at the break, and loc_egg and the later ids
    // are never looked up.
    missingId: {
      id = R.id.blurBg;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none of them has the id.
      View blurBg = ViewBindings.findChildViewById(rootView, id);
      if (blurBg == null) {
        break missingId;
      }

      id = R.id.drawAnimal;
      // The generic lookup's result is cast to PagAnimationView on assignment, so a view of
      // another class under this id throws ClassCastException here instead of reaching the
      // missing-view path.
      PagAnimationView drawAnimal = ViewBindings.findChildViewById(rootView, id);
      if (drawAnimal == null) {
        break missingId;
      }

      id = R.id.drawBoard;
      PagAnimationView drawBoard = ViewBindings.findChildViewById(rootView, id);
      if (drawBoard == null) {
        break missingId;
      }

      id = R.id.easelY;
      Space easelY = ViewBindings.findChildViewById(rootView, id);
      if (easelY == null) {
        break missingId;
      }

      id = R.id.ivPortraitEaselReveal;
      MaskFrameImageView ivPortraitEaselReveal = ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitEaselReveal == null) {
        break missingId;
      }

      // The id is loc_egg while the field is locEgg; each field is the camel-cased form of its id.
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

      id = R.id.titleBottom;
      ConstraintLayout titleBottom = ViewBindings.findChildViewById(rootView, id);
      if (titleBottom == null) {
        break missingId;
      }

      id = R.id.titleLine;
      LinearDrawImageView titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.titleTop;
      ImageView titleTop = ViewBindings.findChildViewById(rootView, id);
      if (titleTop == null) {
        break missingId;
      }

      id = R.id.tvPopLeft;
      MultiFadeTextView tvPopLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPopLeft == null) {
        break missingId;
      }

      id = R.id.tvPopRight;
      MultiFadeTextView tvPopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPopRight == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.vEasel;
      PagAnimationView vEasel = ViewBindings.findChildViewById(rootView, id);
      if (vEasel == null) {
        break missingId;
      }

      id = R.id.vTag;
      ImageView vTag = ViewBindings.findChildViewById(rootView, id);
      if (vTag == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; it runs only after every lookup has
      // passed, so a missing view is reported before a wrong root type would be.
      return new MdrBratatroFragPortraitSketchBinding((ConstraintLayout) rootView, blurBg,
          drawAnimal, drawBoard, easelY, ivPortraitEaselReveal, locEgg, popLeft, popRight,
          titleBottom, titleLine, titleTop, tvPopLeft, tvPopRight, tvProgress, vEasel, vTag);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns it
    // into the full package:id/entry name, so a missing vTag gives a message ending in id/vTag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
