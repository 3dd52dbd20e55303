/*
 * Binds the portrait card layout of the record detail screen, with a FrameLayout root, to nine
 * typed child views. The child views are a save button, completed and incomplete containers, a
 * masked animal image and several image views. inflate loads the layout and delegates to bind,
 * which checks the children one by one in declaration order. bind returns a fully populated
 * instance or throws naming the first child the layout lacks, so every public field is non-null
 * once a binding exists.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.xindao.feature.views.widgets.MaskFrameImageView;

public final class MdrRecordFragDetailPortraitBinding implements ViewBinding {
  /**
   * Returned by getRoot; the layout's root must be a FrameLayout, since bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnSave;

  /**
   * One of three ConstraintLayout fields; each is resolved by its own id, so their shared type
   * does not let one stand in for another.
   */
  @NonNull
  public final ConstraintLayout completedCard;

  @NonNull
  public final ConstraintLayout completedContainer;

  @NonNull
  public final ConstraintLayout incompleteContainer;

  @NonNull
  public final MaskFrameImageView ivAnimal;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivIncomplete;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Private, reachable only through bind after all nine views were found.
   */
  private MdrRecordFragDetailPortraitBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnSave, @NonNull ConstraintLayout completedCard,
      @NonNull ConstraintLayout completedContainer,
      @NonNull ConstraintLayout incompleteContainer, @NonNull MaskFrameImageView ivAnimal,
      @NonNull ImageView ivContent, @NonNull ImageView ivIncomplete,
      @NonNull ImageView ivStart, @NonNull ImageView ivTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.completedCard = completedCard;
    this.completedContainer = completedContainer;
    this.incompleteContainer = incompleteContainer;
    this.ivAnimal = ivAnimal;
    this.ivContent = ivContent;
    this.ivIncomplete = ivIncomplete;
    this.ivStart = ivStart;
    this.ivTitle = ivTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordFragDetailPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds the view with no parent, so the root receives no container-based layout params and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordFragDetailPortraitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create suitable layout params
    // while the method still gets the layout root back.
    View root = inflater.inflate(R.layout.mdr_record_frag_detail_portrait, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordFragDetailPortraitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is assigned just before each lookup, a break carries out the id of the failed
    // lookup. If btnSave through ivAnimal resolve but ivContent does not, id ends as
    // R.id.ivContent and ivIncomplete, ivStart and ivTitle are never searched.
    missingId: {
      id = R.id.btnSave;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.completedCard;
      ConstraintLayout completedCard = ViewBindings.findChildViewById(rootView, id);
      if (completedCard == null) {
        break missingId;
      }

      id = R.id.completedContainer;
      ConstraintLayout completedContainer = ViewBindings.findChildViewById(rootView, id);
      if (completedContainer == null) {
        break missingId;
      }

      id = R.id.incompleteContainer;
      ConstraintLayout incompleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (incompleteContainer == null) {
        break missingId;
      }

      id = R.id.ivAnimal;
      MaskFrameImageView ivAnimal = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimal == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ivIncomplete;
      ImageView ivIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (ivIncomplete == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup has succeeded, so a missing child is
      // reported before a wrong root type would be.
      return new MdrRecordFragDetailPortraitBinding((FrameLayout) rootView, btnSave, completedCard,
          completedContainer, incompleteContainer, ivAnimal, ivContent, ivIncomplete, ivStart,
          ivTitle);
    }
    // getResourceName produces the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
