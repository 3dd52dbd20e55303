/*
 * Holds typed references to the views of one inflated R.layout.mdr_bratatro_frag_black_list tree.
 * inflate produces the root and passes it to bind, which casts it, looks up iv_notice,
 * rv_black_list and v_notice in that order, and builds the instance only when all three are
 * present. rootView and cslBlacklistRoot point to the same ConstraintLayout object.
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
import com.ruffian.library.widget.RView;

/**
 * Typed handles to the views of R.layout.mdr_bratatro_frag_black_list. The root is exposed twice,
 * through getRoot and through cslBlacklistRoot.
 */
public final class MdrBratatroFragBlackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root cast, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout cslBlacklistRoot;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final RecyclerView rvBlackList;

  @NonNull
  public final RView vNotice;

  private MdrBratatroFragBlackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslBlacklistRoot, @NonNull ImageView ivNotice,
      @NonNull RecyclerView rvBlackList, @NonNull RView vNotice) {
    this.rootView = rootView;
    this.cslBlacklistRoot = cslBlacklistRoot;
    this.ivNotice = ivNotice;
    this.rvBlackList = rvBlackList;
    this.vNotice = vNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself; attaching, when asked,
    // is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragBlackListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Unlike the other lookups, this cast runs first, so a root that is not a ConstraintLayout
      // throws ClassCastException before any child is searched.
      ConstraintLayout cslBlacklistRoot = (ConstraintLayout) rootView;

      // Each lookup's type comes from the assignment, so a view of another class at this id fails
      // with ClassCastException rather than a break.
      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.rv_black_list;
      RecyclerView rvBlackList = ViewBindings.findChildViewById(rootView, id);
      if (rvBlackList == null) {
        break missingId;
      }

      id = R.id.v_notice;
      RView vNotice = ViewBindings.findChildViewById(rootView, id);
      if (vNotice == null) {
        break missingId;
      }

      return new MdrBratatroFragBlackListBinding((ConstraintLayout) rootView, cslBlacklistRoot,
          ivNotice, rvBlackList, vNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
