/*
 * Binds mdr_bratatro_dialog_apprank_feedback_after, giving typed access to its confirm button.
 * Both inflate paths end in bind, which looks up btn_confirm once and throws if it is absent.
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
 * Binding for mdr_bratatro_dialog_apprank_feedback_after, which has a FrameLayout root and one
 * required confirm button.
 */
public final class MdrBratatroDialogApprankFeedbackAfterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  private MdrBratatroDialogApprankFeedbackAfterBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogApprankFeedbackAfterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds the view with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogApprankFeedbackAfterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching happens only through
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_apprank_feedback_after, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroDialogApprankFeedbackAfterBinding bind(@NonNull View rootView) {
    // The only required child, so no labeled block is needed to track which id failed.
    int id = R.id.btn_confirm;
    Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
    if (btnConfirm == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    // The cast requires the layout root to be a FrameLayout; another type throws
    // ClassCastException even when the button was found.
    return new MdrBratatroDialogApprankFeedbackAfterBinding((FrameLayout) rootView, btnConfirm);
  }
}
