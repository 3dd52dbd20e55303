/*
 * Holds typed references to the three required children of one inflated
 * R.layout.mdr_bratatro_frag_countdown_top tree: fl_time, pop_countdown and tv_countdown. inflate
 * turns the layout into a view tree and hands its root to bind, which looks up the three in that
 * order and constructs the instance only when all of them exist.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Typed handles to the three required views of R.layout.mdr_bratatroFragCountdownTop. bind either
 * fills every field or throws.
 */
public final class MdrBratatroFragCountdownTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RFrameLayout flTime;

  /**
   * Declared as a plain TextView, so any TextView subclass at pop_countdown passes the lookup.
   */
  @NonNull
  public final TextView popCountdown;

  @NonNull
  public final RTextView tvCountdown;

  private MdrBratatroFragCountdownTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RFrameLayout flTime, @NonNull TextView popCountdown,
      @NonNull RTextView tvCountdown) {
    this.rootView = rootView;
    this.flTime = flTime;
    this.popCountdown = popCountdown;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragCountdownTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater creates no LayoutParams for the root from its XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragCountdownTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated root, which bind needs, rather
    // than parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_countdown_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragCountdownTopBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides which missing id is reported: with fl_time absent, the exception
      // names fl_time even if the others are absent too.
      id = R.id.fl_time;
      RFrameLayout flTime = ViewBindings.findChildViewById(rootView, id);
      if (flTime == null) {
        break missingId;
      }

      id = R.id.pop_countdown;
      TextView popCountdown = ViewBindings.findChildViewById(rootView, id);
      if (popCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      RTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      return new MdrBratatroFragCountdownTopBinding((ConstraintLayout) rootView, flTime,
          popCountdown, tvCountdown);
    }
    // Only reached by a break, when id still holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
