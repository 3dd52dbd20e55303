/*
 * Keeps typed references to the twelve child views of the mdr_edit_light_goal_step layout and to
 * its root ConstraintLayout. The two inflate overloads create the view tree from that layout and
 * hand its root to bind. bind resolves each child by id in a fixed order and builds the holder
 * through the private constructor only when every lookup succeeds. If any view is absent, bind
 * throws a NullPointerException carrying the resource name of the first absent id. Callers then
 * use getRoot to place the tree and the public fields to reach individual views.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.GoalPathView;
import com.quanetia.moodtalker.bratatro.edit.widget.GoalRevealTextView;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;

public final class MdrEditLightGoalStepBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once in the constructor. Because bind rejects any
   * missing view, none of these fields is ever null.
   */
  @NonNull
  public final ImageView goalStepArrow;

  @NonNull
  public final ConstraintLayout goalStepContent;

  @NonNull
  public final ImageView goalStepDot;

  @NonNull
  public final ImageView goalStepDotAccent;

  @NonNull
  public final ImageView goalStepFlag;

  @NonNull
  public final ImageView goalStepFlagDecoration;

  @NonNull
  public final GoalRevealTextView goalStepGoalText;

  @NonNull
  public final GoalPathView goalStepPath;

  @NonNull
  public final NestedScrollView goalStepScroll;

  @NonNull
  public final AppCompatTextView goalStepSmallText;

  @NonNull
  public final Space locEgg;

  @NonNull
  public final EdgeTransparentView tlContent;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after all twelve
   * lookups return views.
   */
  private MdrEditLightGoalStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView goalStepArrow, @NonNull ConstraintLayout goalStepContent,
      @NonNull ImageView goalStepDot, @NonNull ImageView goalStepDotAccent,
      @NonNull ImageView goalStepFlag, @NonNull ImageView goalStepFlagDecoration,
      @NonNull GoalRevealTextView goalStepGoalText, @NonNull GoalPathView goalStepPath,
      @NonNull NestedScrollView goalStepScroll, @NonNull AppCompatTextView goalStepSmallText,
      @NonNull Space locEgg, @NonNull EdgeTransparentView tlContent) {
    this.rootView = rootView;
    this.goalStepArrow = goalStepArrow;
    this.goalStepContent = goalStepContent;
    this.goalStepDot = goalStepDot;
    this.goalStepDotAccent = goalStepDotAccent;
    this.goalStepFlag = goalStepFlag;
    this.goalStepFlagDecoration = goalStepFlagDecoration;
    this.goalStepGoalText = goalStepGoalText;
    this.goalStepPath = goalStepPath;
    this.goalStepScroll = goalStepScroll;
    this.goalStepSmallText = goalStepSmallText;
    this.locEgg = locEgg;
    this.tlContent = tlContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrEditLightGoalStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrEditLightGoalStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent build layout params for the
    // root. inflate then still returns the layout's root view, which bind needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.mdr_edit_light_goal_step, parent, false);
    // When this flag is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrEditLightGoalStepBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    // Any break jumps past the return to the exception below, and id still holds the failed
    // lookup's id. For example, with goalStepScroll absent, the eight lookups from goalStepArrow
    // through goalStepPath succeed, the ninth breaks, and the message names goalStepScroll.
    missingId: {
      id = R.id.goalStepArrow;
      ImageView goalStepArrow = ViewBindings.findChildViewById(rootView, id);
      if (goalStepArrow == null) {
        break missingId;
      }

      id = R.id.goalStepContent;
      // The lookup searches only views below rootView, so this ConstraintLayout is never the root
      // itself.
      ConstraintLayout goalStepContent = ViewBindings.findChildViewById(rootView, id);
      if (goalStepContent == null) {
        break missingId;
      }

      id = R.id.goalStepDot;
      ImageView goalStepDot = ViewBindings.findChildViewById(rootView, id);
      if (goalStepDot == null) {
        break missingId;
      }

      id = R.id.goalStepDotAccent;
      ImageView goalStepDotAccent = ViewBindings.findChildViewById(rootView, id);
      if (goalStepDotAccent == null) {
        break missingId;
      }

      id = R.id.goalStepFlag;
      ImageView goalStepFlag = ViewBindings.findChildViewById(rootView, id);
      if (goalStepFlag == null) {
        break missingId;
      }

      id = R.id.goalStepFlagDecoration;
      ImageView goalStepFlagDecoration = ViewBindings.findChildViewById(rootView, id);
      if (goalStepFlagDecoration == null) {
        break missingId;
      }

      id = R.id.goalStepGoalText;
      GoalRevealTextView goalStepGoalText = ViewBindings.findChildViewById(rootView, id);
      if (goalStepGoalText == null) {
        break missingId;
      }

      id = R.id.goalStepPath;
      GoalPathView goalStepPath = ViewBindings.findChildViewById(rootView, id);
      if (goalStepPath == null) {
        break missingId;
      }

      id = R.id.goalStepScroll;
      NestedScrollView goalStepScroll = ViewBindings.findChildViewById(rootView, id);
      if (goalStepScroll == null) {
        break missingId;
      }

      id = R.id.goalStepSmallText;
      AppCompatTextView goalStepSmallText = ViewBindings.findChildViewById(rootView, id);
      if (goalStepSmallText == null) {
        break missingId;
      }

      id = R.id.locEgg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.tlContent;
      EdgeTransparentView tlContent = ViewBindings.findChildViewById(rootView, id);
      if (tlContent == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException.
      return new MdrEditLightGoalStepBinding((ConstraintLayout) rootView, goalStepArrow,
          goalStepContent, goalStepDot, goalStepDotAccent, goalStepFlag, goalStepFlagDecoration,
          goalStepGoalText, goalStepPath, goalStepScroll, goalStepSmallText, locEgg, tlContent);
    }
    // getResourceName gives the id's name in package:type/entry form, which makes the exception
    // message readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
