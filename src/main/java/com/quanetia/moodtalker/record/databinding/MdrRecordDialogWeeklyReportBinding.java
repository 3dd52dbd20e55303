/*
 * Gives typed access to twenty-two views of the mdr_record_dialog_weekly_report layout, including
 * the custom WeekMoodChartView, WeekStatusView, WeekTagPopView and WeekReportShareView types. The
 * inflate overloads create the tree and pass its root to bind. bind resolves every id below the
 * root in a fixed order and then calls the private constructor with all of them. The root itself
 * is also exposed as clsDialog, so getRoot and that field return the same object. A missing id
 * aborts bind with a NullPointerException naming it, so no instance ever has a null field.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.moodtalker.record.report.WeekMoodChartView;
import com.quanetia.moodtalker.record.report.WeekReportShareView;
import com.quanetia.moodtalker.record.report.WeekStatusView;
import com.quanetia.moodtalker.record.report.WeekTagPopView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.ruffian.library.widget.RTextView;

public final class MdrRecordDialogWeeklyReportBinding implements ViewBinding {
  /**
   * Same object as clsDialog; both come from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PagAnimationView asiLoading;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final WeekMoodChartView chart;

  @NonNull
  public final ConstraintLayout clsContent;

  /**
   * Not looked up by id: bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout clsDialog;

  @NonNull
  public final ConstraintLayout clsEmpty;

  @NonNull
  public final FragmentContainerView fragShare;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final WeekStatusView status;

  @NonNull
  public final WeekTagPopView tags;

  @NonNull
  public final TextView tvAiMark;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final RTextView tvDesc;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBack;

  @NonNull
  public final ConstraintLayout vContent;

  @NonNull
  public final WeekReportShareView vShare;

  /**
   * Takes the root and all twenty-two views in declaration order; only bind calls it, once every
   * lookup has succeeded.
   */
  private MdrRecordDialogWeeklyReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagAnimationView asiLoading, @NonNull ImageView btnLeft,
      @NonNull ImageView btnRight, @NonNull ImageView btnShare,
      @NonNull WeekMoodChartView chart, @NonNull ConstraintLayout clsContent,
      @NonNull ConstraintLayout clsDialog, @NonNull ConstraintLayout clsEmpty,
      @NonNull FragmentContainerView fragShare, @NonNull ImageView ivBlur,
      @NonNull ImageView ivEmpty, @NonNull ScrollView scroll, @NonNull WeekStatusView status,
      @NonNull WeekTagPopView tags, @NonNull TextView tvAiMark, @NonNull TextView tvDate,
      @NonNull RTextView tvDesc, @NonNull TextView tvEmpty, @NonNull TextView tvTitle,
      @NonNull View vBack, @NonNull ConstraintLayout vContent,
      @NonNull WeekReportShareView vShare) {
    this.rootView = rootView;
    this.asiLoading = asiLoading;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnShare = btnShare;
    this.chart = chart;
    this.clsContent = clsContent;
    this.clsDialog = clsDialog;
    this.clsEmpty = clsEmpty;
    this.fragShare = fragShare;
    this.ivBlur = ivBlur;
    this.ivEmpty = ivEmpty;
    this.scroll = scroll;
    this.status = status;
    this.tags = tags;
    this.tvAiMark = tvAiMark;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
    this.vBack = vBack;
    this.vContent = vContent;
    this.vShare = vShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordDialogWeeklyReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordDialogWeeklyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets a given parent supply layout params while the caller's flag alone
    // decides whether addView runs. With the flag true, parent must not be null.
    View root = inflater.inflate(R.layout.mdr_record_dialog_weekly_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordDialogWeeklyReportBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting the id last looked up.
    int id;
    missingId: {
      // Views are checked in the order below, so when several are absent the message names the
      // earliest; with both chart and tv_date missing it reports chart.
      id = R.id.asi_loading;
      PagAnimationView asiLoading = ViewBindings.findChildViewById(rootView, id);
      if (asiLoading == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.chart;
      WeekMoodChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.cls_content;
      ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
      if (clsContent == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root cannot be found by its
      // own id and is cast and used directly instead. Because this cast sits between the
      // cls_content and cls_empty lookups, a non-ConstraintLayout root whose first six views exist
      // fails here with ClassCastException.
      ConstraintLayout clsDialog = (ConstraintLayout) rootView;

      id = R.id.cls_empty;
      ConstraintLayout clsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clsEmpty == null) {
        break missingId;
      }

      id = R.id.frag_share;
      FragmentContainerView fragShare = ViewBindings.findChildViewById(rootView, id);
      if (fragShare == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.status;
      WeekStatusView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tags;
      WeekTagPopView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      // The ids tvAiMark and vContent are camelCase while the others use underscores; the layout
      // must keep these exact names for the lookups to succeed.
      id = R.id.tvAiMark;
      TextView tvAiMark = ViewBindings.findChildViewById(rootView, id);
      if (tvAiMark == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      RTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_back;
      View vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.vContent;
      ConstraintLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.v_share;
      WeekReportShareView vShare = ViewBindings.findChildViewById(rootView, id);
      if (vShare == null) {
        break missingId;
      }

      // The root is cast again here, yielding the same object already stored as clsDialog.
      return new MdrRecordDialogWeeklyReportBinding((ConstraintLayout) rootView, asiLoading,
          btnLeft, btnRight, btnShare, chart, clsContent, clsDialog, clsEmpty, fragShare, ivBlur,
          ivEmpty, scroll, status, tags, tvAiMark, tvDate, tvDesc, tvEmpty, tvTitle, vBack,
          vContent, vShare);
    }
    // Reached only by a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
