/*
 * Binds the mdr_bratatro_frag_impress layout: bind looks up nine required children by id and
 * returns a binding only when all are present. Among them are back, refresh and setting controls,
 * a member ConstraintLayout and two FragmentContainerViews. Both inflate overloads build the view
 * tree and end in bind, so every binding wraps a root whose children passed the same checks. A
 * missing child stops the lookups and raises a NullPointerException naming that id's resource.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Holds the views of layout mdr_bratatro_frag_impress. Every field is required and non-null once
 * bind returns.
 */
public final class MdrBratatroFragImpressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiFire;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as FrameLayout although named as a button; the refresh image is held separately in
   * ivRefresh.
   */
  @NonNull
  public final FrameLayout btnRefresh;

  @NonNull
  public final ImageView btnSetting;

  /**
   * Found by id as a child, unlike rootView, which has the same type but is the root itself.
   */
  @NonNull
  public final ConstraintLayout clsMember;

  /**
   * Only the container views are held; fragments shown in them are not reachable through this
   * binding.
   */
  @NonNull
  public final FragmentContainerView fragCvs;

  @NonNull
  public final FragmentContainerView fragMember;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final Space spaceTop;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private MdrBratatroFragImpressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiFire, @NonNull ImageView btnBack,
      @NonNull FrameLayout btnRefresh, @NonNull ImageView btnSetting,
      @NonNull ConstraintLayout clsMember, @NonNull FragmentContainerView fragCvs,
      @NonNull FragmentContainerView fragMember, @NonNull ImageView ivRefresh,
      @NonNull Space spaceTop) {
    this.rootView = rootView;
    this.asiFire = asiFire;
    this.btnBack = btnBack;
    this.btnRefresh = btnRefresh;
    this.btnSetting = btnSetting;
    this.clsMember = clsMember;
    this.fragCvs = fragCvs;
    this.fragMember = fragMember;
    this.ivRefresh = ivRefresh;
    this.spaceTop = spaceTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragImpressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragImpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params; addView does the attaching so that bind
    // receives the new root, not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_impress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragImpressBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      // Lookups run from asi_fire to space_top, and the first failure ends them, so later ids are
      // not checked.
      id = R.id.asi_fire;
      AssetsSVGAImageView asiFire = ViewBindings.findChildViewById(rootView, id);
      if (asiFire == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      FrameLayout btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.cls_member;
      // The found view must be a ConstraintLayout; a different class under cls_member throws
      // ClassCastException instead of the missing-view NullPointerException.
      ConstraintLayout clsMember = ViewBindings.findChildViewById(rootView, id);
      if (clsMember == null) {
        break missingId;
      }

      id = R.id.frag_cvs;
      FragmentContainerView fragCvs = ViewBindings.findChildViewById(rootView, id);
      if (fragCvs == null) {
        break missingId;
      }

      id = R.id.frag_member;
      FragmentContainerView fragMember = ViewBindings.findChildViewById(rootView, id);
      if (fragMember == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found, so a root that is not a
      // ConstraintLayout fails here.
      return new MdrBratatroFragImpressBinding((ConstraintLayout) rootView, asiFire, btnBack,
          btnRefresh, btnSetting, clsMember, fragCvs, fragMember, ivRefresh, spaceTop);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
