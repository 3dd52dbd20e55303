/*
 * Wraps the inflated step-two customization layout, keeping its ConstraintLayout root and four
 * required child views in final fields. Both inflate methods hand the new view tree to bind, which
 * checks each child id in turn. bind constructs the binding only when all of them are present, and
 * otherwise throws naming the first missing id.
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
import com.quanetia.xindao.feature.views.MultiFadeTextView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanFragCustomizationStepTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PagAnimationView luobidaPag;

  @NonNull
  public final View topV;

  @NonNull
  public final MultiFadeTextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Reached only from bind, once all four views are known to be non-null.
   */
  private MdrLifeplanFragCustomizationStepTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagAnimationView luobidaPag, @NonNull View topV, @NonNull MultiFadeTextView tvTitle,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.luobidaPag = luobidaPag;
    this.topV = topV;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanFragCustomizationStepTwoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent used for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanFragCustomizationStepTwoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards gives the same attached result, but it
    // keeps the root returned here as the layout's own root rather than the parent. addView needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_lifeplan_frag_customization_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanFragCustomizationStepTwoBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of this labelled block on the first null, skipping the constructor and
    // landing at the error path with id still set to the failing lookup.
    missingId: {
      id = R.id.luobidaPag;
      PagAnimationView luobidaPag = ViewBindings.findChildViewById(rootView, id);
      if (luobidaPag == null) {
        break missingId;
      }

      id = R.id.topV;
      View topV = ViewBindings.findChildViewById(rootView, id);
      if (topV == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MultiFadeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new MdrLifeplanFragCustomizationStepTwoBinding((ConstraintLayout) rootView,
          luobidaPag, topV, tvTitle, tvTitle2);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
