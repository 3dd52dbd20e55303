/*
 * Holds typed references into an inflated layout whose root is a ConstraintLayout, kept as both
 * rootView and llScale, together with sixteen descendant views found by id. Either inflate
 * overload inflates the layout and passes its root to bind. bind looks up every id in a fixed
 * order and casts each result to the field's declared class. It builds an instance only when all
 * sixteen are present; the first absent id makes bind throw with that id's resource name.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Typed references to the views of mdr_bratatro_frag_heal_scales, found once in bind. The declared
 * types, not the name prefixes, are what the layout must match.
 */
public final class MdrBratatroFragHealScalesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, so only FrameLayout and View members are reachable through this field
   * and its seven siblings of the same type.
   */
  @NonNull
  public final FrameLayout asiOut1;

  @NonNull
  public final FrameLayout asiOut2;

  @NonNull
  public final FrameLayout asiOut3;

  @NonNull
  public final FrameLayout asiOut4;

  @NonNull
  public final FrameLayout asiSelf1;

  @NonNull
  public final FrameLayout asiSelf2;

  @NonNull
  public final FrameLayout asiSelf3;

  @NonNull
  public final FrameLayout asiSelf4;

  @NonNull
  public final ImageView ivBase;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivLever;

  @NonNull
  public final ImageView ivPre;

  /**
   * Held as a TextView, as is ivTrayRight; bind's cast fails if the layout's view with this id is
   * not a TextView.
   */
  @NonNull
  public final TextView ivTrayLeft;

  @NonNull
  public final TextView ivTrayRight;

  /**
   * Same object as rootView, filled by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout llScale;

  @NonNull
  public final Space spaceScale;

  @NonNull
  public final AppCompatTextView tvAttribute;

  /**
   * Private and called only from bind after every lookup has returned non-null, so no field can
   * hold null; it only copies the references.
   */
  private MdrBratatroFragHealScalesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout asiOut1, @NonNull FrameLayout asiOut2, @NonNull FrameLayout asiOut3,
      @NonNull FrameLayout asiOut4, @NonNull FrameLayout asiSelf1, @NonNull FrameLayout asiSelf2,
      @NonNull FrameLayout asiSelf3, @NonNull FrameLayout asiSelf4, @NonNull ImageView ivBase,
      @NonNull ImageView ivEnd, @NonNull ImageView ivLever, @NonNull ImageView ivPre,
      @NonNull TextView ivTrayLeft, @NonNull TextView ivTrayRight,
      @NonNull ConstraintLayout llScale, @NonNull Space spaceScale,
      @NonNull AppCompatTextView tvAttribute) {
    this.rootView = rootView;
    this.asiOut1 = asiOut1;
    this.asiOut2 = asiOut2;
    this.asiOut3 = asiOut3;
    this.asiOut4 = asiOut4;
    this.asiSelf1 = asiSelf1;
    this.asiSelf2 = asiSelf2;
    this.asiSelf3 = asiSelf3;
    this.asiSelf4 = asiSelf4;
    this.ivBase = ivBase;
    this.ivEnd = ivEnd;
    this.ivLever = ivLever;
    this.ivPre = ivPre;
    this.ivTrayLeft = ivTrayLeft;
    this.ivTrayRight = ivTrayRight;
    this.llScale = llScale;
    this.spaceScale = spaceScale;
    this.tvAttribute = tvAttribute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, which is also llScale.
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragHealScalesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no LayoutParams from a parent and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragHealScalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; a given
    // parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_scales, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws when the root may already be
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragHealScalesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // Each id is stored before its lookup, so breaking on a null result leaves id naming the first
    // missing view; the block cannot end normally without returning.
    missingId: {
      id = R.id.asi_out1;
      // findChildViewById looks only below the root and returns null for an absent id; a view of
      // another class with this id throws ClassCastException at the assignment.
      FrameLayout asiOut1 = ViewBindings.findChildViewById(rootView, id);
      if (asiOut1 == null) {
        break missingId;
      }

      id = R.id.asi_out2;
      FrameLayout asiOut2 = ViewBindings.findChildViewById(rootView, id);
      if (asiOut2 == null) {
        break missingId;
      }

      id = R.id.asi_out3;
      FrameLayout asiOut3 = ViewBindings.findChildViewById(rootView, id);
      if (asiOut3 == null) {
        break missingId;
      }

      id = R.id.asi_out4;
      FrameLayout asiOut4 = ViewBindings.findChildViewById(rootView, id);
      if (asiOut4 == null) {
        break missingId;
      }

      id = R.id.asi_self1;
      FrameLayout asiSelf1 = ViewBindings.findChildViewById(rootView, id);
      if (asiSelf1 == null) {
        break missingId;
      }

      id = R.id.asi_self2;
      FrameLayout asiSelf2 = ViewBindings.findChildViewById(rootView, id);
      if (asiSelf2 == null) {
        break missingId;
      }

      id = R.id.asi_self3;
      FrameLayout asiSelf3 = ViewBindings.findChildViewById(rootView, id);
      if (asiSelf3 == null) {
        break missingId;
      }

      id = R.id.asi_self4;
      FrameLayout asiSelf4 = ViewBindings.findChildViewById(rootView, id);
      if (asiSelf4 == null) {
        break missingId;
      }

      id = R.id.iv_base;
      ImageView ivBase = ViewBindings.findChildViewById(rootView, id);
      if (ivBase == null) {
        break missingId;
      }

      id = R.id.iv_end;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_lever;
      ImageView ivLever = ViewBindings.findChildViewById(rootView, id);
      if (ivLever == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.iv_tray_left;
      TextView ivTrayLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTrayLeft == null) {
        break missingId;
      }

      id = R.id.iv_tray_right;
      TextView ivTrayRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTrayRight == null) {
        break missingId;
      }

      // Cast placed after fourteen lookups; a root that is not a ViewGroup never gets here,
      // because asi_out1 is then reported missing.
      ConstraintLayout llScale = (ConstraintLayout) rootView;

      id = R.id.space_scale;
      Space spaceScale = ViewBindings.findChildViewById(rootView, id);
      if (spaceScale == null) {
        break missingId;
      }

      id = R.id.tv_attribute;
      AppCompatTextView tvAttribute = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribute == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed; rootView is cast once more, so the root field
      // and llScale share one object.
      return new MdrBratatroFragHealScalesBinding((ConstraintLayout) rootView, asiOut1, asiOut2,
          asiOut3, asiOut4, asiSelf1, asiSelf2, asiSelf3, asiSelf4, ivBase, ivEnd, ivLever, ivPre,
          ivTrayLeft, ivTrayRight, llScale, spaceScale, tvAttribute);
    }
    // Example: if only iv_lever is absent, the ten lookups before it pass and id is R.id.iv_lever
    // when the block is left, so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
