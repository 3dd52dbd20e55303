/*
 * Binds the mdr_travel_frag_detail_header layout, either by inflating it or by accepting an
 * existing root. It resolves an AssetsSVGAImageView and three ImageViews by id under a
 * ConstraintLayout root. The inflate overloads end in bind, the only place the private constructor
 * is called, so a binding exists only when all four children were found.
 */
package com.quanetia.moodtalker.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class MdrTravelFragDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiUser;

  @NonNull
  public final ImageView bgMap;

  @NonNull
  public final ImageView bgNext;

  @NonNull
  public final ImageView ivHeader;

  private MdrTravelFragDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiUser, @NonNull ImageView bgMap, @NonNull ImageView bgNext,
      @NonNull ImageView ivHeader) {
    this.rootView = rootView;
    this.asiUser = asiUser;
    this.bgMap = bgMap;
    this.bgNext = bgNext;
    this.ivHeader = ivHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelFragDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTravelFragDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated root rather than parent, which bind
    // needs. Passing parent still lets the root take layout params from it.
    View root = inflater.inflate(R.layout.mdr_travel_frag_detail_header, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so callers that attach must supply a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTravelFragDetailHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order asi_user, bg_map, bg_next, iv_header, and later ids are never
    // checked once one is missing, so the message names only the earliest absent view.
    missingId: {
      id = R.id.asi_user;
      AssetsSVGAImageView asiUser = ViewBindings.findChildViewById(rootView, id);
      if (asiUser == null) {
        break missingId;
      }

      id = R.id.bg_map;
      ImageView bgMap = ViewBindings.findChildViewById(rootView, id);
      if (bgMap == null) {
        break missingId;
      }

      id = R.id.bg_next;
      ImageView bgNext = ViewBindings.findChildViewById(rootView, id);
      if (bgNext == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // lookups have passed.
      return new MdrTravelFragDetailHeaderBinding((ConstraintLayout) rootView, asiUser, bgMap,
          bgNext, ivHeader);
    }
    // For example, if only iv_header is missing, id is R.id.iv_header and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
