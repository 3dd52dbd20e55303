/*
 * Gives typed access to the children of the checklist header layout. inflate builds the view tree
 * from the layout resource and hands the new root to bind. bind finds each required child by id
 * and throws if any is absent, so the private constructor only ever receives views that were
 * actually found. Once built, the fields never change, so a binding stays tied to the one view
 * tree it was made from.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.LinearDrawImageView;

public final class MdrMiniChecklistHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than searching for a child, so this
   * field and getRoot() return one instance.
   */
  @NonNull
  public final ConstraintLayout checklistHeader;

  @NonNull
  public final ImageView checklistTitle;

  @NonNull
  public final FrameLayout checklistTitleContainer;

  @NonNull
  public final ImageView checklistTitleDecorLeft;

  @NonNull
  public final ImageView checklistTitleDecorRight;

  @NonNull
  public final TextView checklistTitleFallback;

  @NonNull
  public final LinearDrawImageView checklistTitleLine;

  /**
   * Private so that instances come only from bind, after every argument has been found non-null.
   */
  private MdrMiniChecklistHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout checklistHeader, @NonNull ImageView checklistTitle,
      @NonNull FrameLayout checklistTitleContainer, @NonNull ImageView checklistTitleDecorLeft,
      @NonNull ImageView checklistTitleDecorRight, @NonNull TextView checklistTitleFallback,
      @NonNull LinearDrawImageView checklistTitleLine) {
    this.rootView = rootView;
    this.checklistHeader = checklistHeader;
    this.checklistTitle = checklistTitle;
    this.checklistTitleContainer = checklistTitleContainer;
    this.checklistTitleDecorLeft = checklistTitleDecorLeft;
    this.checklistTitleDecorRight = checklistTitleDecorRight;
    this.checklistTitleFallback = checklistTitleFallback;
    this.checklistTitleLine = checklistTitleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout attributes on the root element have nothing to be resolved
   * against, so they are not applied until the caller adds the view somewhere.
   */
  @NonNull
  public static MdrMiniChecklistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is then called on it.
   */
  @NonNull
  public static MdrMiniChecklistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root and not the
    // parent. Passing parent still lets the root's layout parameters be generated from it.
    View root = inflater.inflate(R.layout.mdr_mini_checklist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMiniChecklistHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException before any missing-child check.
      ConstraintLayout checklistHeader = (ConstraintLayout) rootView;

      // id is set before each lookup, so when a break leaves the block it already names the view
      // that was just found missing.
      id = R.id.checklistTitle;
      // The declared type adds a cast on assignment. A view with this id but of another class
      // raises ClassCastException here instead of taking the missing-id path.
      ImageView checklistTitle = ViewBindings.findChildViewById(rootView, id);
      if (checklistTitle == null) {
        break missingId;
      }

      id = R.id.checklistTitleContainer;
      FrameLayout checklistTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (checklistTitleContainer == null) {
        break missingId;
      }

      id = R.id.checklistTitleDecorLeft;
      ImageView checklistTitleDecorLeft = ViewBindings.findChildViewById(rootView, id);
      if (checklistTitleDecorLeft == null) {
        break missingId;
      }

      id = R.id.checklistTitleDecorRight;
      ImageView checklistTitleDecorRight = ViewBindings.findChildViewById(rootView, id);
      if (checklistTitleDecorRight == null) {
        break missingId;
      }

      id = R.id.checklistTitleFallback;
      TextView checklistTitleFallback = ViewBindings.findChildViewById(rootView, id);
      if (checklistTitleFallback == null) {
        break missingId;
      }

      id = R.id.checklistTitleLine;
      LinearDrawImageView checklistTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (checklistTitleLine == null) {
        break missingId;
      }

      return new MdrMiniChecklistHeaderBinding((ConstraintLayout) rootView, checklistHeader,
          checklistTitle, checklistTitleContainer, checklistTitleDecorLeft, checklistTitleDecorRight,
          checklistTitleFallback, checklistTitleLine);
    }
    // getResourceName returns "package:type/entry", for example
    // "com.quanetia.moodtalker.bratatro:id/checklistTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
