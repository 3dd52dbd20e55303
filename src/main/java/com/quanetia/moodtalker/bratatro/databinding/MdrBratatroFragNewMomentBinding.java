/*
 * Wraps an inflated mdr_bratatro_frag_new_moment view tree and exposes only its ivNew image.
 * inflate creates the view and delegates to bind, which succeeds only when the ivNew ID is found
 * under the root and the root is a FrameLayout.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Binds R.layout.mdr_bratatro_frag_new_moment, a FrameLayout root with one required ImageView,
 * ivNew.
 */
public final class MdrBratatroFragNewMomentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNew;

  private MdrBratatroFragNewMomentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNew) {
    this.rootView = rootView;
    this.ivNew = ivNew;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragNewMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragNewMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so the returned root is this
    // layout's FrameLayout rather than parent. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_new_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragNewMomentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      return new MdrBratatroFragNewMomentBinding((FrameLayout) rootView, ivNew);
    }
    // Only the ivNew check can break out of the block, so the message always ends with that entry
    // in the package:id/entry form that Resources.getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
