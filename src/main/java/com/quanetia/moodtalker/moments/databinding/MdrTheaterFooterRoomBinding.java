/*
 * Binds the mdr_theater_footer_room layout. It is a ConstraintLayout root whose five children bind
 * looks up by id in a fixed order: guideText, guideView, msgEndView, waitingContainer and
 * waitingSubVC. Both inflate overloads inflate the layout detached and then delegate to bind,
 * adding the root to the parent only when asked. A missing child ends the lookup at once and
 * raises NullPointerException naming that child's resource. Otherwise the fields are set once and
 * never reassigned.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.moodtalker.moments.theater.TheaterMessageItemView;
import com.quanetia.moodtalker.moments.theater.TheaterWaitingView;
import com.quanetia.widgets.svga.PagAnimationView;

public final class MdrTheaterFooterRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final PagAnimationView guideView;

  @NonNull
  public final TheaterMessageItemView msgEndView;

  @NonNull
  public final FrameLayout waitingContainer;

  @NonNull
  public final TheaterWaitingView waitingSubVC;

  private MdrTheaterFooterRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guideText, @NonNull PagAnimationView guideView,
      @NonNull TheaterMessageItemView msgEndView, @NonNull FrameLayout waitingContainer,
      @NonNull TheaterWaitingView waitingSubVC) {
    this.rootView = rootView;
    this.guideText = guideText;
    this.guideView = guideView;
    this.msgEndView = msgEndView;
    this.waitingContainer = waitingContainer;
    this.waitingSubVC = waitingSubVC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTheaterFooterRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTheaterFooterRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that parent
    // while keeping the returned view as the root.
    View root = inflater.inflate(R.layout.mdr_theater_footer_room, parent, false);
    // Calls addView on parent, so a true flag with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTheaterFooterRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The order matters only for the error: if guideView and waitingSubVC were both absent, the
      // exception would name guideView, the earlier lookup.
      id = R.id.guideText;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.guideView;
      PagAnimationView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.msgEndView;
      TheaterMessageItemView msgEndView = ViewBindings.findChildViewById(rootView, id);
      if (msgEndView == null) {
        break missingId;
      }

      id = R.id.waitingContainer;
      FrameLayout waitingContainer = ViewBindings.findChildViewById(rootView, id);
      if (waitingContainer == null) {
        break missingId;
      }

      id = R.id.waitingSubVC;
      TheaterWaitingView waitingSubVC = ViewBindings.findChildViewById(rootView, id);
      if (waitingSubVC == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new MdrTheaterFooterRoomBinding((ConstraintLayout) rootView, guideText, guideView,
          msgEndView, waitingContainer, waitingSubVC);
    }
    // Uses the id left by the last attempted lookup, which is exactly the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
