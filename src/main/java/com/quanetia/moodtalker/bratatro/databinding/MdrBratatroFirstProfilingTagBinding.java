/*
 * Wraps the first-profiling-tag layout, exposing its four tag TextViews and one Space as non-null
 * fields. The inflate overloads inflate the layout resource and call bind. bind looks up each id
 * in order and builds the binding only after all five are found; otherwise it throws with the
 * first missing id's resource name. The root must be a ConstraintLayout, since bind casts it to
 * that type.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrBratatroFirstProfilingTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four tag fields are separate TextViews; this class sets no text on them.
   */
  @NonNull
  public final TextView profilingTag1;

  @NonNull
  public final TextView profilingTag2;

  @NonNull
  public final TextView profilingTag3;

  @NonNull
  public final TextView profilingTag4;

  @NonNull
  public final Space spaceEgg;

  /**
   * Private, so every instance comes from bind with all views already checked.
   */
  private MdrBratatroFirstProfilingTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView profilingTag1, @NonNull TextView profilingTag2,
      @NonNull TextView profilingTag3, @NonNull TextView profilingTag4,
      @NonNull Space spaceEgg) {
    this.rootView = rootView;
    this.profilingTag1 = profilingTag1;
    this.profilingTag2 = profilingTag2;
    this.profilingTag3 = profilingTag3;
    this.profilingTag4 = profilingTag4;
    this.spaceEgg = spaceEgg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFirstProfilingTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFirstProfilingTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the layout's root, not the parent, is what bind receives; attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_first_profiling_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFirstProfilingTagBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can report which one failed.
    int id;
    missingId: {
      id = R.id.profilingTag1;
      TextView profilingTag1 = ViewBindings.findChildViewById(rootView, id);
      if (profilingTag1 == null) {
        break missingId;
      }

      id = R.id.profilingTag2;
      TextView profilingTag2 = ViewBindings.findChildViewById(rootView, id);
      if (profilingTag2 == null) {
        break missingId;
      }

      id = R.id.profilingTag3;
      TextView profilingTag3 = ViewBindings.findChildViewById(rootView, id);
      if (profilingTag3 == null) {
        break missingId;
      }

      id = R.id.profilingTag4;
      TextView profilingTag4 = ViewBindings.findChildViewById(rootView, id);
      if (profilingTag4 == null) {
        break missingId;
      }

      // The last lookup; if space_egg alone is missing, id holds R.id.space_egg and the message
      // names it.
      id = R.id.space_egg;
      Space spaceEgg = ViewBindings.findChildViewById(rootView, id);
      if (spaceEgg == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new MdrBratatroFirstProfilingTagBinding((ConstraintLayout) rootView, profilingTag1,
          profilingTag2, profilingTag3, profilingTag4, spaceEgg);
    }
    // The resource name is looked up only on this failure path, so a successful bind does no extra
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
