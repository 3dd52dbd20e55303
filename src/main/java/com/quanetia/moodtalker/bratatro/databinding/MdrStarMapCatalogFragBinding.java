/*
 * Binds the mdr_star_map_catalog_frag layout: a ConstraintLayout root holding a StatusBarView, an
 * ImageView, a RecyclerView, two PagAnimationView instances and an EdgeTransparentView. inflate
 * creates the tree and passes it to bind. bind looks up all six ids in order and throws on the
 * first one not found, so a constructed binding has every field set. The ids mix camelCase
 * (asiLoading, ivBack, rvCatalog) and snake_case (cls_chart, pav_star, status_bar), and bind uses
 * each exactly as declared in R.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.cookielib.statusbar.StatusBarView;
import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;

public final class MdrStarMapCatalogFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * asiLoading and pavStar share the PagAnimationView type but come from separate ids, so they are
   * two distinct views.
   */
  @NonNull
  public final PagAnimationView asiLoading;

  @NonNull
  public final EdgeTransparentView clsChart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PagAnimationView pavStar;

  @NonNull
  public final RecyclerView rvCatalog;

  @NonNull
  public final StatusBarView statusBar;

  private MdrStarMapCatalogFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagAnimationView asiLoading, @NonNull EdgeTransparentView clsChart,
      @NonNull ImageView ivBack, @NonNull PagAnimationView pavStar,
      @NonNull RecyclerView rvCatalog, @NonNull StatusBarView statusBar) {
    this.rootView = rootView;
    this.asiLoading = asiLoading;
    this.clsChart = clsChart;
    this.ivBack = ivBack;
    this.pavStar = pavStar;
    this.rvCatalog = rvCatalog;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrStarMapCatalogFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while the inflater does not attach lets parent generate the root's layout
   * params. addView then attaches the root only on request, and a null parent with attachToParent
   * true throws NullPointerException.
   */
  @NonNull
  public static MdrStarMapCatalogFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_star_map_catalog_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrStarMapCatalogFragBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run in the order asiLoading, cls_chart, ivBack, pav_star, rvCatalog, status_bar. If
    // both ivBack and rvCatalog are missing, the error names ivBack, because the block is left at
    // the first miss.
    missingId: {
      id = R.id.asiLoading;
      PagAnimationView asiLoading = ViewBindings.findChildViewById(rootView, id);
      if (asiLoading == null) {
        break missingId;
      }

      id = R.id.cls_chart;
      EdgeTransparentView clsChart = ViewBindings.findChildViewById(rootView, id);
      if (clsChart == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pav_star;
      PagAnimationView pavStar = ViewBindings.findChildViewById(rootView, id);
      if (pavStar == null) {
        break missingId;
      }

      id = R.id.rvCatalog;
      RecyclerView rvCatalog = ViewBindings.findChildViewById(rootView, id);
      if (rvCatalog == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new MdrStarMapCatalogFragBinding((ConstraintLayout) rootView, asiLoading, clsChart,
          ivBack, pavStar, rvCatalog, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
