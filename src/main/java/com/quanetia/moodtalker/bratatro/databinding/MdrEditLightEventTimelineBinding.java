/*
 * Binds the mdr_edit_light_event_timeline layout, rooted at a ConstraintLayout, to final fields
 * for nine children, including a LinearLayout, an EventTimelinePathView, an EdgeTransparentView,
 * two nested ConstraintLayouts and a Space. Both inflate overloads inflate the layout and delegate
 * to bind. bind resolves all nine IDs before constructing the binding, so any instance has every
 * field non-null. A missing child stops binding with an exception naming its ID.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.EventTimelinePathView;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;

/**
 * All references are final and fixed by bind, so one instance always describes one inflated tree.
 */
public final class MdrEditLightEventTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout eventTimelineNodes;

  @NonNull
  public final EventTimelinePathView eventTimelinePath;

  @NonNull
  public final ImageView eventTimelineTitleLeft;

  @NonNull
  public final ImageView eventTimelineTitleRight;

  @NonNull
  public final TextView eventTimelineTitleText;

  @NonNull
  public final Space locEgg;

  @NonNull
  public final ConstraintLayout timeline;

  @NonNull
  public final EdgeTransparentView tlContent;

  @NonNull
  public final ConstraintLayout vTitle;

  /**
   * Private, so construction goes through bind's null checks. The two ConstraintLayout parameters,
   * timeline and vTitle, share a type, so their order matters even though the compiler cannot
   * catch a swap.
   */
  private MdrEditLightEventTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout eventTimelineNodes, @NonNull EventTimelinePathView eventTimelinePath,
      @NonNull ImageView eventTimelineTitleLeft, @NonNull ImageView eventTimelineTitleRight,
      @NonNull TextView eventTimelineTitleText, @NonNull Space locEgg,
      @NonNull ConstraintLayout timeline, @NonNull EdgeTransparentView tlContent,
      @NonNull ConstraintLayout vTitle) {
    this.rootView = rootView;
    this.eventTimelineNodes = eventTimelineNodes;
    this.eventTimelinePath = eventTimelinePath;
    this.eventTimelineTitleLeft = eventTimelineTitleLeft;
    this.eventTimelineTitleRight = eventTimelineTitleRight;
    this.eventTimelineTitleText = eventTimelineTitleText;
    this.locEgg = locEgg;
    this.timeline = timeline;
    this.tlContent = tlContent;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params until the caller adds
   * getRoot() somewhere.
   */
  @NonNull
  public static MdrEditLightEventTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, since the attach step calls
   * addView on it.
   */
  @NonNull
  public static MdrEditLightEventTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching here would make inflate return the
    // parent instead of the root that bind expects.
    View root = inflater.inflate(R.layout.mdr_edit_light_event_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrEditLightEventTimelineBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
    int id;
    // id is set before each lookup, so when a lookup breaks out, id still holds the ID that had no
    // matching view, for the message below.
    missingId: {
      id = R.id.eventTimelineNodes;
      LinearLayout eventTimelineNodes = ViewBindings.findChildViewById(rootView, id);
      if (eventTimelineNodes == null) {
        break missingId;
      }

      id = R.id.eventTimelinePath;
      EventTimelinePathView eventTimelinePath = ViewBindings.findChildViewById(rootView, id);
      if (eventTimelinePath == null) {
        break missingId;
      }

      id = R.id.eventTimelineTitleLeft;
      ImageView eventTimelineTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (eventTimelineTitleLeft == null) {
        break missingId;
      }

      id = R.id.eventTimelineTitleRight;
      ImageView eventTimelineTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (eventTimelineTitleRight == null) {
        break missingId;
      }

      id = R.id.eventTimelineTitleText;
      TextView eventTimelineTitleText = ViewBindings.findChildViewById(rootView, id);
      if (eventTimelineTitleText == null) {
        break missingId;
      }

      id = R.id.locEgg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.timeline;
      ConstraintLayout timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.tlContent;
      EdgeTransparentView tlContent = ViewBindings.findChildViewById(rootView, id);
      if (tlContent == null) {
        break missingId;
      }

      id = R.id.vTitle;
      ConstraintLayout vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // All nine lookups succeeded; casting rootView requires the layout root to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new MdrEditLightEventTimelineBinding((ConstraintLayout) rootView, eventTimelineNodes,
          eventTimelinePath, eventTimelineTitleLeft, eventTimelineTitleRight, eventTimelineTitleText,
          locEgg, timeline, tlContent, vTitle);
    }
    // Converts the numeric ID to its package:type/entry resource name so the exception identifies
    // the view; an ID with no name throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
