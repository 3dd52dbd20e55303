/*
 * Binds the views of the mdr_travel_item_album layout to typed fields, so callers reach them
 * without their own lookups. Either inflate overload reads the layout, optionally attaches it, and
 * hands the root to bind. bind finds four child views by id and stops at the first one that is
 * absent. It then either builds the immutable binding or throws with that id's resource name. The
 * root must be a ConstraintLayout, or the cast in bind fails.
 */
package com.quanetia.moodtalker.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.ruffian.library.widget.RLinearLayout;

public final class MdrTravelItemAlbumBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; the public fields are the children located in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RLinearLayout btnRetry;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final AppCompatTextView tvDeveloping;

  @NonNull
  public final AppCompatTextView tvTitle;

  private MdrTravelItemAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull RLinearLayout btnRetry, @NonNull ImageView ivCover,
      @NonNull AppCompatTextView tvDeveloping, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivCover = ivCover;
    this.tvDeveloping = tvDeveloping;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTravelItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for that parent while
    // still returning the inflated root rather than parent; the attach is done by hand below. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.mdr_travel_item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTravelItemAlbumBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_retry;
      RLinearLayout btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_developing;
      AppCompatTextView tvDeveloping = ViewBindings.findChildViewById(rootView, id);
      if (tvDeveloping == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MdrTravelItemAlbumBinding((ConstraintLayout) rootView, btnRetry, ivCover,
          tvDeveloping, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
