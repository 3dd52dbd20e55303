/*
 * Turns the mdr_bratatro_frag_heal_duck_effect layout into typed view references. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up each child by id in a
 * fixed order, reuses the root itself as clsPage, and passes fifteen constructor arguments to the
 * private constructor. If any lookup comes back empty, bind stops at that point and throws a
 * NullPointerException naming the id it was seeking, so a caller gets either a complete binding or
 * none.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;

/**
 * Holds the views of the mdr_bratatro_frag_heal_duck_effect layout. Instances come only from bind,
 * which throws rather than build a partial binding, so every field is non-null.
 */
public final class MdrBratatroFragHealDuckEffectBinding implements ViewBinding {
  /**
   * Same object as clsPage, because bind casts the one root view for both. A change made through
   * one is seen through the other.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiChart;

  @NonNull
  public final AssetsSVGAImageView asiLeft;

  @NonNull
  public final AssetsSVGAImageView asiPoint;

  @NonNull
  public final AssetsSVGAImageView asiRight;

  @NonNull
  public final ImageView bgChart;

  @NonNull
  public final ConstraintLayout clsChart;

  /**
   * Not found by id: this is the root view cast to ConstraintLayout, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout clsPage;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final Space locEgg;

  @NonNull
  public final MultiFadeTextView tvContent;

  @NonNull
  public final AppCompatTextView tvOuter;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final Space vSpace;

  /**
   * Called only from bind after every lookup has succeeded. It stores the references as given and
   * does no checks of its own.
   */
  private MdrBratatroFragHealDuckEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiChart, @NonNull AssetsSVGAImageView asiLeft,
      @NonNull AssetsSVGAImageView asiPoint, @NonNull AssetsSVGAImageView asiRight,
      @NonNull ImageView bgChart, @NonNull ConstraintLayout clsChart,
      @NonNull ConstraintLayout clsPage, @NonNull ImageView ivArrow, @NonNull LinearLayout llTitle,
      @NonNull Space locEgg, @NonNull MultiFadeTextView tvContent,
      @NonNull AppCompatTextView tvOuter, @NonNull AppCompatTextView tvTitle, @NonNull Space vSpace) {
    this.rootView = rootView;
    this.asiChart = asiChart;
    this.asiLeft = asiLeft;
    this.asiPoint = asiPoint;
    this.asiRight = asiRight;
    this.bgChart = bgChart;
    this.clsChart = clsChart;
    this.clsPage = clsPage;
    this.ivArrow = ivArrow;
    this.llTitle = llTitle;
    this.locEgg = locEgg;
    this.tvContent = tvContent;
    this.tvOuter = tvOuter;
    this.tvTitle = tvTitle;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
   * apply the root's layout_ attributes, so the caller must supply layout params when adding the
   * root later.
   */
  @NonNull
  public static MdrBratatroFragHealDuckEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragHealDuckEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, so the parent only supplies layout
    // params and bind runs on the inflated root either way. When attachToParent is true, parent
    // must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_duck_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragHealDuckEffectBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of a missing one is reported below.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the lookup that failed.
    // Lookups run in the listed order, so the first missing view is the one reported. Example: if
    // asi_chart is found but asi_left is not, the block exits with id equal to R.id.asi_left.
    missingId: {
      id = R.id.asi_chart;
      AssetsSVGAImageView asiChart = ViewBindings.findChildViewById(rootView, id);
      if (asiChart == null) {
        break missingId;
      }

      id = R.id.asi_left;
      AssetsSVGAImageView asiLeft = ViewBindings.findChildViewById(rootView, id);
      if (asiLeft == null) {
        break missingId;
      }

      id = R.id.asi_point;
      AssetsSVGAImageView asiPoint = ViewBindings.findChildViewById(rootView, id);
      if (asiPoint == null) {
        break missingId;
      }

      id = R.id.asi_right;
      AssetsSVGAImageView asiRight = ViewBindings.findChildViewById(rootView, id);
      if (asiRight == null) {
        break missingId;
      }

      id = R.id.bg_chart;
      ImageView bgChart = ViewBindings.findChildViewById(rootView, id);
      if (bgChart == null) {
        break missingId;
      }

      id = R.id.cls_chart;
      ConstraintLayout clsChart = ViewBindings.findChildViewById(rootView, id);
      if (clsChart == null) {
        break missingId;
      }

      // The root is reused as clsPage without a lookup. If the layout root is not a
      // ConstraintLayout, this cast throws ClassCastException, which never reaches the
      // missing-view message.
      ConstraintLayout clsPage = (ConstraintLayout) rootView;

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.loc_egg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MultiFadeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_outer;
      AppCompatTextView tvOuter = ViewBindings.findChildViewById(rootView, id);
      if (tvOuter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_space;
      Space vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      return new MdrBratatroFragHealDuckEffectBinding((ConstraintLayout) rootView, asiChart,
          asiLeft, asiPoint, asiRight, bgChart, clsChart, clsPage, ivArrow, llTitle, locEgg,
          tvContent, tvOuter, tvTitle, vSpace);
    }
    // getResourceName gives the full package:type/entry form, so the message reads "Missing
    // required view with ID: <package>:id/asi_left".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
