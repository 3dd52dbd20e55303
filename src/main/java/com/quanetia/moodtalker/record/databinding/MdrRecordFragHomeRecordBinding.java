/*
 * Binds one layout whose ConstraintLayout root holds twelve required children, including an
 * AppBarLayout, a CollapsingToolbarLayout, a FragmentContainerView, a NestedScrollView, a
 * RecyclerView and a RefreshView. Callers either inflate the layout through inflate or pass an
 * existing root to bind; both paths funnel into bind. That method checks the ids in declaration
 * order and throws on the first one it cannot find. Only after all twelve are found does it create
 * the binding, so every field of an instance refers to a real view.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quanetia.moodtalker.record.R;
import com.quanetia.xindao.feature.views.widgets.RefreshView;

public final class MdrRecordFragHomeRecordBinding implements ViewBinding {
  /**
   * The same view that was passed to bind; getRoot hands it out typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarToolbar;

  @NonNull
  public final ConstraintLayout clsBg;

  @NonNull
  public final CollapsingToolbarLayout cptToolbar;

  @NonNull
  public final FragmentContainerView fragHeader;

  @NonNull
  public final ImageView ivRight1;

  @NonNull
  public final ImageView ivRight2;

  @NonNull
  public final ImageView ivRight3;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final NestedScrollView nsScroll;

  @NonNull
  public final RefreshView refresh;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Held as a plain View, so callers needing a subtype must cast it themselves.
   */
  @NonNull
  public final View topV;

  /**
   * Private, so the only ways to obtain an instance are bind and the two inflate overloads that
   * call it.
   */
  private MdrRecordFragHomeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarToolbar, @NonNull ConstraintLayout clsBg,
      @NonNull CollapsingToolbarLayout cptToolbar, @NonNull FragmentContainerView fragHeader,
      @NonNull ImageView ivRight1, @NonNull ImageView ivRight2, @NonNull ImageView ivRight3,
      @NonNull ImageView ivTab, @NonNull NestedScrollView nsScroll, @NonNull RefreshView refresh,
      @NonNull RecyclerView rvContent, @NonNull View topV) {
    this.rootView = rootView;
    this.appbarToolbar = appbarToolbar;
    this.clsBg = clsBg;
    this.cptToolbar = cptToolbar;
    this.fragHeader = fragHeader;
    this.ivRight1 = ivRight1;
    this.ivRight2 = ivRight2;
    this.ivRight3 = ivRight3;
    this.ivTab = ivTab;
    this.nsScroll = nsScroll;
    this.refresh = refresh;
    this.rvContent = rvContent;
    this.topV = topV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordFragHomeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordFragHomeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params from it; attachToRoot is always
    // false, so the returned view is this layout's root and bind can search under it.
    View root = inflater.inflate(R.layout.mdr_record_frag_home_record, parent, false);
    // When true, the root is added after inflation; a null parent with true fails here with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordFragHomeRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight to the error path with id still set to that
    // view: if appbar_toolbar and cls_bg are found but cpt_toolbar is not, id holds
    // R.id.cpt_toolbar and the nine later ids are never searched.
    missingId: {
      id = R.id.appbar_toolbar;
      AppBarLayout appbarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appbarToolbar == null) {
        break missingId;
      }

      id = R.id.cls_bg;
      ConstraintLayout clsBg = ViewBindings.findChildViewById(rootView, id);
      if (clsBg == null) {
        break missingId;
      }

      id = R.id.cpt_toolbar;
      CollapsingToolbarLayout cptToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cptToolbar == null) {
        break missingId;
      }

      id = R.id.frag_header;
      FragmentContainerView fragHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragHeader == null) {
        break missingId;
      }

      id = R.id.iv_right1;
      ImageView ivRight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight1 == null) {
        break missingId;
      }

      id = R.id.iv_right2;
      ImageView ivRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight2 == null) {
        break missingId;
      }

      id = R.id.iv_right3;
      ImageView ivRight3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight3 == null) {
        break missingId;
      }

      id = R.id.iv_tab;
      ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.ns_scroll;
      NestedScrollView nsScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsScroll == null) {
        break missingId;
      }

      id = R.id.refresh;
      RefreshView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.top_v;
      View topV = ViewBindings.findChildViewById(rootView, id);
      if (topV == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; a root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      return new MdrRecordFragHomeRecordBinding((ConstraintLayout) rootView, appbarToolbar, clsBg,
          cptToolbar, fragHeader, ivRight1, ivRight2, ivRight3, ivTab, nsScroll, refresh, rvContent,
          topV);
    }
    // Only the first absent id is reported, even if several later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
