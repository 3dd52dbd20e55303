/*
 * Wraps the heal swot page layout and holds typed references to ten of its views, among them two
 * nested ConstraintLayouts and four QuadrantItemView cells. inflate builds the tree and hands it
 * to bind, which resolves the ids one by one in declaration order. bind either returns a complete
 * binding or throws for the first missing id. The fields are final and set once in the private
 * constructor, so the same view references stay for the life of the instance.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.QuadrantItemView;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Binding of mdr_bratatro_frag_heal_swot.xml: its root and the views that the code looks up.
 */
public final class MdrBratatroFragHealSwotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by cls_page, separate from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clsPage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AssetsSVGAImageView asiDimension;

  /**
   * Declared with the same type as clsPage, so swapping the cls_page and cls_chart ids in the
   * layout would not be caught by any type check.
   */
  @NonNull
  public final ConstraintLayout clsChart;

  /**
   * tvInner and tvOuter are plain TextViews told apart from tvTitle only by their ids.
   */
  @NonNull
  public final TextView tvInner;

  @NonNull
  public final TextView tvOuter;

  /**
   * The four quadrant fields share one type, so bind distinguishes them only by qd_strength,
   * qd_weakness, qd_opportunity and qd_threat.
   */
  @NonNull
  public final QuadrantItemView qdStrength;

  @NonNull
  public final QuadrantItemView qdWeakness;

  @NonNull
  public final QuadrantItemView qdOpportunity;

  @NonNull
  public final QuadrantItemView qdThreat;

  /**
   * Receives views that bind has already checked for null; nothing is checked here.
   */
  private MdrBratatroFragHealSwotBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clsPage, @NonNull TextView tvTitle, @NonNull AssetsSVGAImageView asiDimension, @NonNull ConstraintLayout clsChart, @NonNull TextView tvInner, @NonNull TextView tvOuter, @NonNull QuadrantItemView qdStrength, @NonNull QuadrantItemView qdWeakness, @NonNull QuadrantItemView qdOpportunity, @NonNull QuadrantItemView qdThreat) {
    this.rootView = rootView;
    this.clsPage = clsPage;
    this.tvTitle = tvTitle;
    this.asiDimension = asiDimension;
    this.clsChart = clsChart;
    this.tvInner = tvInner;
    this.tvOuter = tvOuter;
    this.qdStrength = qdStrength;
    this.qdWeakness = qdWeakness;
    this.qdOpportunity = qdOpportunity;
    this.qdThreat = qdThreat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragHealSwotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragHealSwotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the root while attach stays false; adding to parent is done
    // explicitly next and requires parent to be non-null.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_swot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragHealSwotBinding bind(@NonNull View rootView) {
    // If the layout lacked both tv_title and qd_threat, id would be tv_title at the break, since
    // tv_title is tried second and the block exits there.
    int id;
    missingId: {
      id = R.id.cls_page;
      ConstraintLayout clsPage = ViewBindings.findChildViewById(rootView, id);
      if (clsPage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.asi_dimension;
      AssetsSVGAImageView asiDimension = ViewBindings.findChildViewById(rootView, id);
      if (asiDimension == null) {
        break missingId;
      }

      id = R.id.cls_chart;
      ConstraintLayout clsChart = ViewBindings.findChildViewById(rootView, id);
      if (clsChart == null) {
        break missingId;
      }

      id = R.id.tv_inner;
      TextView tvInner = ViewBindings.findChildViewById(rootView, id);
      if (tvInner == null) {
        break missingId;
      }

      id = R.id.tv_outer;
      TextView tvOuter = ViewBindings.findChildViewById(rootView, id);
      if (tvOuter == null) {
        break missingId;
      }

      id = R.id.qd_strength;
      QuadrantItemView qdStrength = ViewBindings.findChildViewById(rootView, id);
      if (qdStrength == null) {
        break missingId;
      }

      id = R.id.qd_weakness;
      QuadrantItemView qdWeakness = ViewBindings.findChildViewById(rootView, id);
      if (qdWeakness == null) {
        break missingId;
      }

      id = R.id.qd_opportunity;
      QuadrantItemView qdOpportunity = ViewBindings.findChildViewById(rootView, id);
      if (qdOpportunity == null) {
        break missingId;
      }

      id = R.id.qd_threat;
      QuadrantItemView qdThreat = ViewBindings.findChildViewById(rootView, id);
      if (qdThreat == null) {
        break missingId;
      }

      // Reached only after all ten lookups return views; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new MdrBratatroFragHealSwotBinding((ConstraintLayout) rootView, clsPage, tvTitle, asiDimension, clsChart, tvInner, tvOuter, qdStrength, qdWeakness, qdOpportunity, qdThreat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
