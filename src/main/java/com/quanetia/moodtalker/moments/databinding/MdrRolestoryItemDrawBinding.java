/*
 * Gives typed access to the two views of the mdr_rolestory_item_draw layout: an
 * AntiAliasFrameLayout container and an ImageView, under a FrameLayout root. Both inflate
 * overloads inflate the layout and pass the root to bind. bind finds the container and then the
 * image, and throws a NullPointerException naming whichever is missing first.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.moodtalker.moments.story.AntiAliasFrameLayout;

public final class MdrRolestoryItemDrawBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AntiAliasFrameLayout picContainer;

  @NonNull
  public final ImageView picView;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private MdrRolestoryItemDrawBinding(@NonNull FrameLayout rootView,
      @NonNull AntiAliasFrameLayout picContainer, @NonNull ImageView picView) {
    this.rootView = rootView;
    this.picContainer = picContainer;
    this.picView = picView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRolestoryItemDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRolestoryItemDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; attaching is done below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_rolestory_item_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRolestoryItemDrawBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // picContainer is searched first; if it is absent, picView is never searched and the message
    // names picContainer.
    missingId: {
      id = R.id.picContainer;
      AntiAliasFrameLayout picContainer = ViewBindings.findChildViewById(rootView, id);
      if (picContainer == null) {
        break missingId;
      }

      id = R.id.picView;
      ImageView picView = ViewBindings.findChildViewById(rootView, id);
      if (picView == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a FrameLayout, otherwise the cast throws.
      return new MdrRolestoryItemDrawBinding((FrameLayout) rootView, picContainer, picView);
    }
    // The id left by the failed lookup becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
