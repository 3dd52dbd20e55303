/*
 * Binds mdr_travel_frag_pic_entry, a FrameLayout root holding one ImageView. bind treats the root
 * as flEntry and looks up only iv_pic, so flEntry and getRoot are one object, and a binding exists
 * only if iv_pic is present.
 */
package com.quanetia.moodtalker.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;

public final class MdrTravelFragPicEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flEntry;

  @NonNull
  public final ImageView ivPic;

  private MdrTravelFragPicEntryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flEntry, @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.flEntry = flEntry;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelFragPicEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTravelFragPicEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the FrameLayout layout params from parent,
    // while inflate still returns the FrameLayout and not parent. A null parent with
    // attachToParent true fails at the addView below.
    View root = inflater.inflate(R.layout.mdr_travel_frag_pic_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTravelFragPicEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root must be a FrameLayout or a subclass of it; otherwise ClassCastException is thrown
      // before any lookup.
      FrameLayout flEntry = (FrameLayout) rootView;

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      return new MdrTravelFragPicEntryBinding((FrameLayout) rootView, flEntry, ivPic);
    }
    // id can only be R.id.iv_pic here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
