/*
 * Binds the checklist header layout, whose root element is itself the header container, together
 * with six child views. inflate builds the layout and calls bind. bind takes the root as
 * checklistHeader without any lookup, then finds each child by id in order. If a child is missing,
 * bind throws an error naming the first one not found; otherwise it returns a binding whose
 * getRoot and checklistHeader are the same object.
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

public final class MdrMiniChecklistEightHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same instance as rootView, because bind casts the root view into both fields.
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

  private MdrMiniChecklistEightHeaderBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static MdrMiniChecklistEightHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMiniChecklistEightHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root rather than the parent,
    // then adds the root manually when asked.
    View root = inflater.inflate(R.layout.mdr_mini_checklist_eight_header, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMiniChecklistEightHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast needs no id and has no break, so it runs before any lookup. A root of the wrong
      // type throws ClassCastException rather than the missing-view message.
      ConstraintLayout checklistHeader = (ConstraintLayout) rootView;

      // Worked case: if only checklistTitleFallback is absent, the three lookups before it
      // succeed. id holds R.id.checklistTitleFallback at the break, and checklistTitleLine is
      // never searched.
      id = R.id.checklistTitle;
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

      // rootView is passed twice, once as the root and once as checklistHeader.
      return new MdrMiniChecklistEightHeaderBinding((ConstraintLayout) rootView, checklistHeader,
          checklistTitle, checklistTitleContainer, checklistTitleDecorLeft,
          checklistTitleDecorRight, checklistTitleFallback, checklistTitleLine);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
