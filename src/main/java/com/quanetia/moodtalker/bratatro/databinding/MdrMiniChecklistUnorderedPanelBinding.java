/*
 * Gives typed access to the unordered checklist panel layout. Its children are a ConstraintLayout
 * root, a content LinearLayout, an item host and a paper frame, a NestedScrollView, an
 * EdgeTransparentView and a Space. inflate creates the tree from the layout resource and passes
 * the root to bind. bind finds each child by id in a fixed order and throws on the first absent
 * one. Only then does the private constructor store the references, which stay fixed for the
 * binding's life.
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

public final class MdrMiniChecklistUnorderedPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout checklistContent;

  /**
   * A Space draws nothing, so only its position and size matter. bind still requires it, and a
   * layout without this id fails to bind.
   */
  @NonNull
  public final Space checklistEggAnchor;

  @NonNull
  public final FrameLayout checklistItemsHost;

  /**
   * Same instance as rootView; bind gets it by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout checklistPanelRoot;

  @NonNull
  public final FrameLayout checklistPaper;

  @NonNull
  public final NestedScrollView checklistScroll;

  @NonNull
  public final EdgeTransparentView checklistWindow;

  private MdrMiniChecklistUnorderedPanelBinding(@NonNull ConstraintLayout rootView,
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
  public static MdrMiniChecklistUnorderedPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it.
   */
  @NonNull
  public static MdrMiniChecklistUnorderedPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root. Passing parent only
    // lets the root's layout parameters be generated from it.
    View root = inflater.inflate(R.layout.mdr_mini_checklist_unordered_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMiniChecklistUnorderedPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // id is assigned only on the failing branch before each break. Since the block otherwise ends
    // in a return, id is definitely set when control falls through to the error code.
    missingId: {
      LinearLayout checklistContent = ViewBindings.findChildViewById(rootView, R.id.checklistContent);
      if (checklistContent == null) {
        id = R.id.checklistContent;
        break missingId;
      }

      // Checked second, so if checklistEggAnchor and checklistPaper are both absent, the error
      // names checklistEggAnchor.
      Space checklistEggAnchor = ViewBindings.findChildViewById(rootView, R.id.checklistEggAnchor);
      if (checklistEggAnchor == null) {
        id = R.id.checklistEggAnchor;
        break missingId;
      }

      FrameLayout checklistItemsHost = ViewBindings.findChildViewById(rootView, R.id.checklistItemsHost);
      if (checklistItemsHost == null) {
        id = R.id.checklistItemsHost;
        break missingId;
      }

      // The root is cast only after three lookups. A missing earlier child is reported before a
      // non-ConstraintLayout root raises ClassCastException.
      ConstraintLayout checklistPanelRoot = (ConstraintLayout) rootView;

      FrameLayout checklistPaper = ViewBindings.findChildViewById(rootView, R.id.checklistPaper);
      if (checklistPaper == null) {
        id = R.id.checklistPaper;
        break missingId;
      }

      NestedScrollView checklistScroll = ViewBindings.findChildViewById(rootView, R.id.checklistScroll);
      if (checklistScroll == null) {
        id = R.id.checklistScroll;
        break missingId;
      }

      // Assigning to EdgeTransparentView adds a cast, so a view with this id of another class
      // throws ClassCastException rather than being reported as missing.
      EdgeTransparentView checklistWindow = ViewBindings.findChildViewById(rootView, R.id.checklistWindow);
      if (checklistWindow == null) {
        id = R.id.checklistWindow;
        break missingId;
      }

      return new MdrMiniChecklistUnorderedPanelBinding((ConstraintLayout) rootView, checklistContent,
          checklistEggAnchor, checklistItemsHost, checklistPanelRoot, checklistPaper, checklistScroll,
          checklistWindow);
    }
    // For example, the message reads "Missing required view with ID:
    // com.quanetia.moodtalker.bratatro:id/checklistEggAnchor".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
