/*
 * Binds the root LinearLayout of mdr_report_dialog_entry and nine children by id: a tips image and
 * a tips LinearLayout, a cancel text, two content texts and four report-type texts. Both inflate
 * overloads end in bind, which checks each id in a fixed order. The binding is built through the
 * private constructor only when all nine are found, so the public final fields hold non-null views
 * from then on.
 */
package com.quanetia.xindao.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanetia.xindao.report.R;

/**
 * The views of mdr_report_dialog_entry.xml that the report dialog uses; bind throws when one is missing.
 */
public final class MdrReportDialogEntryBinding implements ViewBinding {
  /**
   * Returned by getRoot. All nine child fields are found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout llContentTips;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContentText;

  @NonNull
  public final TextView tvContentUser;

  /**
   * The four report-type fields match the ids tv_report_type1 to tv_report_type4 one to one, in
   * the same order.
   */
  @NonNull
  public final TextView tvReportType1;

  @NonNull
  public final TextView tvReportType2;

  @NonNull
  public final TextView tvReportType3;

  @NonNull
  public final TextView tvReportType4;

  /**
   * Only bind calls this. The argument order must follow the field order, and because seven
   * parameters are TextViews, a swapped pair would compile and bind the wrong text.
   */
  private MdrReportDialogEntryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTips, @NonNull LinearLayout llContentTips, @NonNull TextView tvCancel, @NonNull TextView tvContentText, @NonNull TextView tvContentUser, @NonNull TextView tvReportType1, @NonNull TextView tvReportType2, @NonNull TextView tvReportType3, @NonNull TextView tvReportType4) {
    this.rootView = rootView;
    this.ivTips = ivTips;
    this.llContentTips = llContentTips;
    this.tvCancel = tvCancel;
    this.tvContentText = tvContentText;
    this.tvContentUser = tvContentUser;
    this.tvReportType1 = tvReportType1;
    this.tvReportType2 = tvReportType2;
    this.tvReportType3 = tvReportType3;
    this.tvReportType4 = tvReportType4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrReportDialogEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // The root has no parent, so it gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrReportDialogEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view stays the layout's own root. The parent still
    // sets its layout params, and addView does the attaching.
    View root = inflater.inflate(R.layout.mdr_report_dialog_entry, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrReportDialogEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out of this block with id still set to the view that failed, so the code
    // after the block can name it.
    missingId: {
      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ll_content_tips;
      LinearLayout llContentTips = ViewBindings.findChildViewById(rootView, id);
      if (llContentTips == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content_text;
      TextView tvContentText = ViewBindings.findChildViewById(rootView, id);
      if (tvContentText == null) {
        break missingId;
      }

      id = R.id.tv_content_user;
      TextView tvContentUser = ViewBindings.findChildViewById(rootView, id);
      if (tvContentUser == null) {
        break missingId;
      }

      id = R.id.tv_report_type1;
      TextView tvReportType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType1 == null) {
        break missingId;
      }

      id = R.id.tv_report_type2;
      TextView tvReportType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType2 == null) {
        break missingId;
      }

      id = R.id.tv_report_type3;
      TextView tvReportType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType3 == null) {
        break missingId;
      }

      id = R.id.tv_report_type4;
      TextView tvReportType4 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType4 == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws.
      return new MdrReportDialogEntryBinding((LinearLayout) rootView, ivTips, llContentTips, tvCancel, tvContentText, tvContentUser, tvReportType1, tvReportType2, tvReportType3, tvReportType4);
    }
    // For example, a layout that has every view before tv_content_user but lacks that one reports
    // tv_content_user's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
