/*
 * Binds the seven child views of the mdr_travel_item_timeline layout, a ConstraintLayout row
 * mixing library widgets, a Space, plain views and the module's own DetailNodeLayout. Construction
 * always goes through bind. inflate creates the tree and optionally attaches it to parent. bind
 * then resolves each id in declaration order and aborts at the first absent one with a
 * NullPointerException that names it. The fields are final, so a binding stays tied to the one
 * view tree it was built from.
 */
package com.quanetia.moodtalker.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.quanetia.moodtalker.travel.widget.DetailNodeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MdrTravelItemTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivMood;

  /**
   * Even this Space child is mandatory: bind fails if the space id is not found.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvScene;

  @NonNull
  public final TextView tvTime;

  /**
   * Declared as plain View, so any view type under v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final FrameLayout vLocation;

  @NonNull
  public final DetailNodeLayout vNode;

  private MdrTravelItemTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivMood, @NonNull Space space, @NonNull TextView tvScene,
      @NonNull TextView tvTime, @NonNull View vLine, @NonNull FrameLayout vLocation,
      @NonNull DetailNodeLayout vNode) {
    this.rootView = rootView;
    this.ivMood = ivMood;
    this.space = space;
    this.tvScene = tvScene;
    this.tvTime = tvTime;
    this.vLine = vLine;
    this.vLocation = vLocation;
    this.vNode = vNode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelItemTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTravelItemTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false yields the row's own root, with layout params
    // made for parent rather than none.
    View root = inflater.inflate(R.layout.mdr_travel_item_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTravelItemTimelineBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_mood;
      // findChildViewById is generic and takes its type from this declaration. A view of another
      // class under iv_mood therefore fails the assignment with ClassCastException instead of
      // giving null.
      CircleImageView ivMood = ViewBindings.findChildViewById(rootView, id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_scene;
      TextView tvScene = ViewBindings.findChildViewById(rootView, id);
      if (tvScene == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_location;
      FrameLayout vLocation = ViewBindings.findChildViewById(rootView, id);
      if (vLocation == null) {
        break missingId;
      }

      id = R.id.v_node;
      DetailNodeLayout vNode = ViewBindings.findChildViewById(rootView, id);
      if (vNode == null) {
        break missingId;
      }

      return new MdrTravelItemTimelineBinding((ConstraintLayout) rootView, ivMood, space, tvScene,
          tvTime, vLine, vLocation, vNode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
