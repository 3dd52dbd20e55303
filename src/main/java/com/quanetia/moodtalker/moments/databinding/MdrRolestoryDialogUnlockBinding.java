/*
 * Gives typed access to the views of the mdr_rolestory_dialog_unlock layout: a root
 * ConstraintLayout holding two buttons, a rounded content container, a header image and two text
 * views. Both inflate overloads inflate the layout and pass its root to bind. Callers that already
 * hold an inflated root can call bind directly. bind looks up the six children by id in a fixed
 * order and builds an instance only when all of them are found; otherwise it throws, naming the
 * first id it could not find.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class MdrRolestoryDialogUnlockBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it as a ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RConstraintLayout clContent;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, and only after every view has been found.
   */
  private MdrRolestoryDialogUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull RConstraintLayout clContent,
      @NonNull ImageView ivHeader, @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clContent = clContent;
    this.ivHeader = ivHeader;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRolestoryDialogUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays detached, so the caller
    // must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRolestoryDialogUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params; attaching
    // happens separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.mdr_rolestory_dialog_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRolestoryDialogUnlockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break out of this labelled block skips construction and lands on the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.clContent;
      RConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the root passed to bind to
      // be a ConstraintLayout.
      return new MdrRolestoryDialogUnlockBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          clContent, ivHeader, tvDes, tvTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a missing confirm
    // button produces a message ending in id/btnConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
