/*
 * Gives typed access to four child views of the inflated dialog layout: a confirm RTextView, an
 * ImageView, a PagAnimationView and a title TextView. The inflate overloads build the tree and
 * pass its root to bind, which either returns a binding holding every view or throws naming the
 * first absent ID.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the four views of layout mdr_bratatro_dialog_first_exit_text_model. bind sets each field
 * once, and none is null afterwards.
 */
public final class MdrBratatroDialogFirstExitTextModelBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnConfirm;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final PagAnimationView pavComment;

  @NonNull
  public final TextView tvTitle;

  private MdrBratatroDialogFirstExitTextModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnConfirm, @NonNull ImageView ivHome,
      @NonNull PagAnimationView pavComment, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivHome = ivHome;
    this.pavComment = pavComment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogFirstExitTextModelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent LayoutParams and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogFirstExitTextModelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so it returns the layout root itself, not
    // parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_first_exit_text_model, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroDialogFirstExitTextModelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the ID of the missing view.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // Declared as RTextView, so a plain TextView carrying the btn_confirm ID fails the cast with
      // ClassCastException.
      RTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      // Order sets the reported ID. With both pavComment and tv_title absent, the block is left
      // here, so only pavComment is named.
      id = R.id.pavComment;
      PagAnimationView pavComment = ViewBindings.findChildViewById(rootView, id);
      if (pavComment == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups pass, and only for a ConstraintLayout root.
      return new MdrBratatroDialogFirstExitTextModelBinding((ConstraintLayout) rootView, btnConfirm,
          ivHome, pavComment, tvTitle);
    }
    // The resolved name has the package:type/entry form and is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
