/*
 * Holds the inflated step-three customization layout: its ConstraintLayout root and five required
 * child views, kept as final fields. Callers can inflate the layout through either inflate method
 * or pass an existing view tree to bind. Both paths end in bind, which looks up every child by id
 * before building the object. Since the constructor is private and called only from there, every
 * instance has all fields set.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanFragCustomizationStepThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PagAnimationView circlePag;

  @NonNull
  public final PagAnimationView thePag;

  @NonNull
  public final View topV;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitleOne;

  /**
   * Private, so the only way to get an instance is through bind, after each view has been found
   * non-null.
   */
  private MdrLifeplanFragCustomizationStepThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagAnimationView circlePag, @NonNull PagAnimationView thePag, @NonNull View topV,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitleOne) {
    this.rootView = rootView;
    this.circlePag = circlePag;
    this.thePag = thePag;
    this.topV = topV;
    this.tvConfirm = tvConfirm;
    this.tvTitleOne = tvTitleOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanFragCustomizationStepThreeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the view comes back detached, and the layout_ attributes on
    // the layout's root are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanFragCustomizationStepThreeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true. The parent only supplies
    // layout params, and addView below does the attaching. Parent must therefore be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_lifeplan_frag_customization_step_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanFragCustomizationStepThreeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. The first
    // missing view, in this order, is the one reported.
    missingId: {
      id = R.id.circlePag;
      PagAnimationView circlePag = ViewBindings.findChildViewById(rootView, id);
      if (circlePag == null) {
        break missingId;
      }

      id = R.id.thePag;
      PagAnimationView thePag = ViewBindings.findChildViewById(rootView, id);
      if (thePag == null) {
        break missingId;
      }

      id = R.id.topV;
      View topV = ViewBindings.findChildViewById(rootView, id);
      if (topV == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitleOne;
      TextView tvTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOne == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new MdrLifeplanFragCustomizationStepThreeBinding((ConstraintLayout) rootView,
          circlePag, thePag, topV, tvConfirm, tvTitleOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
