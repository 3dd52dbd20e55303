/*
 * Binds the mdr_zalmefen_dialog_report_illegal layout: a cancel TextView and four
 * BottomLinedTextView entries numbered 1 to 4, all under a ConstraintLayout root. inflate builds
 * the tree and passes it to bind, which either returns a binding with every field set or throws,
 * naming the first absent view. Callers reach the views through the public fields and show
 * getRoot.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.widgets.text.BottomLinedTextView;

public final class MdrZalmefenDialogReportIllegalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final BottomLinedTextView tvReportType1;

  @NonNull
  public final BottomLinedTextView tvReportType2;

  @NonNull
  public final BottomLinedTextView tvReportType3;

  @NonNull
  public final BottomLinedTextView tvReportType4;

  private MdrZalmefenDialogReportIllegalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull BottomLinedTextView tvReportType1,
      @NonNull BottomLinedTextView tvReportType2, @NonNull BottomLinedTextView tvReportType3,
      @NonNull BottomLinedTextView tvReportType4) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvReportType1 = tvReportType1;
    this.tvReportType2 = tvReportType2;
    this.tvReportType3 = tvReportType3;
    this.tvReportType4 = tvReportType4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenDialogReportIllegalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and the view stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenDialogReportIllegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so attachToParent true requires a non-null parent; a
    // non-null parent also lets inflate build fitting layout params.
    View root = inflater.inflate(R.layout.mdr_zalmefen_dialog_report_illegal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenDialogReportIllegalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // tv_cancel is checked first, then the report types in order 1 to 4; if types 2 and 4 are both
    // absent, only tv_report_type2 is named.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_report_type1;
      BottomLinedTextView tvReportType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType1 == null) {
        break missingId;
      }

      id = R.id.tv_report_type2;
      BottomLinedTextView tvReportType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType2 == null) {
        break missingId;
      }

      id = R.id.tv_report_type3;
      BottomLinedTextView tvReportType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType3 == null) {
        break missingId;
      }

      id = R.id.tv_report_type4;
      BottomLinedTextView tvReportType4 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType4 == null) {
        break missingId;
      }

      // This cast needs the root to be a ConstraintLayout; otherwise a ClassCastException follows
      // even though all five children were found.
      return new MdrZalmefenDialogReportIllegalBinding((ConstraintLayout) rootView, tvCancel,
          tvReportType1, tvReportType2, tvReportType3, tvReportType4);
    }
    // getResourceName yields the full package:type/entry form, so the message shows which layout
    // id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
