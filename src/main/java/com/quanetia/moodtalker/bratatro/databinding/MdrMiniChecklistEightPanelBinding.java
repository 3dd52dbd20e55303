/*
 * Binds the checklist panel layout, whose root element serves as checklistPanelRoot, together with
 * six children. inflate builds the layout and hands its root to bind. bind finds the children by
 * id in declaration order, casting the root itself partway through. It throws with the first
 * missing child's resource name, or returns a binding whose getRoot and checklistPanelRoot are the
 * same object.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;

public final class MdrMiniChecklistEightPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout checklistContent;

  @NonNull
  public final Space checklistEggAnchor;

  @NonNull
  public final FrameLayout checklistItemsHost;

  /**
   * Holds the same object as rootView and getRoot, taken from the root by a cast rather than an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout checklistPanelRoot;

  @NonNull
  public final FrameLayout checklistPaper;

  @NonNull
  public final NestedScrollView checklistScroll;

  @NonNull
  public final EdgeTransparentView checklistWindow;

  private MdrMiniChecklistEightPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout checklistContent, @NonNull Space checklistEggAnchor,
      @NonNull FrameLayout checklistItemsHost, @NonNull ConstraintLayout checklistPanelRoot,
      @NonNull FrameLayout checklistPaper, @NonNull NestedScrollView checklistScroll,
      @NonNull EdgeTransparentView checklistWindow) {
    this.rootView = rootView;
    this.checklistContent = checklistContent;
    this.checklistEggAnchor = checklistEggAnchor;
    this.checklistItemsHost = checklistItemsHost;
    this.checklistPanelRoot = checklistPanelRoot;
    this.checklistPaper = checklistPaper;
    this.checklistScroll = checklistScroll;
    this.checklistWindow = checklistWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMiniChecklistEightPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMiniChecklistEightPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is not attached here so that bind gets the root rather than the parent.
    // addView below attaches it when the caller asks.
    View root = inflater.inflate(R.layout.mdr_mini_checklist_eight_panel, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMiniChecklistEightPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checklistContent;
      LinearLayout checklistContent = ViewBindings.findChildViewById(rootView, id);
      if (checklistContent == null) {
        break missingId;
      }

      // A Space still takes part in layout, so it can serve as a positioning target. This lookup
      // requires it to exist under this id.
      id = R.id.checklistEggAnchor;
      Space checklistEggAnchor = ViewBindings.findChildViewById(rootView, id);
      if (checklistEggAnchor == null) {
        break missingId;
      }

      id = R.id.checklistItemsHost;
      FrameLayout checklistItemsHost = ViewBindings.findChildViewById(rootView, id);
      if (checklistItemsHost == null) {
        break missingId;
      }

      // The cast sits between the checklistItemsHost and checklistPaper lookups but cannot break.
      // A non-ConstraintLayout root throws ClassCastException here, so the checklistPaper lookup
      // and those after it never run.
      ConstraintLayout checklistPanelRoot = (ConstraintLayout) rootView;

      id = R.id.checklistPaper;
      FrameLayout checklistPaper = ViewBindings.findChildViewById(rootView, id);
      if (checklistPaper == null) {
        break missingId;
      }

      id = R.id.checklistScroll;
      NestedScrollView checklistScroll = ViewBindings.findChildViewById(rootView, id);
      if (checklistScroll == null) {
        break missingId;
      }

      id = R.id.checklistWindow;
      EdgeTransparentView checklistWindow = ViewBindings.findChildViewById(rootView, id);
      if (checklistWindow == null) {
        break missingId;
      }

      // rootView appears twice, once as the root and once as checklistPanelRoot, matching the
      // earlier cast.
      return new MdrMiniChecklistEightPanelBinding((ConstraintLayout) rootView, checklistContent,
          checklistEggAnchor, checklistItemsHost, checklistPanelRoot, checklistPaper,
          checklistScroll, checklistWindow);
    }
    // id here is always the last id assigned before the break. Example: a missing checklistScroll
    // yields the resource name for R.id.checklistScroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
