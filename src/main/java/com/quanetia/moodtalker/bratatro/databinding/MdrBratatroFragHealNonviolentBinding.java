/*
 * Holds typed references to the views of the mdr_bratatro_frag_heal_nonviolent layout, so callers
 * can use them without repeated lookups. inflate builds the layout and passes its root to bind,
 * and bind can also be called on a root inflated elsewhere. bind looks up seventeen child views by
 * ID in a fixed order and throws at the first one it cannot find, so a returned binding never has
 * a null field. The root ConstraintLayout is exposed twice, as the value of getRoot and as the
 * public clsPage field.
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
import com.quanetia.moodtalker.bratatro.edit.widget.CompareTitleView;
import com.quanetia.moodtalker.bratatro.edit.widget.OptionDescView;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;

public final class MdrBratatroFragHealNonviolentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind stores this same object in clsPage.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EdgeTransparentView clsChart;

  /**
   * Same object as rootView: bind takes it from a cast of the root, because the child lookups only
   * search beneath the root.
   */
  @NonNull
  public final ConstraintLayout clsPage;

  @NonNull
  public final Space locEgg;

  @NonNull
  public final OptionDescView odBlame1;

  @NonNull
  public final OptionDescView odBlame2;

  @NonNull
  public final OptionDescView odDemand1;

  @NonNull
  public final OptionDescView odDemand2;

  @NonNull
  public final OptionDescView odOrder1;

  @NonNull
  public final OptionDescView odOrder2;

  @NonNull
  public final OptionDescView odReview1;

  @NonNull
  public final OptionDescView odReview2;

  @NonNull
  public final ScrollView sclContent;

  @NonNull
  public final CompareTitleView ttBlame;

  @NonNull
  public final CompareTitleView ttDemand;

  @NonNull
  public final CompareTitleView ttOrder;

  @NonNull
  public final CompareTitleView ttReview;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ImageView vSpace;

  /**
   * Private, so instances come only from bind, which passes in views it has already found and
   * null-checked.
   */
  private MdrBratatroFragHealNonviolentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EdgeTransparentView clsChart, @NonNull ConstraintLayout clsPage,
      @NonNull Space locEgg, @NonNull OptionDescView odBlame1, @NonNull OptionDescView odBlame2,
      @NonNull OptionDescView odDemand1, @NonNull OptionDescView odDemand2,
      @NonNull OptionDescView odOrder1, @NonNull OptionDescView odOrder2,
      @NonNull OptionDescView odReview1, @NonNull OptionDescView odReview2,
      @NonNull ScrollView sclContent, @NonNull CompareTitleView ttBlame,
      @NonNull CompareTitleView ttDemand, @NonNull CompareTitleView ttOrder,
      @NonNull CompareTitleView ttReview, @NonNull AppCompatTextView tvTitle,
      @NonNull ImageView vSpace) {
    this.rootView = rootView;
    this.clsChart = clsChart;
    this.clsPage = clsPage;
    this.locEgg = locEgg;
    this.odBlame1 = odBlame1;
    this.odBlame2 = odBlame2;
    this.odDemand1 = odDemand1;
    this.odDemand2 = odDemand2;
    this.odOrder1 = odOrder1;
    this.odOrder2 = odOrder2;
    this.odReview1 = odReview1;
    this.odReview2 = odReview2;
    this.sclContent = sclContent;
    this.ttBlame = ttBlame;
    this.ttDemand = ttDemand;
    this.ttOrder = ttOrder;
    this.ttReview = ttReview;
    this.tvTitle = tvTitle;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * until a container gives it some.
   */
  @NonNull
  public static MdrBratatroFragHealNonviolentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToParent false, and the root is added by hand when asked.
   * Passing parent still lets the inflater build layout params that suit that parent. A true
   * attachToParent needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static MdrBratatroFragHealNonviolentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_nonviolent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a complete binding or throws. rootView must be a ConstraintLayout; otherwise
   * the cast that produces clsPage fails with ClassCastException.
   */
  @NonNull
  public static MdrBratatroFragHealNonviolentBinding bind(@NonNull View rootView) {
    // Set before each search, so after any break it holds the ID of the view that was not found.
    int id;
    // A failed lookup breaks out of this labeled block, skips the constructor and reaches the
    // exception below. For example, if od_order1 is absent, id equals R.id.od_order1 and the
    // message names that resource.
    missingId: {
      id = R.id.cls_chart;
      // The generic result is cast to the declared type, so a view that has this ID but a
      // different class throws ClassCastException instead of being reported as missing.
      EdgeTransparentView clsChart = ViewBindings.findChildViewById(rootView, id);
      if (clsChart == null) {
        break missingId;
      }

      // No null check is needed here, since this is the view the caller passed in.
      ConstraintLayout clsPage = (ConstraintLayout) rootView;

      id = R.id.loc_egg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.od_blame1;
      OptionDescView odBlame1 = ViewBindings.findChildViewById(rootView, id);
      if (odBlame1 == null) {
        break missingId;
      }

      id = R.id.od_blame2;
      OptionDescView odBlame2 = ViewBindings.findChildViewById(rootView, id);
      if (odBlame2 == null) {
        break missingId;
      }

      id = R.id.od_demand1;
      OptionDescView odDemand1 = ViewBindings.findChildViewById(rootView, id);
      if (odDemand1 == null) {
        break missingId;
      }

      id = R.id.od_demand2;
      OptionDescView odDemand2 = ViewBindings.findChildViewById(rootView, id);
      if (odDemand2 == null) {
        break missingId;
      }

      id = R.id.od_order1;
      OptionDescView odOrder1 = ViewBindings.findChildViewById(rootView, id);
      if (odOrder1 == null) {
        break missingId;
      }

      id = R.id.od_order2;
      OptionDescView odOrder2 = ViewBindings.findChildViewById(rootView, id);
      if (odOrder2 == null) {
        break missingId;
      }

      id = R.id.od_review1;
      OptionDescView odReview1 = ViewBindings.findChildViewById(rootView, id);
      if (odReview1 == null) {
        break missingId;
      }

      id = R.id.od_review2;
      OptionDescView odReview2 = ViewBindings.findChildViewById(rootView, id);
      if (odReview2 == null) {
        break missingId;
      }

      id = R.id.scl_content;
      ScrollView sclContent = ViewBindings.findChildViewById(rootView, id);
      if (sclContent == null) {
        break missingId;
      }

      id = R.id.tt_blame;
      CompareTitleView ttBlame = ViewBindings.findChildViewById(rootView, id);
      if (ttBlame == null) {
        break missingId;
      }

      id = R.id.tt_demand;
      CompareTitleView ttDemand = ViewBindings.findChildViewById(rootView, id);
      if (ttDemand == null) {
        break missingId;
      }

      id = R.id.tt_order;
      CompareTitleView ttOrder = ViewBindings.findChildViewById(rootView, id);
      if (ttOrder == null) {
        break missingId;
      }

      id = R.id.tt_review;
      CompareTitleView ttReview = ViewBindings.findChildViewById(rootView, id);
      if (ttReview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_space;
      ImageView vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so each field of the new binding is non-null.
      return new MdrBratatroFragHealNonviolentBinding((ConstraintLayout) rootView, clsChart,
          clsPage, locEgg, odBlame1, odBlame2, odDemand1, odDemand2, odOrder1, odOrder2, odReview1,
          odReview2, sclContent, ttBlame, ttDemand, ttOrder, ttReview, tvTitle, vSpace);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which makes the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException naming the view, instead of as a
    // null field when the view is used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
