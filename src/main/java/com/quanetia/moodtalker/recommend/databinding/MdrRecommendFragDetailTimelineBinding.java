/*
 * Gives typed access to the views of the detail timeline layout: three TimelineItemView entries,
 * three Space views and two RView views. inflate creates the tree, and bind requires all eight
 * children before building the binding through the private constructor. The fields never change
 * after construction, so a binding stays tied to the tree it was bound to.
 */
package com.quanetia.moodtalker.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.recommend.R;
import com.quanetia.moodtalker.recommend.widget.TimelineItemView;
import com.ruffian.library.widget.RView;

public final class MdrRecommendFragDetailTimelineBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind received; every other field is found among its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TimelineItemView itemFirst;

  @NonNull
  public final TimelineItemView itemSecond;

  @NonNull
  public final TimelineItemView itemThird;

  /**
   * spaceFirst, spaceSecond and spaceThird are typed Space and required, so bind fails if the
   * layout drops any of them.
   */
  @NonNull
  public final Space spaceFirst;

  @NonNull
  public final Space spaceSecond;

  @NonNull
  public final Space spaceThird;

  @NonNull
  public final RView vTimeBack;

  @NonNull
  public final RView vTimePr;

  private MdrRecommendFragDetailTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TimelineItemView itemFirst, @NonNull TimelineItemView itemSecond,
      @NonNull TimelineItemView itemThird, @NonNull Space spaceFirst, @NonNull Space spaceSecond,
      @NonNull Space spaceThird, @NonNull RView vTimeBack, @NonNull RView vTimePr) {
    this.rootView = rootView;
    this.itemFirst = itemFirst;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
    this.spaceFirst = spaceFirst;
    this.spaceSecond = spaceSecond;
    this.spaceThird = spaceThird;
    this.vTimeBack = vTimeBack;
    this.vTimePr = vTimePr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecommendFragDetailTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecommendFragDetailTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. When attachToParent is true the view is added
    // afterwards, so bind gets the inflated root in both cases.
    View root = inflater.inflate(R.layout.mdr_recommend_frag_detail_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecommendFragDetailTimelineBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups go items first, then spaces, then the two RViews. With item_second and v_time_pr
    // both absent, the exception names item_second, because the first null ends the block.
    missingId: {
      id = R.id.item_first;
      TimelineItemView itemFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemFirst == null) {
        break missingId;
      }

      id = R.id.item_second;
      TimelineItemView itemSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemSecond == null) {
        break missingId;
      }

      id = R.id.item_third;
      TimelineItemView itemThird = ViewBindings.findChildViewById(rootView, id);
      if (itemThird == null) {
        break missingId;
      }

      id = R.id.space_first;
      Space spaceFirst = ViewBindings.findChildViewById(rootView, id);
      if (spaceFirst == null) {
        break missingId;
      }

      id = R.id.space_second;
      Space spaceSecond = ViewBindings.findChildViewById(rootView, id);
      if (spaceSecond == null) {
        break missingId;
      }

      id = R.id.space_third;
      Space spaceThird = ViewBindings.findChildViewById(rootView, id);
      if (spaceThird == null) {
        break missingId;
      }

      id = R.id.v_time_back;
      RView vTimeBack = ViewBindings.findChildViewById(rootView, id);
      if (vTimeBack == null) {
        break missingId;
      }

      id = R.id.v_time_pr;
      RView vTimePr = ViewBindings.findChildViewById(rootView, id);
      if (vTimePr == null) {
        break missingId;
      }

      // itemFirst to itemThird share a type, as do the three spaces and the two RViews, so passing
      // them in the wrong order would compile but bind the wrong views.
      return new MdrRecommendFragDetailTimelineBinding((ConstraintLayout) rootView, itemFirst,
          itemSecond, itemThird, spaceFirst, spaceSecond, spaceThird, vTimeBack, vTimePr);
    }
    // id still holds the ID of the failed lookup, and its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
