/*
 * Holds the views of the layout mdr_bratatro_dialog_apprank_low. inflate builds the layout and
 * passes it to bind, which finds the cancel and confirm buttons by id and keeps them with the
 * root. Callers attach listeners to the two fields and show getRoot as the dialog's content.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Binding for mdr_bratatro_dialog_apprank_low: cancel and feedback buttons.
 */
public final class MdrBratatroDialogApprankLowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  private MdrBratatroDialogApprankLowBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel, @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogApprankLowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogApprankLowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so root is the layout's own view rather
    // than the parent, which is the view bind has to search.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_apprank_low, parent, false);
    // If attachToParent is true and parent is null, this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing view throws NullPointerException naming its id.
   */
  @NonNull
  public static MdrBratatroDialogApprankLowBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it holds the id of the first view that
    // was not found.
    int id;
    // A break skips the return and falls through to the throw, so bind never returns a binding
    // with a null field.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; any other type throws
      // ClassCastException.
      return new MdrBratatroDialogApprankLowBinding((FrameLayout) rootView, btnCancel, btnConfirm);
    }
    // The numeric id is resolved to its package:type/entry name so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
