/*
 * Gives typed access to the views of the mdr_bratatro_frag_heal_analyse_sum layout: a chart area,
 * a list holder, three item views, two line views, a scroll container, a title, a Space and an
 * ImageView. Both inflate overloads build a view tree and pass it to bind. bind finds each child
 * by ID under the root and stops at the first absent one with an exception carrying its resource
 * name. bind calls the private constructor only when every lookup succeeds, and the constructor
 * stores the references unchanged, so instances never hold a null field.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.HealAnalyseSumItemView;
import com.quanetia.moodtalker.bratatro.edit.widget.LinearDrawImageView;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;

/**
 * Binding for the mdr_bratatro_frag_heal_analyse_sum layout with twelve required view references.
 * clsPage and the private root are the same object.
 */
public final class MdrBratatroFragHealAnalyseSumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EdgeTransparentView clsChart;

  @NonNull
  public final ConstraintLayout clsList;

  @NonNull
  public final ConstraintLayout clsPage;

  /**
   * item1 to item3 share one type and differ only by ID, so swapping their IDs in the layout swaps
   * which field receives which view.
   */
  @NonNull
  public final HealAnalyseSumItemView item1;

  @NonNull
  public final HealAnalyseSumItemView item2;

  @NonNull
  public final HealAnalyseSumItemView item3;

  @NonNull
  public final LinearDrawImageView lineBottom;

  @NonNull
  public final LinearDrawImageView lineCenter;

  @NonNull
  public final Space locEgg;

  @NonNull
  public final ScrollView sclContent;

  @NonNull
  public final AppCompatTextView topTitle;

  @NonNull
  public final ImageView vSpace;

  private MdrBratatroFragHealAnalyseSumBinding(@NonNull ConstraintLayout rootView,
      @NonNull EdgeTransparentView clsChart, @NonNull ConstraintLayout clsList,
      @NonNull ConstraintLayout clsPage, @NonNull HealAnalyseSumItemView item1,
      @NonNull HealAnalyseSumItemView item2, @NonNull HealAnalyseSumItemView item3,
      @NonNull LinearDrawImageView lineBottom, @NonNull LinearDrawImageView lineCenter,
      @NonNull Space locEgg, @NonNull ScrollView sclContent, @NonNull AppCompatTextView topTitle,
      @NonNull ImageView vSpace) {
    this.rootView = rootView;
    this.clsChart = clsChart;
    this.clsList = clsList;
    this.clsPage = clsPage;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.lineBottom = lineBottom;
    this.lineCenter = lineCenter;
    this.locEgg = locEgg;
    this.sclContent = sclContent;
    this.topTitle = topTitle;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragHealAnalyseSumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragHealAnalyseSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; the parent, if there is one, only supplies layout params.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_analyse_sum, parent, false);
    // Attaching needs a non-null parent; the one-argument overload passes false, so it never
    // reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragHealAnalyseSumBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Success exits by the return at the end of the block; any break falls to the throw below with
    // id naming the failed lookup. For example, a layout without item2 produces a message naming
    // the item2 resource, after item1 has already been found.
    missingId: {
      id = R.id.cls_chart;
      EdgeTransparentView clsChart = ViewBindings.findChildViewById(rootView, id);
      if (clsChart == null) {
        break missingId;
      }

      id = R.id.cls_list;
      ConstraintLayout clsList = ViewBindings.findChildViewById(rootView, id);
      if (clsList == null) {
        break missingId;
      }

      // clsPage comes from casting the root rather than from a lookup, so it sits between the
      // cls_list and item1 checks without updating id. A root that is not a ConstraintLayout
      // throws ClassCastException here, before item1 is searched.
      ConstraintLayout clsPage = (ConstraintLayout) rootView;

      id = R.id.item1;
      HealAnalyseSumItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      HealAnalyseSumItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      HealAnalyseSumItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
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

      id = R.id.scl_content;
      ScrollView sclContent = ViewBindings.findChildViewById(rootView, id);
      if (sclContent == null) {
        break missingId;
      }

      id = R.id.topTitle;
      AppCompatTextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // v_space is checked last, so all eleven lookups must pass before any binding exists.
      id = R.id.v_space;
      ImageView vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as clsPage, through the same cast used for clsPage
      // above.
      return new MdrBratatroFragHealAnalyseSumBinding((ConstraintLayout) rootView, clsChart,
          clsList, clsPage, item1, item2, item3, lineBottom, lineCenter, locEgg, sclContent,
          topTitle, vSpace);
    }
    // getResourceName runs only on failure, so a successful bind does no resource name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
