/*
 * Gives typed, non-null access to thirteen child views of one inflated layout, so callers need no
 * lookups of their own. Callers either pass an existing view to bind, or call an inflate overload,
 * which inflates the layout, may add it to a parent, and then always goes through bind. bind looks
 * the views up by ID in a fixed order and builds the object only when every one is found. The
 * first missing ID stops the search and is reported by resource name in a NullPointerException.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.LinearDrawImageView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;

/**
 * Instances come only from bind, because the constructor is private, so every public field holds a
 * view that was actually found under the root.
 */
public final class MdrEditLightLifeControlBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and exposed through getRoot instead of as a
   * public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is filled from a generic lookup that is cast at assignment, so a view of another
   * class under this ID fails with ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final ConstraintLayout flow;

  @NonNull
  public final TextView innerItem1;

  @NonNull
  public final TextView innerItem2;

  @NonNull
  public final TextView innerItem3;

  @NonNull
  public final TextView innerTitle;

  @NonNull
  public final LinearDrawImageView innerTitleLine;

  @NonNull
  public final Space locEgg;

  @NonNull
  public final TextView outerItem1;

  @NonNull
  public final TextView outerItem2;

  @NonNull
  public final TextView outerItem3;

  @NonNull
  public final TextView outerTitle;

  @NonNull
  public final LinearDrawImageView outerTitleLine;

  @NonNull
  public final MultiFadeTextView tvTitle;

  /**
   * Stores the views as given and checks nothing, relying on bind to pass only views that were
   * found.
   */
  private MdrEditLightLifeControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flow, @NonNull TextView innerItem1, @NonNull TextView innerItem2,
      @NonNull TextView innerItem3, @NonNull TextView innerTitle,
      @NonNull LinearDrawImageView innerTitleLine, @NonNull Space locEgg,
      @NonNull TextView outerItem1, @NonNull TextView outerItem2, @NonNull TextView outerItem3,
      @NonNull TextView outerTitle, @NonNull LinearDrawImageView outerTitleLine,
      @NonNull MultiFadeTextView tvTitle) {
    this.rootView = rootView;
    this.flow = flow;
    this.innerItem1 = innerItem1;
    this.innerItem2 = innerItem2;
    this.innerItem3 = innerItem3;
    this.innerTitle = innerTitle;
    this.innerTitleLine = innerTitleLine;
    this.locEgg = locEgg;
    this.outerItem1 = outerItem1;
    this.outerItem2 = outerItem2;
    this.outerItem3 = outerItem3;
    this.outerTitle = outerTitle;
    this.outerTitleLine = outerTitleLine;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root instance on every call; this is the view that inflate adds to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrEditLightLifeControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrEditLightLifeControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it, but with attach set to
    // false; with true, LayoutInflater would return the parent rather than the layout root, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.mdr_edit_light_life_control, parent, false);
    // A true attachToParent requires a non-null parent, because parent is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrEditLightLifeControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it holds the failing ID. For example, if flow
    // and innerItem1 are found but innerItem2 is not, the message names innerItem2 and the later
    // views are never searched.
    missingId: {
      id = R.id.flow;
      ConstraintLayout flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.innerItem1;
      TextView innerItem1 = ViewBindings.findChildViewById(rootView, id);
      if (innerItem1 == null) {
        break missingId;
      }

      id = R.id.innerItem2;
      TextView innerItem2 = ViewBindings.findChildViewById(rootView, id);
      if (innerItem2 == null) {
        break missingId;
      }

      id = R.id.innerItem3;
      TextView innerItem3 = ViewBindings.findChildViewById(rootView, id);
      if (innerItem3 == null) {
        break missingId;
      }

      id = R.id.innerTitle;
      TextView innerTitle = ViewBindings.findChildViewById(rootView, id);
      if (innerTitle == null) {
        break missingId;
      }

      id = R.id.innerTitleLine;
      LinearDrawImageView innerTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (innerTitleLine == null) {
        break missingId;
      }

      id = R.id.loc_egg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.outerItem1;
      TextView outerItem1 = ViewBindings.findChildViewById(rootView, id);
      if (outerItem1 == null) {
        break missingId;
      }

      id = R.id.outerItem2;
      TextView outerItem2 = ViewBindings.findChildViewById(rootView, id);
      if (outerItem2 == null) {
        break missingId;
      }

      id = R.id.outerItem3;
      TextView outerItem3 = ViewBindings.findChildViewById(rootView, id);
      if (outerItem3 == null) {
        break missingId;
      }

      id = R.id.outerTitle;
      TextView outerTitle = ViewBindings.findChildViewById(rootView, id);
      if (outerTitle == null) {
        break missingId;
      }

      id = R.id.outerTitleLine;
      LinearDrawImageView outerTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (outerTitleLine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MultiFadeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new MdrEditLightLifeControlBinding((ConstraintLayout) rootView, flow, innerItem1,
          innerItem2, innerItem3, innerTitle, innerTitleLine, locEgg, outerItem1, outerItem2,
          outerItem3, outerTitle, outerTitleLine, tvTitle);
    }
    // Turns the numeric ID into its readable package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a plain NullPointerException, not a dedicated type, when the layout lacks a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
