/*
 * Binds the countdown-top layout. inflate creates the view tree and passes its root to bind. bind
 * needs fl_time and tv_countdown under a ConstraintLayout root before it returns a binding holding
 * all three views.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Binding for mdr_zalmefen_frag_countdown_top; bind requires both child views.
 */
public final class MdrZalmefenFragCountdownTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RFrameLayout flTime;

  @NonNull
  public final RTextView tvCountdown;

  private MdrZalmefenFragCountdownTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RFrameLayout flTime, @NonNull RTextView tvCountdown) {
    this.rootView = rootView;
    this.flTime = flTime;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragCountdownTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragCountdownTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_countdown_top, parent, false);
    // When attachToParent is true the parent cannot be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragCountdownTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Lookups run in field order, fl_time before tv_countdown, so when both are missing the
    // exception names fl_time.
    missingId: {
      id = R.id.fl_time;
      RFrameLayout flTime = ViewBindings.findChildViewById(rootView, id);
      if (flTime == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      RTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // The root cast is reached only with both children present; a root of another type then
      // throws ClassCastException instead of the missing-view error.
      return new MdrZalmefenFragCountdownTopBinding((ConstraintLayout) rootView, flTime, tvCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
