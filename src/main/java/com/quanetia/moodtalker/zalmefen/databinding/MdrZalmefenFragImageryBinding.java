/*
 * Binds the imagery fragment layout: a ConstraintLayout root holding image views, PAG and SVGA
 * animation views, text views and a Space. Both inflate overloads end in bind, which resolves the
 * child ids one by one and leaves the labelled block on the first miss. The root is cast and
 * stored twice, as rootView and as roomEgg. Callers drive the animations and text through the
 * public fields and use getRoot to place the tree.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.widgets.text.ThinBoldTextView;

/**
 * Binding for mdr_zalmefen_frag_imagery. bind requires twelve child views plus a ConstraintLayout
 * root; any missing child aborts with the first missing id in lookup order.
 */
public final class MdrZalmefenFragImageryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivPlate;

  @NonNull
  public final ImageView ivShine;

  @NonNull
  public final PagAnimationView lifePlanHello;

  @NonNull
  public final AssetsSVGAImageView lifePlanHold;

  @NonNull
  public final AppCompatTextView lifePlanTv;

  @NonNull
  public final PagAnimationView pavBack;

  @NonNull
  public final PagAnimationView pavFore;

  @NonNull
  public final AssetsSVGAImageView pavImagery;

  @NonNull
  public final AssetsSVGAImageView pavKey;

  /**
   * The same object as rootView and getRoot(). bind takes it from the root instead of searching
   * for it, so it never needs its own lookup and cannot be reported missing.
   */
  @NonNull
  public final ConstraintLayout roomEgg;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final ThinBoldTextView tvEggname;

  private MdrZalmefenFragImageryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCard,
      @NonNull ImageView ivPlate, @NonNull ImageView ivShine,
      @NonNull PagAnimationView lifePlanHello, @NonNull AssetsSVGAImageView lifePlanHold,
      @NonNull AppCompatTextView lifePlanTv, @NonNull PagAnimationView pavBack,
      @NonNull PagAnimationView pavFore, @NonNull AssetsSVGAImageView pavImagery,
      @NonNull AssetsSVGAImageView pavKey, @NonNull ConstraintLayout roomEgg,
      @NonNull Space spaceTop, @NonNull ThinBoldTextView tvEggname) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivPlate = ivPlate;
    this.ivShine = ivShine;
    this.lifePlanHello = lifePlanHello;
    this.lifePlanHold = lifePlanHold;
    this.lifePlanTv = lifePlanTv;
    this.pavBack = pavBack;
    this.pavFore = pavFore;
    this.pavImagery = pavImagery;
    this.pavKey = pavKey;
    this.roomEgg = roomEgg;
    this.spaceTop = spaceTop;
    this.tvEggname = tvEggname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragImageryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragImageryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back and reaches bind. The
    // parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_imagery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragImageryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Each step sets id before its lookup, so at any break id names exactly the view that
      // failed. Reordering these steps changes which id is reported when several views are
      // missing.
      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_plate;
      ImageView ivPlate = ViewBindings.findChildViewById(rootView, id);
      if (ivPlate == null) {
        break missingId;
      }

      id = R.id.iv_shine;
      ImageView ivShine = ViewBindings.findChildViewById(rootView, id);
      if (ivShine == null) {
        break missingId;
      }

      id = R.id.lifePlanHello;
      // These animation-view fields come from generic lookups. A view with a matching id but a
      // different class fails here with ClassCastException, not the missing-view exception.
      PagAnimationView lifePlanHello = ViewBindings.findChildViewById(rootView, id);
      if (lifePlanHello == null) {
        break missingId;
      }

      id = R.id.lifePlanHold;
      AssetsSVGAImageView lifePlanHold = ViewBindings.findChildViewById(rootView, id);
      if (lifePlanHold == null) {
        break missingId;
      }

      id = R.id.lifePlanTv;
      AppCompatTextView lifePlanTv = ViewBindings.findChildViewById(rootView, id);
      if (lifePlanTv == null) {
        break missingId;
      }

      id = R.id.pav_back;
      PagAnimationView pavBack = ViewBindings.findChildViewById(rootView, id);
      if (pavBack == null) {
        break missingId;
      }

      id = R.id.pav_fore;
      PagAnimationView pavFore = ViewBindings.findChildViewById(rootView, id);
      if (pavFore == null) {
        break missingId;
      }

      id = R.id.pav_imagery;
      AssetsSVGAImageView pavImagery = ViewBindings.findChildViewById(rootView, id);
      if (pavImagery == null) {
        break missingId;
      }

      id = R.id.pav_key;
      AssetsSVGAImageView pavKey = ViewBindings.findChildViewById(rootView, id);
      if (pavKey == null) {
        break missingId;
      }

      // This cast sits between the pav_key and space_top lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, even when space_top or
      // tv_eggname is also missing.
      ConstraintLayout roomEgg = (ConstraintLayout) rootView;

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_eggname;
      ThinBoldTextView tvEggname = ViewBindings.findChildViewById(rootView, id);
      if (tvEggname == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside roomEgg, so two constructor arguments point to
      // one view.
      return new MdrZalmefenFragImageryBinding((ConstraintLayout) rootView, ivCard, ivPlate, ivShine,
          lifePlanHello, lifePlanHold, lifePlanTv, pavBack, pavFore, pavImagery, pavKey, roomEgg,
          spaceTop, tvEggname);
    }
    // Example: with every view through space_top present but tv_eggname absent, id is
    // R.id.tv_eggname and the message carries its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
