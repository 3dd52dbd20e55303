/*
 * Binds the exit dialog: cancel and confirm TextViews under a ConstraintLayout root. inflate
 * creates the tree and bind looks up both children, returning a complete binding or throwing
 * NullPointerException with the missing id's resource name.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanetia.moodtalker.bratatro.R;

/**
 * Binding of mdr_mindtravel_dialog_exit.xml: its root and the views that the code looks up.
 */
public final class MdrMindtravelDialogExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Private, so bind is the only caller and both fields come from lookups that succeeded.
   */
  private MdrMindtravelDialogExitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMindtravelDialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMindtravelDialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the returned view. When attachToParent
    // is true, the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.mdr_mindtravel_dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMindtravelDialogExitBinding bind(@NonNull View rootView) {
    int id;
    // btn_cancel is checked before btn_confirm, so when both are missing the exception names
    // btn_cancel.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new MdrMindtravelDialogExitBinding((ConstraintLayout) rootView, btnCancel, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
