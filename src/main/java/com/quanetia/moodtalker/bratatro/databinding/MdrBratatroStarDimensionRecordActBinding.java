/*
 * Wraps the root of layout mdr_bratatro_star_dimension_record_act together with typed references
 * to eighteen of its descendants, so callers reach those views without repeated lookups. Both
 * inflate overloads create the view tree and hand it to bind. bind can also be called directly on
 * a tree inflated elsewhere. It finds each view by id in a fixed order and passes the results to
 * the private constructor only after all of them are found. When a lookup fails, it throws a
 * NullPointerException naming that id instead of returning.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.cookielib.statusbar.StatusBarView;
import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;

/**
 * Holds one reference per view with an id in layout mdr_bratatro_star_dimension_record_act. bind
 * sets every field or throws, so after construction no field is ever null.
 */
public final class MdrBratatroStarDimensionRecordActBinding implements ViewBinding {
  /**
   * The same view bind was given, held as a ConstraintLayout because bind casts it; getRoot
   * returns it, and it is what the inflate overloads attach to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgBottom;

  @NonNull
  public final ImageView bgHome;

  @NonNull
  public final ImageView clickBack;

  @NonNull
  public final EdgeTransparentView clsChart;

  @NonNull
  public final ImageView ivAwardPlatform;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivSdrWingL;

  @NonNull
  public final ImageView ivSdrWingR;

  @NonNull
  public final ImageView ivSolidiL;

  @NonNull
  public final ImageView ivSolidiR;

  @NonNull
  public final ConstraintLayout layoutBg;

  @NonNull
  public final PagAnimationView pavStar;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvDimensionDesc;

  @NonNull
  public final TextView tvDimensionName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpDimension;

  /**
   * Called only from bind, after every lookup has produced a non-null view, so it stores its
   * arguments without checks; the parameter order must match the argument order in bind.
   */
  private MdrBratatroStarDimensionRecordActBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgBottom, @NonNull ImageView bgHome, @NonNull ImageView clickBack,
      @NonNull EdgeTransparentView clsChart, @NonNull ImageView ivAwardPlatform,
      @NonNull ImageView ivLight, @NonNull ImageView ivSdrWingL, @NonNull ImageView ivSdrWingR,
      @NonNull ImageView ivSolidiL, @NonNull ImageView ivSolidiR,
      @NonNull ConstraintLayout layoutBg, @NonNull PagAnimationView pavStar,
      @NonNull RecyclerView rvRecord, @NonNull StatusBarView statusBar,
      @NonNull TextView tvDimensionDesc, @NonNull TextView tvDimensionName,
      @NonNull TextView tvTitle, @NonNull ViewPager2 vpDimension) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.bgHome = bgHome;
    this.clickBack = clickBack;
    this.clsChart = clsChart;
    this.ivAwardPlatform = ivAwardPlatform;
    this.ivLight = ivLight;
    this.ivSdrWingL = ivSdrWingL;
    this.ivSdrWingR = ivSdrWingR;
    this.ivSolidiL = ivSolidiL;
    this.ivSolidiR = ivSolidiR;
    this.layoutBg = layoutBg;
    this.pavStar = pavStar;
    this.rvRecord = rvRecord;
    this.statusBar = statusBar;
    this.tvDimensionDesc = tvDimensionDesc;
    this.tvDimensionName = tvDimensionName;
    this.tvTitle = tvTitle;
    this.vpDimension = vpDimension;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a parent and is attached
   * nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static MdrBratatroStarDimensionRecordActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it only supplies layout params at inflate time, and the returned
   * binding's root is always the layout's own root.
   */
  @NonNull
  public static MdrBratatroStarDimensionRecordActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asked to attach, because inflate would
    // then return parent instead of the layout root; attaching is done by addView below.
    View root = inflater.inflate(R.layout.mdr_bratatro_star_dimension_record_act, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each id up among the descendants of rootView in field order; if several views are
   * missing, only the first in that order is reported.
   */
  @NonNull
  public static MdrBratatroStarDimensionRecordActBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.bg_bottom;
      ImageView bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.bg_home;
      ImageView bgHome = ViewBindings.findChildViewById(rootView, id);
      if (bgHome == null) {
        break missingId;
      }

      id = R.id.clickBack;
      ImageView clickBack = ViewBindings.findChildViewById(rootView, id);
      if (clickBack == null) {
        break missingId;
      }

      id = R.id.cls_chart;
      EdgeTransparentView clsChart = ViewBindings.findChildViewById(rootView, id);
      if (clsChart == null) {
        break missingId;
      }

      id = R.id.ivAwardPlatform;
      ImageView ivAwardPlatform = ViewBindings.findChildViewById(rootView, id);
      if (ivAwardPlatform == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.ivSdrWingL;
      ImageView ivSdrWingL = ViewBindings.findChildViewById(rootView, id);
      if (ivSdrWingL == null) {
        break missingId;
      }

      id = R.id.ivSdrWingR;
      ImageView ivSdrWingR = ViewBindings.findChildViewById(rootView, id);
      if (ivSdrWingR == null) {
        break missingId;
      }

      id = R.id.ivSolidiL;
      ImageView ivSolidiL = ViewBindings.findChildViewById(rootView, id);
      if (ivSolidiL == null) {
        break missingId;
      }

      id = R.id.ivSolidiR;
      ImageView ivSolidiR = ViewBindings.findChildViewById(rootView, id);
      if (ivSolidiR == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      ConstraintLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.pav_star;
      PagAnimationView pavStar = ViewBindings.findChildViewById(rootView, id);
      if (pavStar == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvDimensionDesc;
      TextView tvDimensionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDimensionDesc == null) {
        break missingId;
      }

      id = R.id.tvDimensionName;
      TextView tvDimensionName = ViewBindings.findChildViewById(rootView, id);
      if (tvDimensionName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_dimension;
      ViewPager2 vpDimension = ViewBindings.findChildViewById(rootView, id);
      if (vpDimension == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even after
      // every lookup succeeded.
      return new MdrBratatroStarDimensionRecordActBinding((ConstraintLayout) rootView, bgBottom,
          bgHome, clickBack, clsChart, ivAwardPlatform, ivLight, ivSdrWingL, ivSdrWingR, ivSolidiL,
          ivSolidiR, layoutBg, pavStar, rvRecord, statusBar, tvDimensionDesc, tvDimensionName,
          tvTitle, vpDimension);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
