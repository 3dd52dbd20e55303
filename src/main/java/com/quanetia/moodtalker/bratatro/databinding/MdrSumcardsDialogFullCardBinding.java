/*
 * Binds the mdr_sumcards_dialog_full_card layout: a ConstraintLayout root holding an ImageView and
 * a ComposeView. inflate builds the tree, and bind checks btnClose and then content. The holder
 * exists only if both are found.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrSumcardsDialogFullCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Only located by bind, which sets no composition on it; whatever it shows must be set through
   * this field.
   */
  @NonNull
  public final ComposeView content;

  private MdrSumcardsDialogFullCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ComposeView content) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsDialogFullCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so parent supplies layout params, then adds the
   * root itself when attachToParent is true. That path calls addView on parent and so needs it
   * non-null.
   */
  @NonNull
  public static MdrSumcardsDialogFullCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_sumcards_dialog_full_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrSumcardsDialogFullCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Reached only when btnClose was found, so a failure here names content.
      id = R.id.content;
      ComposeView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new MdrSumcardsDialogFullCardBinding((ConstraintLayout) rootView, btnClose, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
