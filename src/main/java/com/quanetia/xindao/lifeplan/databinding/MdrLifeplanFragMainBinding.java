/*
 * Wraps the main life-plan layout in a typed holder that exposes fifteen required child views and
 * the ConstraintLayout root. The inflate overloads build the tree from the layout resource and
 * hand it to bind, which resolves every child by id in declaration order. Either every lookup
 * succeeds and the holder is built, or the first missing id aborts with an exception naming it.
 * The views include a fragment container, a nested scroll view and a LifePlanMapView, so a caller
 * gets all of them from one object instead of separate findViewById calls.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;
import com.quanetia.xindao.lifeplan.preview.LifePlanMapView;

public final class MdrLifeplanFragMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnRecord;

  @NonNull
  public final ConstraintLayout clKabao;

  @NonNull
  public final ConstraintLayout clMoYun;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clXiaozujian;

  /**
   * A FragmentContainerView, so the caller places a child fragment inside it. Because bind treats
   * it as required, it must be declared in this layout rather than added at runtime.
   */
  @NonNull
  public final FragmentContainerView daysFrag;

  @NonNull
  public final ImageView ivTop;

  /**
   * Despite the iv prefix, this field and the title and description fields below are TextView;
   * only ivTop is an ImageView. Calls on them must use text methods.
   */
  @NonNull
  public final TextView ivTopAll;

  @NonNull
  public final TextView ivTopDesc;

  @NonNull
  public final TextView ivTopTitle;

  @NonNull
  public final TextView ivTopTitle2;

  @NonNull
  public final TextView ivTopTitle3;

  @NonNull
  public final TextView ivTopTitle4;

  /**
   * The NestedScrollView that planMapView is looked up alongside; both are required, so removing
   * either from the layout makes bind throw.
   */
  @NonNull
  public final NestedScrollView planMapScrollView;

  @NonNull
  public final LifePlanMapView planMapView;

  /**
   * Private, so an instance exists only once bind has found all fifteen views; every public field
   * is therefore non-null.
   */
  private MdrLifeplanFragMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnRecord, @NonNull ConstraintLayout clKabao,
      @NonNull ConstraintLayout clMoYun, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout clXiaozujian, @NonNull FragmentContainerView daysFrag,
      @NonNull ImageView ivTop, @NonNull TextView ivTopAll, @NonNull TextView ivTopDesc,
      @NonNull TextView ivTopTitle, @NonNull TextView ivTopTitle2, @NonNull TextView ivTopTitle3,
      @NonNull TextView ivTopTitle4, @NonNull NestedScrollView planMapScrollView,
      @NonNull LifePlanMapView planMapView) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.clKabao = clKabao;
    this.clMoYun = clMoYun;
    this.clTop = clTop;
    this.clXiaozujian = clXiaozujian;
    this.daysFrag = daysFrag;
    this.ivTop = ivTop;
    this.ivTopAll = ivTopAll;
    this.ivTopDesc = ivTopDesc;
    this.ivTopTitle = ivTopTitle;
    this.ivTopTitle2 = ivTopTitle2;
    this.ivTopTitle3 = ivTopTitle3;
    this.ivTopTitle4 = ivTopTitle4;
    this.planMapScrollView = planMapScrollView;
    this.planMapView = planMapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanFragMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanFragMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned root equal to the layout's
    // own root. It also still lets a non-null parent provide layout params.
    View root = inflater.inflate(R.layout.mdr_lifeplan_frag_main, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanFragMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so after a break it holds the first id not found. If
    // clTop is missing, for example, id is R.id.clTop, and clXiaozujian through planMapView are
    // never searched.
    missingId: {
      id = R.id.btnRecord;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when the root is not a ViewGroup.
      ConstraintLayout btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.clKabao;
      ConstraintLayout clKabao = ViewBindings.findChildViewById(rootView, id);
      if (clKabao == null) {
        break missingId;
      }

      id = R.id.clMoYun;
      ConstraintLayout clMoYun = ViewBindings.findChildViewById(rootView, id);
      if (clMoYun == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clXiaozujian;
      ConstraintLayout clXiaozujian = ViewBindings.findChildViewById(rootView, id);
      if (clXiaozujian == null) {
        break missingId;
      }

      id = R.id.daysFrag;
      FragmentContainerView daysFrag = ViewBindings.findChildViewById(rootView, id);
      if (daysFrag == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ivTopAll;
      TextView ivTopAll = ViewBindings.findChildViewById(rootView, id);
      if (ivTopAll == null) {
        break missingId;
      }

      id = R.id.ivTopDesc;
      TextView ivTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivTopDesc == null) {
        break missingId;
      }

      id = R.id.ivTopTitle;
      TextView ivTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTitle == null) {
        break missingId;
      }

      id = R.id.ivTopTitle2;
      TextView ivTopTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTitle2 == null) {
        break missingId;
      }

      id = R.id.ivTopTitle3;
      TextView ivTopTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTitle3 == null) {
        break missingId;
      }

      id = R.id.ivTopTitle4;
      TextView ivTopTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTitle4 == null) {
        break missingId;
      }

      id = R.id.planMapScrollView;
      NestedScrollView planMapScrollView = ViewBindings.findChildViewById(rootView, id);
      if (planMapScrollView == null) {
        break missingId;
      }

      id = R.id.planMapView;
      LifePlanMapView planMapView = ViewBindings.findChildViewById(rootView, id);
      if (planMapView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all children were found.
      return new MdrLifeplanFragMainBinding((ConstraintLayout) rootView, btnRecord, clKabao,
          clMoYun, clTop, clXiaozujian, daysFrag, ivTop, ivTopAll, ivTopDesc, ivTopTitle,
          ivTopTitle2, ivTopTitle3, ivTopTitle4, planMapScrollView, planMapView);
    }
    // The resource name of the failed id becomes part of the message, so a layout edit that drops
    // a view is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
