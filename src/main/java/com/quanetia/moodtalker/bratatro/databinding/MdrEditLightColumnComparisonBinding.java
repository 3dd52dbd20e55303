/*
 * Binds the mdr_edit_light_column_comparison layout to twenty typed child views, arranged as
 * mirrored left and right groups. There are three FrameLayouts and three ThinBoldTextViews per
 * side, a LinearDrawImageView line per side, and sheet labels per side, plus a title, an image, a
 * Space and a nested table. inflate creates the tree and defers to bind. bind resolves every id in
 * a fixed order and builds the instance only when all twenty are present. Otherwise it throws,
 * naming the first id that was missing.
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
import com.quanetia.moodtalker.bratatro.edit.widget.LinearDrawImageView;
import com.quanetia.widgets.text.ThinBoldTextView;

public final class MdrEditLightColumnComparisonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVS;

  /**
   * The six FrameLayout fields are looked up separately from the six ThinBoldTextView fields whose
   * names match them; bind does not check that one sits inside the other.
   */
  @NonNull
  public final FrameLayout leftBottom;

  @NonNull
  public final FrameLayout leftCenter;

  @NonNull
  public final FrameLayout leftTop;

  /**
   * lineLeft and lineRight must be LinearDrawImageView instances in the layout; a plain ImageView
   * under that id fails the typed assignment in bind.
   */
  @NonNull
  public final LinearDrawImageView lineLeft;

  @NonNull
  public final LinearDrawImageView lineRight;

  /**
   * Bound from the id loc_egg, whose underscore spelling differs from the field name.
   */
  @NonNull
  public final Space locEgg;

  @NonNull
  public final FrameLayout rightBottom;

  @NonNull
  public final FrameLayout rightCenter;

  @NonNull
  public final FrameLayout rightTop;

  /**
   * A ConstraintLayout found by id beneath the root, so it is a second object besides rootView
   * even though both share the same class.
   */
  @NonNull
  public final ConstraintLayout table;

  @NonNull
  public final ThinBoldTextView tvLeftBottom;

  @NonNull
  public final ThinBoldTextView tvLeftCenter;

  @NonNull
  public final ThinBoldTextView tvLeftTop;

  @NonNull
  public final ThinBoldTextView tvRightBottom;

  @NonNull
  public final ThinBoldTextView tvRightCenter;

  @NonNull
  public final ThinBoldTextView tvRightTop;

  @NonNull
  public final TextView tvSheetLeft;

  @NonNull
  public final TextView tvSheetRight;

  /**
   * Typed as AppCompatTextView, unlike the two sheet labels, so the view under tvTitle must be
   * that class or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that bind is the only way to obtain an instance; its argument order must match the
   * single call in bind, since many parameters share a type and a swap would still compile.
   */
  private MdrEditLightColumnComparisonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVS, @NonNull FrameLayout leftBottom, @NonNull FrameLayout leftCenter,
      @NonNull FrameLayout leftTop, @NonNull LinearDrawImageView lineLeft,
      @NonNull LinearDrawImageView lineRight, @NonNull Space locEgg,
      @NonNull FrameLayout rightBottom, @NonNull FrameLayout rightCenter,
      @NonNull FrameLayout rightTop, @NonNull ConstraintLayout table,
      @NonNull ThinBoldTextView tvLeftBottom, @NonNull ThinBoldTextView tvLeftCenter,
      @NonNull ThinBoldTextView tvLeftTop, @NonNull ThinBoldTextView tvRightBottom,
      @NonNull ThinBoldTextView tvRightCenter, @NonNull ThinBoldTextView tvRightTop,
      @NonNull TextView tvSheetLeft, @NonNull TextView tvSheetRight,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivVS = ivVS;
    this.leftBottom = leftBottom;
    this.leftCenter = leftCenter;
    this.leftTop = leftTop;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.locEgg = locEgg;
    this.rightBottom = rightBottom;
    this.rightCenter = rightCenter;
    this.rightTop = rightTop;
    this.table = table;
    this.tvLeftBottom = tvLeftBottom;
    this.tvLeftCenter = tvLeftCenter;
    this.tvLeftTop = tvLeftTop;
    this.tvRightBottom = tvRightBottom;
    this.tvRightCenter = tvRightCenter;
    this.tvRightTop = tvRightTop;
    this.tvSheetLeft = tvSheetLeft;
    this.tvSheetRight = tvSheetRight;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the exact view passed to bind, so showing it shows every bound child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrEditLightColumnComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrEditLightColumnComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps bind working on the layout root
    // itself; when attaching, parent must not be null.
    View root = inflater.inflate(R.layout.mdr_edit_light_column_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrEditLightColumnComparisonBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // All twenty lookups share this block; the first null jumps to the throw below with id still
    // holding that view's id, so with leftTop and tvTitle both absent the message names leftTop.
    missingId: {
      id = R.id.ivVS;
      ImageView ivVS = ViewBindings.findChildViewById(rootView, id);
      if (ivVS == null) {
        break missingId;
      }

      id = R.id.leftBottom;
      FrameLayout leftBottom = ViewBindings.findChildViewById(rootView, id);
      if (leftBottom == null) {
        break missingId;
      }

      id = R.id.leftCenter;
      FrameLayout leftCenter = ViewBindings.findChildViewById(rootView, id);
      if (leftCenter == null) {
        break missingId;
      }

      id = R.id.leftTop;
      FrameLayout leftTop = ViewBindings.findChildViewById(rootView, id);
      if (leftTop == null) {
        break missingId;
      }

      id = R.id.lineLeft;
      // findChildViewById is generic, so a view of the wrong class under this id throws
      // ClassCastException at this assignment rather than returning null.
      LinearDrawImageView lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.lineRight;
      LinearDrawImageView lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.loc_egg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.rightBottom;
      FrameLayout rightBottom = ViewBindings.findChildViewById(rootView, id);
      if (rightBottom == null) {
        break missingId;
      }

      id = R.id.rightCenter;
      FrameLayout rightCenter = ViewBindings.findChildViewById(rootView, id);
      if (rightCenter == null) {
        break missingId;
      }

      id = R.id.rightTop;
      FrameLayout rightTop = ViewBindings.findChildViewById(rootView, id);
      if (rightTop == null) {
        break missingId;
      }

      id = R.id.table;
      ConstraintLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.tvLeftBottom;
      ThinBoldTextView tvLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBottom == null) {
        break missingId;
      }

      id = R.id.tvLeftCenter;
      ThinBoldTextView tvLeftCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftCenter == null) {
        break missingId;
      }

      id = R.id.tvLeftTop;
      ThinBoldTextView tvLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTop == null) {
        break missingId;
      }

      id = R.id.tvRightBottom;
      ThinBoldTextView tvRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBottom == null) {
        break missingId;
      }

      id = R.id.tvRightCenter;
      ThinBoldTextView tvRightCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvRightCenter == null) {
        break missingId;
      }

      id = R.id.tvRightTop;
      ThinBoldTextView tvRightTop = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTop == null) {
        break missingId;
      }

      id = R.id.tvSheetLeft;
      TextView tvSheetLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetLeft == null) {
        break missingId;
      }

      id = R.id.tvSheetRight;
      TextView tvSheetRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root of the passed tree to be a ConstraintLayout; the cast runs only after
      // every child was found.
      return new MdrEditLightColumnComparisonBinding((ConstraintLayout) rootView, ivVS, leftBottom,
          leftCenter, leftTop, lineLeft, lineRight, locEgg, rightBottom, rightCenter, rightTop,
          table, tvLeftBottom, tvLeftCenter, tvLeftTop, tvRightBottom, tvRightCenter, tvRightTop,
          tvSheetLeft, tvSheetRight, tvTitle);
    }
    // getResourceName gives the package-qualified name of the failing id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
