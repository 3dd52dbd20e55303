/*
 * Binds a ConstraintLayout-rooted play control layout holding an ImageView and a PagAnimationView,
 * exposed as icPlay and pagPlay. Inflation goes through bind, which looks up both ids in order. It
 * builds the holder only if both views exist; otherwise it throws a NullPointerException with the
 * resource name of the first missing id.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.PagAnimationView;

public final class MdrMomentsBroadcastRadioBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icPlay;

  @NonNull
  public final PagAnimationView pagPlay;

  /**
   * Private; only bind constructs instances, after both lookups have returned non-null views.
   */
  private MdrMomentsBroadcastRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icPlay, @NonNull PagAnimationView pagPlay) {
    this.rootView = rootView;
    this.icPlay = icPlay;
    this.pagPlay = pagPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsBroadcastRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsBroadcastRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_moments_broadcast_radio, parent, false);
    // When attachToParent is true, the caller must pass a non-null parent, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsBroadcastRadioBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // icPlay is checked first, so when both views are absent the error names icPlay and pagPlay
      // is never searched.
      id = R.id.icPlay;
      ImageView icPlay = ViewBindings.findChildViewById(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

      id = R.id.pagPlay;
      PagAnimationView pagPlay = ViewBindings.findChildViewById(rootView, id);
      if (pagPlay == null) {
        break missingId;
      }

      return new MdrMomentsBroadcastRadioBinding((ConstraintLayout) rootView, icPlay, pagPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
