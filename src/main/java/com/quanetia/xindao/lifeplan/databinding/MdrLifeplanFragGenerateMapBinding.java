/*
 * Turns the generate-map layout into a typed holder for six of its child views plus the root. The
 * two inflate overloads build the view tree and pass it to bind. bind looks up each required child
 * by id in a fixed order. It then either wraps the children and the ConstraintLayout root in an
 * immutable object or throws, naming the first id it could not find. Callers can also run bind
 * directly on a view tree they inflated elsewhere.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;
import com.quanetia.xindao.lifeplan.preview.LifePlanMapView;

public final class MdrLifeplanFragGenerateMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final AppCompatTextView descLabel;

  @NonNull
  public final LifePlanMapView planMapView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView titleLabel;

  /**
   * Private, so every instance comes from bind, after all six lookups have succeeded.
   */
  private MdrLifeplanFragGenerateMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnConfirm, @NonNull ConstraintLayout contentContainer,
      @NonNull AppCompatTextView descLabel, @NonNull LifePlanMapView planMapView,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView titleLabel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.contentContainer = contentContainer;
    this.descLabel = descLabel;
    this.planMapView = planMapView;
    this.scrollView = scrollView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanFragGenerateMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanFragGenerateMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets the parent supply layout params while bind
    // still receives the layout's own root; passing true to LayoutInflater would make it return
    // the parent instead.
    View root = inflater.inflate(R.layout.mdr_lifeplan_frag_generate_map, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanFragGenerateMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id at the first missing view.
    // For example, if btnConfirm is found but contentContainer is not, id ends as
    // R.id.contentContainer and the later lookups never run.
    missingId: {
      id = R.id.btnConfirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.descLabel;
      AppCompatTextView descLabel = ViewBindings.findChildViewById(rootView, id);
      if (descLabel == null) {
        break missingId;
      }

      id = R.id.planMapView;
      LifePlanMapView planMapView = ViewBindings.findChildViewById(rootView, id);
      if (planMapView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new MdrLifeplanFragGenerateMapBinding((ConstraintLayout) rootView, btnConfirm,
          contentContainer, descLabel, planMapView, scrollView, titleLabel);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
