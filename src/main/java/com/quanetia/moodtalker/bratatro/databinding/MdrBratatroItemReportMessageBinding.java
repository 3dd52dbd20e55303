/*
 * Wraps the report message item layout, a ConstraintLayout root holding one RTextView exposed as
 * tvMsg. Both inflation and views inflated elsewhere reach bind, which looks up the RTextView by
 * id. The binding is constructed only when that view is present.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RTextView;

/**
 * mdr_bratatro_item_report_message
 */
public final class MdrBratatroItemReportMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView tvMsg;

  private MdrBratatroItemReportMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroItemReportMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view, which the caller adds to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroItemReportMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so the parent can supply layout parameters while bind still
    // receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_item_report_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroItemReportMessageBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.tv_msg;
      RTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // getRoot later returns this same ConstraintLayout, and a root of any other class fails this
      // cast.
      return new MdrBratatroItemReportMessageBinding((ConstraintLayout) rootView, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
