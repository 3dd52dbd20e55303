/*
 * Binds the star-graph layout, giving typed access to an AssetsSVGAImageView, a star frame, a top
 * Space, a TopicProgressView and a LineStarView under a ConstraintLayout root. The inflate
 * overloads only create the tree. bind does all the lookups in field order, builds the binding
 * once every child is found, and throws for the first one that is not.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.moodtalker.zalmefen.widget.LineStarView;
import com.quanetia.moodtalker.zalmefen.widget.TopicProgressView;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Binding for the mdr_zalmefen_frag_star_graph layout. It mixes platform views with the app's own
 * widgets, and all five are required.
 */
public final class MdrZalmefenFragStarGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiStar;

  @NonNull
  public final FrameLayout flStar;

  /**
   * A Space draws nothing, yet it is bound like the others, so removing top_safe from the layout
   * makes bind throw.
   */
  @NonNull
  public final Space topSafe;

  @NonNull
  public final TopicProgressView tpSelected;

  @NonNull
  public final LineStarView vGraphLine;

  private MdrZalmefenFragStarGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiStar, @NonNull FrameLayout flStar, @NonNull Space topSafe,
      @NonNull TopicProgressView tpSelected, @NonNull LineStarView vGraphLine) {
    this.rootView = rootView;
    this.asiStar = asiStar;
    this.flStar = flStar;
    this.topSafe = topSafe;
    this.tpSelected = tpSelected;
    this.vGraphLine = vGraphLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragStarGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragStarGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params; attaching is done below so bind still
    // gets the layout's root, which it casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_star_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragStarGraphBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.asi_star;
      AssetsSVGAImageView asiStar = ViewBindings.findChildViewById(rootView, id);
      if (asiStar == null) {
        break missingId;
      }

      id = R.id.fl_star;
      FrameLayout flStar = ViewBindings.findChildViewById(rootView, id);
      if (flStar == null) {
        break missingId;
      }

      id = R.id.top_safe;
      Space topSafe = ViewBindings.findChildViewById(rootView, id);
      if (topSafe == null) {
        break missingId;
      }

      id = R.id.tp_selected;
      // The app's own view types are checked by the implicit cast on assignment, so a layout that
      // puts another view type under tp_selected or v_graph_line throws ClassCastException instead
      // of reaching the constructor.
      TopicProgressView tpSelected = ViewBindings.findChildViewById(rootView, id);
      if (tpSelected == null) {
        break missingId;
      }

      id = R.id.v_graph_line;
      LineStarView vGraphLine = ViewBindings.findChildViewById(rootView, id);
      if (vGraphLine == null) {
        break missingId;
      }

      return new MdrZalmefenFragStarGraphBinding((ConstraintLayout) rootView, asiStar, flStar, topSafe,
          tpSelected, vGraphLine);
    }
    // Example: if tp_selected is missing, the first three lookups succeeded, v_graph_line is
    // skipped, and id still names tp_selected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
