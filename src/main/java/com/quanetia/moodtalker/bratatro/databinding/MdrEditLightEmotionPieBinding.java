/*
 * Binds the mdr_edit_light_emotion_pie layout, whose root is a ConstraintLayout, to three
 * children: a Circle3dProgressView, an EmotionPieLabelsView and a Space. inflate creates the tree
 * and bind resolves the three ids in order. An instance exists only when all three are found.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.Circle3dProgressView;
import com.quanetia.moodtalker.bratatro.edit.widget.EmotionPieLabelsView;

public final class MdrEditLightEmotionPieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Circle3dProgressView circle;

  @NonNull
  public final EmotionPieLabelsView labels;

  @NonNull
  public final Space locEgg;

  /**
   * Reached only from bind with three non-null views, so the public fields never hold null.
   */
  private MdrEditLightEmotionPieBinding(@NonNull ConstraintLayout rootView,
      @NonNull Circle3dProgressView circle, @NonNull EmotionPieLabelsView labels,
      @NonNull Space locEgg) {
    this.rootView = rootView;
    this.circle = circle;
    this.labels = labels;
    this.locEgg = locEgg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrEditLightEmotionPieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrEditLightEmotionPieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive root layout params from it; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_edit_light_emotion_pie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrEditLightEmotionPieBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Stops at the first missing child and reports it; with circle and locEgg both absent, only
    // circle is named.
    missingId: {
      id = R.id.circle;
      Circle3dProgressView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.labels;
      EmotionPieLabelsView labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      // This layout names the id locEgg, unlike the loc_egg id in the column comparison layout.
      id = R.id.locEgg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root class throws
      // ClassCastException here.
      return new MdrEditLightEmotionPieBinding((ConstraintLayout) rootView, circle, labels, locEgg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
