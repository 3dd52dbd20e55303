/*
 * Keeps direct references to the ten child views of the mdr_edit_light_four_quadrant layout and to
 * its root ConstraintLayout, so callers reach them without repeated id lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up every child by id and
 * calls the private constructor only after all of them are found. A missing child ends bind with a
 * NullPointerException naming the first id not found, so no instance ever holds a null view field.
 * getRoot hands back the top layout for adding to a hierarchy.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.HealQuadrantItemView;
import com.quanetia.moodtalker.bratatro.edit.widget.LinearDrawImageView;

public final class MdrEditLightFourQuadrantBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and reached through getRoot as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearDrawImageView axisX;

  @NonNull
  public final LinearDrawImageView axisY;

  @NonNull
  public final LinearDrawImageView lineBottom;

  @NonNull
  public final LinearDrawImageView lineCenter;

  @NonNull
  public final Space locEgg;

  @NonNull
  public final HealQuadrantItemView quadrantBottomLeft;

  @NonNull
  public final HealQuadrantItemView quadrantBottomRight;

  @NonNull
  public final HealQuadrantItemView quadrantTopLeft;

  @NonNull
  public final HealQuadrantItemView quadrantTopRight;

  @NonNull
  public final AppCompatTextView tvTittle;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private MdrEditLightFourQuadrantBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearDrawImageView axisX, @NonNull LinearDrawImageView axisY,
      @NonNull LinearDrawImageView lineBottom, @NonNull LinearDrawImageView lineCenter,
      @NonNull Space locEgg, @NonNull HealQuadrantItemView quadrantBottomLeft,
      @NonNull HealQuadrantItemView quadrantBottomRight,
      @NonNull HealQuadrantItemView quadrantTopLeft,
      @NonNull HealQuadrantItemView quadrantTopRight, @NonNull AppCompatTextView tvTittle) {
    this.rootView = rootView;
    this.axisX = axisX;
    this.axisY = axisY;
    this.lineBottom = lineBottom;
    this.lineCenter = lineCenter;
    this.locEgg = locEgg;
    this.quadrantBottomLeft = quadrantBottomLeft;
    this.quadrantBottomRight = quadrantBottomRight;
    this.quadrantTopLeft = quadrantTopLeft;
    this.quadrantTopRight = quadrantTopRight;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrEditLightFourQuadrantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrEditLightFourQuadrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply layout params while inflate
    // still returns the layout's own root rather than the parent. Attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.mdr_edit_light_four_quadrant, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrEditLightFourQuadrantBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    // Leaving the block through any break skips the return and falls through to the throw below.
    // Lookups run in this fixed order. For example, if lineBottom and tvTittle are both absent,
    // axisX and axisY succeed, the third lookup breaks, and the error names lineBottom only.
    missingId: {
      id = R.id.axisX;
      LinearDrawImageView axisX = ViewBindings.findChildViewById(rootView, id);
      if (axisX == null) {
        break missingId;
      }

      id = R.id.axisY;
      LinearDrawImageView axisY = ViewBindings.findChildViewById(rootView, id);
      if (axisY == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      LinearDrawImageView lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineCenter;
      LinearDrawImageView lineCenter = ViewBindings.findChildViewById(rootView, id);
      if (lineCenter == null) {
        break missingId;
      }

      id = R.id.loc_egg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.quadrantBottomLeft;
      HealQuadrantItemView quadrantBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (quadrantBottomLeft == null) {
        break missingId;
      }

      id = R.id.quadrantBottomRight;
      HealQuadrantItemView quadrantBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (quadrantBottomRight == null) {
        break missingId;
      }

      id = R.id.quadrantTopLeft;
      HealQuadrantItemView quadrantTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (quadrantTopLeft == null) {
        break missingId;
      }

      id = R.id.quadrantTopRight;
      HealQuadrantItemView quadrantTopRight = ViewBindings.findChildViewById(rootView, id);
      if (quadrantTopRight == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      AppCompatTextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MdrEditLightFourQuadrantBinding((ConstraintLayout) rootView, axisX, axisY,
          lineBottom, lineCenter, locEgg, quadrantBottomLeft, quadrantBottomRight, quadrantTopLeft,
          quadrantTopRight, tvTittle);
    }
    // Turns the numeric id left by the failed lookup into its resource name, in package:type/entry
    // form, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
