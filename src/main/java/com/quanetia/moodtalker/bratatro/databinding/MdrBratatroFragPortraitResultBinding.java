/*
 * Gives callers typed access to the views of mdr_bratatro_frag_portrait_result: two Space views,
 * two ImageViews, a MaskFrameImageView, three LinearDrawImageViews, a plain View and a
 * PagAnimationView. inflate builds the layout and hands the root to bind. bind looks up each id in
 * a fixed order and exits with one NullPointerException naming the first id it cannot find. Only
 * after all the lookups succeed does it cast the root to ConstraintLayout.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.LinearDrawImageView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.MaskFrameImageView;

/**
 * Holds the ten child views of mdr_bratatro_frag_portrait_result under a ConstraintLayout root.
 * findChildViewById returns whatever type is assigned to it. A view declared with a different
 * class in the layout therefore fails with ClassCastException at that assignment.
 */
public final class MdrBratatroFragPortraitResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space areaContent;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final MaskFrameImageView ivAnimal;

  /**
   * ivContent, ivStart and ivTitle share one type, so if two of their ids were exchanged in the
   * layout, the fields would swap silently with no exception.
   */
  @NonNull
  public final LinearDrawImageView ivContent;

  @NonNull
  public final LinearDrawImageView ivStart;

  @NonNull
  public final LinearDrawImageView ivTitle;

  /**
   * Typed only as View, so any view class carrying the id loc_egg satisfies this lookup.
   */
  @NonNull
  public final View locEgg;

  @NonNull
  public final Space pageY;

  @NonNull
  public final PagAnimationView pavPage;

  private MdrBratatroFragPortraitResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space areaContent, @NonNull ImageView btnClose, @NonNull ImageView btnSave,
      @NonNull MaskFrameImageView ivAnimal, @NonNull LinearDrawImageView ivContent,
      @NonNull LinearDrawImageView ivStart, @NonNull LinearDrawImageView ivTitle,
      @NonNull View locEgg, @NonNull Space pageY, @NonNull PagAnimationView pavPage) {
    this.rootView = rootView;
    this.areaContent = areaContent;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.ivAnimal = ivAnimal;
    this.ivContent = ivContent;
    this.ivStart = ivStart;
    this.ivTitle = ivTitle;
    this.locEgg = locEgg;
    this.pageY = pageY;
    this.pavPage = pavPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragPortraitResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragPortraitResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout root instead of the parent; the
    // parent, if given, only provides layout params.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_portrait_result, parent, false);
    if (attachToParent) {
      // attachToParent may be true only when parent is non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragPortraitResultBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    // The ids mix camelCase names such as btnClose with the snake_case loc_egg. Each must match
    // the spelling in the layout exactly, or the lookup returns null and bind throws.
    missingId: {
      id = R.id.areaContent;
      Space areaContent = ViewBindings.findChildViewById(rootView, id);
      if (areaContent == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ivAnimal;
      MaskFrameImageView ivAnimal = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimal == null) {
        break missingId;
      }

      id = R.id.ivContent;
      LinearDrawImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ivStart;
      LinearDrawImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      LinearDrawImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // The field name locEgg differs from its id loc_egg, so renaming one leaves the other
      // unchanged.
      id = R.id.loc_egg;
      View locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.pageY;
      Space pageY = ViewBindings.findChildViewById(rootView, id);
      if (pageY == null) {
        break missingId;
      }

      id = R.id.pavPage;
      PagAnimationView pavPage = ViewBindings.findChildViewById(rootView, id);
      if (pavPage == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; a root that is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view error.
      return new MdrBratatroFragPortraitResultBinding((ConstraintLayout) rootView, areaContent,
          btnClose, btnSave, ivAnimal, ivContent, ivStart, ivTitle, locEgg, pageY, pavPage);
    }
    // Example: if btnSave is absent, id was last set to R.id.btnSave, so the message ends in
    // id/btnSave and ivAnimal onward are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
