/*
 * Binds the views of R.layout.mdr_lifeplan_view_compare: a confirm Button, two MultiFadeTextView
 * labels, two LifePlanCompareSituationView panels and a plain anchor View. inflate adds the
 * layout's views straight into the given parent and then hands that parent to bind, so the
 * binding's root is the caller's own container. bind looks up each child id in turn. It either
 * returns a binding holding all six views or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.feature.views.MultiFadeTextView;
import com.quanetia.xindao.lifeplan.R;
import com.quanetia.xindao.lifeplan.preview.LifePlanCompareSituationView;

public final class MdrLifeplanViewCompareBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final MultiFadeTextView descLabel;

  @NonNull
  public final LifePlanCompareSituationView situationView;

  @NonNull
  public final LifePlanCompareSituationView targetView;

  @NonNull
  public final MultiFadeTextView titleLabel;

  @NonNull
  public final View userAnchor;

  private MdrLifeplanViewCompareBinding(@NonNull View rootView, @NonNull Button btnConfirm,
      @NonNull MultiFadeTextView descLabel, @NonNull LifePlanCompareSituationView situationView,
      @NonNull LifePlanCompareSituationView targetView, @NonNull MultiFadeTextView titleLabel,
      @NonNull View userAnchor) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.descLabel = descLabel;
    this.situationView = situationView;
    this.targetView = targetView;
    this.titleLabel = titleLabel;
    this.userAnchor = userAnchor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanViewCompareBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not reject null at run time, so this check fails with the
    // message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater adds the inflated views to parent.
    // Its return value is dropped because parent itself is bound next.
    inflater.inflate(R.layout.mdr_lifeplan_view_compare, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrLifeplanViewCompareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      // Ids are looked up in alphabetical order of name, so a layout missing several of them
      // reports only the first missing one in that order.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.descLabel;
      MultiFadeTextView descLabel = ViewBindings.findChildViewById(rootView, id);
      if (descLabel == null) {
        break missingId;
      }

      id = R.id.situationView;
      LifePlanCompareSituationView situationView = ViewBindings.findChildViewById(rootView, id);
      if (situationView == null) {
        break missingId;
      }

      id = R.id.targetView;
      LifePlanCompareSituationView targetView = ViewBindings.findChildViewById(rootView, id);
      if (targetView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      MultiFadeTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.userAnchor;
      View userAnchor = ViewBindings.findChildViewById(rootView, id);
      if (userAnchor == null) {
        break missingId;
      }

      return new MdrLifeplanViewCompareBinding(rootView, btnConfirm, descLabel, situationView,
          targetView, titleLabel, userAnchor);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
