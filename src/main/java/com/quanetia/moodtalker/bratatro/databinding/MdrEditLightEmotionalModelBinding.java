/*
 * Binds the mdr_edit_light_emotional_model layout, whose root is a ConstraintLayout, to typed
 * final fields for its twenty-two named children: FrameLayouts, LinearDrawImageViews, ImageViews,
 * a Space and ThinBoldTextViews. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated root to bind. Both routes end in bind, which resolves
 * every child ID and only then calls the private constructor. An instance therefore exists only
 * when all twenty-two children were found, so its fields can be read without null checks, and it
 * keeps no other state.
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
import com.quanetia.moodtalker.bratatro.edit.widget.LinearDrawImageView;
import com.quanetia.widgets.text.ThinBoldTextView;

/**
 * Every field is final and set once, so an instance stays tied to the single view tree that was
 * passed to bind.
 */
public final class MdrEditLightEmotionalModelBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed ConstraintLayout because bind casts the
   * root to that class before building the instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout briefLeft;

  @NonNull
  public final FrameLayout briefRight;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ConstraintLayout flow;

  @NonNull
  public final FrameLayout forkLeftLine;

  @NonNull
  public final LinearDrawImageView forkRightLine;

  @NonNull
  public final LinearDrawImageView ivForkLeftLine;

  @NonNull
  public final LinearDrawImageView lineLeft;

  @NonNull
  public final LinearDrawImageView lineRight;

  @NonNull
  public final Space locEgg;

  @NonNull
  public final FrameLayout resultCellLeft;

  @NonNull
  public final FrameLayout resultCellRight;

  @NonNull
  public final ImageView resultLeft;

  @NonNull
  public final ImageView resultRight;

  @NonNull
  public final ImageView tabLeft;

  @NonNull
  public final ImageView tabRight;

  @NonNull
  public final ImageView titleEvent;

  @NonNull
  public final ThinBoldTextView tvBriefLeft;

  @NonNull
  public final ThinBoldTextView tvBriefRight;

  @NonNull
  public final ThinBoldTextView tvEvent;

  @NonNull
  public final ThinBoldTextView tvResultLeft;

  @NonNull
  public final ThinBoldTextView tvResultRight;

  /**
   * Private, so bind is the only way to create an instance. Several parameters share a type (six
   * FrameLayouts, four LinearDrawImageViews, five ImageViews, five ThinBoldTextViews), so a
   * swapped argument in the call from bind would still compile but would wire a field to the wrong
   * view.
   */
  private MdrEditLightEmotionalModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout briefLeft, @NonNull FrameLayout briefRight,
      @NonNull FrameLayout flTitle, @NonNull ConstraintLayout flow, @NonNull FrameLayout forkLeftLine,
      @NonNull LinearDrawImageView forkRightLine, @NonNull LinearDrawImageView ivForkLeftLine,
      @NonNull LinearDrawImageView lineLeft, @NonNull LinearDrawImageView lineRight,
      @NonNull Space locEgg, @NonNull FrameLayout resultCellLeft, @NonNull FrameLayout resultCellRight,
      @NonNull ImageView resultLeft, @NonNull ImageView resultRight, @NonNull ImageView tabLeft,
      @NonNull ImageView tabRight, @NonNull ImageView titleEvent, @NonNull ThinBoldTextView tvBriefLeft,
      @NonNull ThinBoldTextView tvBriefRight, @NonNull ThinBoldTextView tvEvent,
      @NonNull ThinBoldTextView tvResultLeft, @NonNull ThinBoldTextView tvResultRight) {
    this.rootView = rootView;
    this.briefLeft = briefLeft;
    this.briefRight = briefRight;
    this.flTitle = flTitle;
    this.flow = flow;
    this.forkLeftLine = forkLeftLine;
    this.forkRightLine = forkRightLine;
    this.ivForkLeftLine = ivForkLeftLine;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.locEgg = locEgg;
    this.resultCellLeft = resultCellLeft;
    this.resultCellRight = resultCellRight;
    this.resultLeft = resultLeft;
    this.resultRight = resultRight;
    this.tabLeft = tabLeft;
    this.tabRight = tabRight;
    this.titleEvent = titleEvent;
    this.tvBriefLeft = tvBriefLeft;
    this.tvBriefRight = tvBriefRight;
    this.tvEvent = tvEvent;
    this.tvResultLeft = tvResultLeft;
    this.tvResultRight = tvResultRight;
  }

  /**
   * Returns the same root view that bind received; add it to a hierarchy or pass it to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container,
   * and the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static MdrEditLightEmotionalModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null whenever attachToParent is true, because it is then dereferenced
   * for addView.
   */
  @NonNull
  public static MdrEditLightEmotionalModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params suited to
    // that parent while leaving attachment to the next step. With attachToRoot true, inflate would
    // return the parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.mdr_edit_light_emotional_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout, because the cast before construction fails with
   * ClassCastException otherwise.
   */
  @NonNull
  public static MdrEditLightEmotionalModelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed. For
    // example, if briefLeft and tvEvent are both absent, the error names briefLeft, because
    // lookups stop at the first miss.
    missingId: {
      id = R.id.briefLeft;
      FrameLayout briefLeft = ViewBindings.findChildViewById(rootView, id);
      if (briefLeft == null) {
        break missingId;
      }

      id = R.id.briefRight;
      FrameLayout briefRight = ViewBindings.findChildViewById(rootView, id);
      if (briefRight == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.flow;
      ConstraintLayout flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.forkLeftLine;
      FrameLayout forkLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (forkLeftLine == null) {
        break missingId;
      }

      id = R.id.forkRightLine;
      LinearDrawImageView forkRightLine = ViewBindings.findChildViewById(rootView, id);
      if (forkRightLine == null) {
        break missingId;
      }

      id = R.id.ivForkLeftLine;
      LinearDrawImageView ivForkLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (ivForkLeftLine == null) {
        break missingId;
      }

      id = R.id.lineLeft;
      LinearDrawImageView lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.lineRight;
      LinearDrawImageView lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      // This lookup uses the underscored resource ID loc_egg while the field is locEgg, so the
      // layout's Space must carry that ID, and a failure here reports loc_egg.
      id = R.id.loc_egg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.resultCellLeft;
      FrameLayout resultCellLeft = ViewBindings.findChildViewById(rootView, id);
      if (resultCellLeft == null) {
        break missingId;
      }

      id = R.id.resultCellRight;
      FrameLayout resultCellRight = ViewBindings.findChildViewById(rootView, id);
      if (resultCellRight == null) {
        break missingId;
      }

      id = R.id.resultLeft;
      ImageView resultLeft = ViewBindings.findChildViewById(rootView, id);
      if (resultLeft == null) {
        break missingId;
      }

      id = R.id.resultRight;
      ImageView resultRight = ViewBindings.findChildViewById(rootView, id);
      if (resultRight == null) {
        break missingId;
      }

      id = R.id.tabLeft;
      ImageView tabLeft = ViewBindings.findChildViewById(rootView, id);
      if (tabLeft == null) {
        break missingId;
      }

      id = R.id.tabRight;
      ImageView tabRight = ViewBindings.findChildViewById(rootView, id);
      if (tabRight == null) {
        break missingId;
      }

      id = R.id.titleEvent;
      ImageView titleEvent = ViewBindings.findChildViewById(rootView, id);
      if (titleEvent == null) {
        break missingId;
      }

      id = R.id.tvBriefLeft;
      ThinBoldTextView tvBriefLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBriefLeft == null) {
        break missingId;
      }

      id = R.id.tvBriefRight;
      ThinBoldTextView tvBriefRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBriefRight == null) {
        break missingId;
      }

      id = R.id.tvEvent;
      ThinBoldTextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tvResultLeft;
      ThinBoldTextView tvResultLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvResultLeft == null) {
        break missingId;
      }

      id = R.id.tvResultRight;
      ThinBoldTextView tvResultRight = ViewBindings.findChildViewById(rootView, id);
      if (tvResultRight == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view; the argument order mirrors the
      // constructor's parameter list.
      return new MdrEditLightEmotionalModelBinding((ConstraintLayout) rootView, briefLeft,
          briefRight, flTitle, flow, forkLeftLine, forkRightLine, ivForkLeftLine, lineLeft,
          lineRight, locEgg, resultCellLeft, resultCellRight, resultLeft, resultRight, tabLeft,
          tabRight, titleEvent, tvBriefLeft, tvBriefRight, tvEvent, tvResultLeft, tvResultRight);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view. It throws Resources.NotFoundException if the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException at bind time rather than later, when a
    // field would be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
