/*
 * Holds the views of the layout mdr_bratatro_dialog_apprank_feedback. inflate builds the layout
 * and passes it to bind, which finds the cancel button, the confirm button and the text input by
 * id and keeps them with the root. Callers read the public fields and show getRoot as the dialog's
 * content.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Binding for mdr_bratatro_dialog_apprank_feedback: the feedback input and its two buttons.
 */
public final class MdrBratatroDialogApprankFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etContent;

  private MdrBratatroDialogApprankFeedbackBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull EditText etContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etContent = etContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogApprankFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogApprankFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand. This way root is the
    // layout's own view rather than the parent, which is the view bind has to search.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_apprank_feedback, parent, false);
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
  public static MdrBratatroDialogApprankFeedbackBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the first view that was not
    // found.
    int id;
    // Any break jumps past the return at the end of the block and falls through to the throw
    // below.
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

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose top view is another type throws
      // ClassCastException here.
      return new MdrBratatroDialogApprankFeedbackBinding((FrameLayout) rootView, btnCancel, btnConfirm, etContent);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
