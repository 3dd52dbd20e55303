/*
 * Binds the broadcast screen layout to typed fields. inflate loads the layout without attaching
 * it, can add it to a parent, and then passes the root to bind. bind looks up sixteen child views
 * by id and builds the binding only when every one is found. The first id not found stops the
 * lookups and appears in the NullPointerException message, so callers get either a complete
 * binding or an exception, never a partial one. The fields are final and set once in the private
 * constructor, so a binding belongs to the one view tree it was built from.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.RefreshView;
import com.ruffian.library.widget.RConstraintLayout;

public final class MdrMomentsFragBroadcastBinding implements ViewBinding {
  /**
   * Root of the inflated tree, private and exposed only through getRoot. bind casts the root view
   * to FrameLayout, so the layout's root element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RConstraintLayout clsHeader;

  @NonNull
  public final ConstraintLayout clsToolbar;

  @NonNull
  public final CollapsingToolbarLayout collapseBar;

  @NonNull
  public final ImageView ivHeaderIcon;

  @NonNull
  public final ImageView ivTopBackground;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final PagAnimationView pagLoading;

  @NonNull
  public final RefreshView refreshBroadcast;

  @NonNull
  public final RecyclerView rvBroadcast;

  @NonNull
  public final TextView tvDateWeek;

  @NonNull
  public final TextView tvNickname2;

  @NonNull
  public final TextView tvTimeWeather;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vToolbar;

  /**
   * Private, so instances come only from bind. bind passes a view found under the root for every
   * parameter, so no argument here is null.
   */
  private MdrMomentsFragBroadcastBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btnBack, @NonNull RConstraintLayout clsHeader,
      @NonNull ConstraintLayout clsToolbar, @NonNull CollapsingToolbarLayout collapseBar,
      @NonNull ImageView ivHeaderIcon, @NonNull ImageView ivTopBackground,
      @NonNull ImageView ivWeather, @NonNull PagAnimationView pagLoading,
      @NonNull RefreshView refreshBroadcast, @NonNull RecyclerView rvBroadcast,
      @NonNull TextView tvDateWeek, @NonNull TextView tvNickname2, @NonNull TextView tvTimeWeather,
      @NonNull TextView tvTitle, @NonNull View vToolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.clsHeader = clsHeader;
    this.clsToolbar = clsToolbar;
    this.collapseBar = collapseBar;
    this.ivHeaderIcon = ivHeaderIcon;
    this.ivTopBackground = ivTopBackground;
    this.ivWeather = ivWeather;
    this.pagLoading = pagLoading;
    this.refreshBroadcast = refreshBroadcast;
    this.rvBroadcast = rvBroadcast;
    this.tvDateWeek = tvDateWeek;
    this.tvNickname2 = tvNickname2;
    this.tvTimeWeather = tvTimeWeather;
    this.tvTitle = tvTitle;
    this.vToolbar = vToolbar;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the FrameLayout without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. Without a parent, the root's layout attributes are not
   * turned into layout params, which suits a caller that attaches or returns the view itself.
   */
  @NonNull
  public static MdrMomentsFragBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsFragBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent. The call still returns the inflated root rather than parent, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.mdr_moments_frag_broadcast, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required child is absent. A rootView that is not a
   * FrameLayout makes the final cast fail with ClassCastException.
   */
  @NonNull
  public static MdrMomentsFragBroadcastBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block. Only passing all sixteen checks reaches
    // the return inside it.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cls_header;
      RConstraintLayout clsHeader = ViewBindings.findChildViewById(rootView, id);
      if (clsHeader == null) {
        break missingId;
      }

      id = R.id.cls_toolbar;
      ConstraintLayout clsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clsToolbar == null) {
        break missingId;
      }

      id = R.id.collapse_bar;
      CollapsingToolbarLayout collapseBar = ViewBindings.findChildViewById(rootView, id);
      if (collapseBar == null) {
        break missingId;
      }

      id = R.id.iv_header_icon;
      ImageView ivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderIcon == null) {
        break missingId;
      }

      id = R.id.ivTopBackground;
      ImageView ivTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBackground == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.pagLoading;
      PagAnimationView pagLoading = ViewBindings.findChildViewById(rootView, id);
      if (pagLoading == null) {
        break missingId;
      }

      id = R.id.refresh_broadcast;
      RefreshView refreshBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (refreshBroadcast == null) {
        break missingId;
      }

      id = R.id.rv_broadcast;
      RecyclerView rvBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (rvBroadcast == null) {
        break missingId;
      }

      id = R.id.tv_date_week;
      TextView tvDateWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvDateWeek == null) {
        break missingId;
      }

      id = R.id.tv_nickname2;
      TextView tvNickname2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname2 == null) {
        break missingId;
      }

      id = R.id.tv_time_weather;
      TextView tvTimeWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeWeather == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      View vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view, so every constructor argument is
      // non-null.
      return new MdrMomentsFragBroadcastBinding((FrameLayout) rootView, appBar, btnBack, clsHeader,
          clsToolbar, collapseBar, ivHeaderIcon, ivTopBackground, ivWeather, pagLoading,
          refreshBroadcast, rvBroadcast, tvDateWeek, tvNickname2, tvTimeWeather, tvTitle, vToolbar);
    }
    // getResourceName gives the full "package:type/entry" form. For example, if rv_broadcast is
    // the first absent view, the message ends in ":id/rv_broadcast". Lookups run in a fixed order,
    // so only the first missing id is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
