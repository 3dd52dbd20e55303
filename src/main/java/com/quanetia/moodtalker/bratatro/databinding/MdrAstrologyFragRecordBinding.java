/*
 * Builds a typed holder for the mdr_astrology_frag_record layout, whose root must be a
 * ConstraintLayout. Both inflate overloads inflate a fresh root and pass it to bind. bind resolves
 * five child views by ID in a fixed order, throws naming the first one missing, and only then
 * constructs the binding. The one-argument inflate returns an unattached root for the caller to
 * place.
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

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.RefreshView;

public final class MdrAstrologyFragRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clsContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PagAnimationView pavStar;

  @NonNull
  public final RefreshView refresh;

  @NonNull
  public final RecyclerView rvContent;

  private MdrAstrologyFragRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clsContent, @NonNull ImageView ivBack,
      @NonNull PagAnimationView pavStar, @NonNull RefreshView refresh,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.clsContent = clsContent;
    this.ivBack = ivBack;
    this.pavStar = pavStar;
    this.refresh = refresh;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrAstrologyFragRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrAstrologyFragRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it. The add happens below only when asked, and with
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.mdr_astrology_frag_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrAstrologyFragRecordBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID last tried, so the break reports exactly which view was absent. For
    // example, a layout lacking rv_content passes the first four checks, and the message names
    // rv_content.
    missingId: {
      id = R.id.clsContent;
      // The generic lookup casts to the declared type on assignment, so a view with this ID but
      // another class throws ClassCastException rather than yielding null.
      ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
      if (clsContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pav_star;
      PagAnimationView pavStar = ViewBindings.findChildViewById(rootView, id);
      if (pavStar == null) {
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

      // The root must be a ConstraintLayout. Any other root throws ClassCastException here, even
      // after every child lookup has succeeded.
      return new MdrAstrologyFragRecordBinding((ConstraintLayout) rootView, clsContent, ivBack,
          pavStar, refresh, rvContent);
    }
    // getResourceName gives the full package-qualified name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
