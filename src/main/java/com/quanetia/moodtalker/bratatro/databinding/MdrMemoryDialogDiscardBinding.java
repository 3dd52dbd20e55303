/*
 * Binds the discard dialog's layout: two ImageViews and three PicMemoryViews, pm1 to pm3, below a
 * ConstraintLayout root. inflate builds the tree, bind finds each child by id in field order, and
 * the private constructor stores them, so a binding exists only when all five were found.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.memory.PicMemoryView;

/**
 * Binds mdr_memory_dialog_discard: the three discarded memories and the two side images.
 */
public final class MdrMemoryDialogDiscardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * pm1, pm2 and pm3 are separate fields rather than a list, so code that fills them addresses
   * each slot by name. A fourth slot would need its own field, constructor parameter and lookup.
   */
  @NonNull
  public final PicMemoryView pm1;

  @NonNull
  public final PicMemoryView pm2;

  @NonNull
  public final PicMemoryView pm3;

  private MdrMemoryDialogDiscardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull PicMemoryView pm1, @NonNull PicMemoryView pm2, @NonNull PicMemoryView pm3) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.pm1 = pm1;
    this.pm2 = pm2;
    this.pm3 = pm3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMemoryDialogDiscardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMemoryDialogDiscardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and the view is added by hand below, so that bind sees the inflated
    // root. Passing true would make inflate return parent instead.
    View root = inflater.inflate(R.layout.mdr_memory_dialog_discard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMemoryDialogDiscardBinding bind(@NonNull View rootView) {
    int id;
    // A lookup returns null for an id that is not found below rootView. The break then leaves id
    // on that view, so the message names R.id.pm2 if only the second memory view is missing.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.pm1;
      PicMemoryView pm1 = ViewBindings.findChildViewById(rootView, id);
      if (pm1 == null) {
        break missingId;
      }

      id = R.id.pm2;
      PicMemoryView pm2 = ViewBindings.findChildViewById(rootView, id);
      if (pm2 == null) {
        break missingId;
      }

      id = R.id.pm3;
      PicMemoryView pm3 = ViewBindings.findChildViewById(rootView, id);
      if (pm3 == null) {
        break missingId;
      }

      return new MdrMemoryDialogDiscardBinding((ConstraintLayout) rootView, ivLeft, ivRight, pm1, pm2, pm3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
