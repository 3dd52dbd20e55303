/*
 * Binds the record detail screen's layout to typed, non-null references to its views. Both inflate
 * overloads load the layout and pass its root to bind. bind looks up each required child by id in
 * a fixed order and builds the instance only when every lookup succeeds; otherwise it throws,
 * naming the first id it could not find. The references never change after construction, and
 * getRoot hands back the coordinator root.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quanetia.moodtalker.record.R;
import com.quanetia.xindao.feature.views.RepeatBackgroundView;
import com.quanetia.xindao.feature.views.widgets.RefreshView;

public final class MdrRecordFragDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind casts the given view to this
   * type, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarToolbar;

  @NonNull
  public final CollapsingToolbarLayout cptToolbar;

  @NonNull
  public final FrameLayout floatingPortraitContainer;

  @NonNull
  public final FragmentContainerView fragEmpty;

  @NonNull
  public final FragmentContainerView fragHeader;

  @NonNull
  public final FragmentContainerView fragPortrait;

  @NonNull
  public final FragmentContainerView fragPortraitFloating;

  @NonNull
  public final RepeatBackgroundView recordBg;

  @NonNull
  public final RefreshView refresh;

  @NonNull
  public final RecyclerView rv;

  /**
   * Private, so instances come only from bind, which has already rejected every null view.
   */
  private MdrRecordFragDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarToolbar, @NonNull CollapsingToolbarLayout cptToolbar,
      @NonNull FrameLayout floatingPortraitContainer, @NonNull FragmentContainerView fragEmpty,
      @NonNull FragmentContainerView fragHeader, @NonNull FragmentContainerView fragPortrait,
      @NonNull FragmentContainerView fragPortraitFloating, @NonNull RepeatBackgroundView recordBg,
      @NonNull RefreshView refresh, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.appbarToolbar = appbarToolbar;
    this.cptToolbar = cptToolbar;
    this.floatingPortraitContainer = floatingPortraitContainer;
    this.fragEmpty = fragEmpty;
    this.fragHeader = fragHeader;
    this.fragPortrait = fragPortrait;
    this.fragPortraitFloating = fragPortraitFloating;
    this.recordBg = recordBg;
    this.refresh = refresh;
    this.rv = rv;
  }

  /**
   * Narrows the interface's return type, so callers get the CoordinatorLayout without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordFragDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordFragDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params suit it; attaching happens separately,
    // so the layout's own root is what gets bound rather than the parent.
    View root = inflater.inflate(R.layout.mdr_record_frag_detail, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordFragDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. For example, if
    // the two toolbar views are found but floatingPortraitContainer is not, the block exits with
    // id equal to R.id.floatingPortraitContainer and the remaining seven lookups are skipped.
    missingId: {
      id = R.id.appbar_toolbar;
      AppBarLayout appbarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appbarToolbar == null) {
        break missingId;
      }

      id = R.id.cpt_toolbar;
      CollapsingToolbarLayout cptToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cptToolbar == null) {
        break missingId;
      }

      id = R.id.floatingPortraitContainer;
      FrameLayout floatingPortraitContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingPortraitContainer == null) {
        break missingId;
      }

      id = R.id.frag_empty;
      FragmentContainerView fragEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fragEmpty == null) {
        break missingId;
      }

      id = R.id.frag_header;
      FragmentContainerView fragHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragHeader == null) {
        break missingId;
      }

      id = R.id.fragPortrait;
      FragmentContainerView fragPortrait = ViewBindings.findChildViewById(rootView, id);
      if (fragPortrait == null) {
        break missingId;
      }

      id = R.id.fragPortraitFloating;
      FragmentContainerView fragPortraitFloating = ViewBindings.findChildViewById(rootView, id);
      if (fragPortraitFloating == null) {
        break missingId;
      }

      id = R.id.recordBg;
      RepeatBackgroundView recordBg = ViewBindings.findChildViewById(rootView, id);
      if (recordBg == null) {
        break missingId;
      }

      id = R.id.refresh;
      RefreshView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null.
      return new MdrRecordFragDetailBinding((CoordinatorLayout) rootView, appbarToolbar,
          cptToolbar, floatingPortraitContainer, fragEmpty, fragHeader, fragPortrait,
          fragPortraitFloating, recordBg, refresh, rv);
    }
    // getResourceName turns the numeric id into its full name (package:id/entry), so the message
    // names the absent view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
