/*
 * Binds the mdr_lifeplan_view_situation_item layout, whose root is a ConstraintLayout, to typed
 * fields for its icon and text children. Unlike the parent-merging layouts, this one produces its
 * own root: inflate creates it detached, optionally adds it to parent, and then binds that root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;

/**
 * A view binding class for the view `mdr_lifeplan_view_situation_item`.
 */
public final class MdrLifeplanViewSituationItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the received view to that class, so getRoot can
   * return it without a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textView;

  private MdrLifeplanViewSituationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanViewSituationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent, the same as passing null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanViewSituationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is still passed so it can supply layout
    // params for the new root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.mdr_lifeplan_view_situation_item, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanViewSituationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after both lookups, so a root of another class fails
      // with ClassCastException only once both children were found.
      return new MdrLifeplanViewSituationItemBinding((ConstraintLayout) rootView, iconView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
