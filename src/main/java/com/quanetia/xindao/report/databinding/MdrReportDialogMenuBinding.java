/*
 * Binds the root LinearLayout of mdr_report_dialog_menu and three children: the ll_report row and
 * the tv_cancel and tv_report texts. Both inflate overloads end in bind, which looks the three up
 * in that order. It throws, naming the id, on the first one that is absent.
 */
package com.quanetia.xindao.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanetia.xindao.report.R;

/**
 * The views of mdr_report_dialog_menu.xml that the report dialog uses; bind throws when one is missing.
 */
public final class MdrReportDialogMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvReport;

  /**
   * Called only from bind, after all three views have been found.
   */
  private MdrReportDialogMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llReport, @NonNull TextView tvCancel, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.llReport = llReport;
    this.tvCancel = tvCancel;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrReportDialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrReportDialogMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached here, so the returned view is the layout root; addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.mdr_report_dialog_menu, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrReportDialogMenuBinding bind(@NonNull View rootView) {
    int id;
    // If ll_report and tv_report are both absent, ll_report is named, because it is checked first.
    missingId: {
      id = R.id.ll_report;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws.
      return new MdrReportDialogMenuBinding((LinearLayout) rootView, llReport, tvCancel, tvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
