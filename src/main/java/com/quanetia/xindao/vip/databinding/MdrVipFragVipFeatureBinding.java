/*
 * Collects the VIP-feature layout's eleven required children under their ConstraintLayout root:
 * nine ConstraintLayout feature blocks, an RView and a plain View. inflate builds the views,
 * optionally attaches the root, and calls bind. bind looks up every id in a fixed order inside a
 * labeled block. The first null lookup breaks out with id still pointing at that view and becomes
 * an exception, so a returned binding always has all eleven fields set.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RView;

public final class MdrVipFragVipFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The nine feature blocks are separate fields rather than an array, so code that treats them as
   * a group must name each one.
   */
  @NonNull
  public final ConstraintLayout llFeature1;

  @NonNull
  public final ConstraintLayout llFeature2;

  @NonNull
  public final ConstraintLayout llFeature3;

  @NonNull
  public final ConstraintLayout llFeature4;

  @NonNull
  public final ConstraintLayout llFeature5;

  @NonNull
  public final ConstraintLayout llFeature6;

  @NonNull
  public final ConstraintLayout llFeature7;

  @NonNull
  public final ConstraintLayout llFeature8;

  @NonNull
  public final ConstraintLayout llFeature9;

  /**
   * The lookup result is cast to RView at assignment, so the layout's v_back element must be that
   * class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final RView vBack;

  @NonNull
  public final View vBottom;

  private MdrVipFragVipFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llFeature1, @NonNull ConstraintLayout llFeature2,
      @NonNull ConstraintLayout llFeature3, @NonNull ConstraintLayout llFeature4,
      @NonNull ConstraintLayout llFeature5, @NonNull ConstraintLayout llFeature6,
      @NonNull ConstraintLayout llFeature7, @NonNull ConstraintLayout llFeature8,
      @NonNull ConstraintLayout llFeature9, @NonNull RView vBack, @NonNull View vBottom) {
    this.rootView = rootView;
    this.llFeature1 = llFeature1;
    this.llFeature2 = llFeature2;
    this.llFeature3 = llFeature3;
    this.llFeature4 = llFeature4;
    this.llFeature5 = llFeature5;
    this.llFeature6 = llFeature6;
    this.llFeature7 = llFeature7;
    this.llFeature8 = llFeature8;
    this.llFeature9 = llFeature9;
    this.vBack = vBack;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrVipFragVipFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation and keeps the layout
   * parameters parent produced. When false, the caller must add the root somewhere itself.
   */
  @NonNull
  public static MdrVipFragVipFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_vip_frag_vip_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrVipFragVipFeatureBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Each id assignment comes before its lookup, so id names the view being checked when a break
    // fires. Moving an assignment after its lookup would make the message name the previous view.
    missingId: {
      id = R.id.ll_feature_1;
      ConstraintLayout llFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (llFeature1 == null) {
        break missingId;
      }

      id = R.id.ll_feature_2;
      ConstraintLayout llFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (llFeature2 == null) {
        break missingId;
      }

      id = R.id.ll_feature_3;
      ConstraintLayout llFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (llFeature3 == null) {
        break missingId;
      }

      id = R.id.ll_feature_4;
      ConstraintLayout llFeature4 = ViewBindings.findChildViewById(rootView, id);
      if (llFeature4 == null) {
        break missingId;
      }

      id = R.id.ll_feature_5;
      ConstraintLayout llFeature5 = ViewBindings.findChildViewById(rootView, id);
      if (llFeature5 == null) {
        break missingId;
      }

      id = R.id.ll_feature_6;
      ConstraintLayout llFeature6 = ViewBindings.findChildViewById(rootView, id);
      if (llFeature6 == null) {
        break missingId;
      }

      id = R.id.ll_feature_7;
      ConstraintLayout llFeature7 = ViewBindings.findChildViewById(rootView, id);
      if (llFeature7 == null) {
        break missingId;
      }

      id = R.id.ll_feature_8;
      ConstraintLayout llFeature8 = ViewBindings.findChildViewById(rootView, id);
      if (llFeature8 == null) {
        break missingId;
      }

      id = R.id.ll_feature_9;
      ConstraintLayout llFeature9 = ViewBindings.findChildViewById(rootView, id);
      if (llFeature9 == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. All nine feature blocks share
      // one type, so swapping two of them would still compile.
      return new MdrVipFragVipFeatureBinding((ConstraintLayout) rootView, llFeature1, llFeature2,
          llFeature3, llFeature4, llFeature5, llFeature6, llFeature7, llFeature8, llFeature9, vBack,
          vBottom);
    }
    // One missing id out of eleven ends construction here with a NullPointerException carrying its
    // resource name; no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
