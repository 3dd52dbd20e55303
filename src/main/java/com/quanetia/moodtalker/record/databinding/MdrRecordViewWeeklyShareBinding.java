/*
 * Binds the weekly share layout to typed final fields: a WeekMoodChartView, a WeekStatusView, a
 * WeekTagPopView, an RTextView, two TextViews and an ImageView. inflate places the layout's views
 * into the caller's parent and passes that parent to bind. bind runs seven lookups in a fixed
 * order and builds the holder only when all of them succeed, so every field is non-null on any
 * instance. The root kept is the parent itself, not a view from the layout.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.moodtalker.record.report.WeekMoodChartView;
import com.quanetia.moodtalker.record.report.WeekStatusView;
import com.quanetia.moodtalker.record.report.WeekTagPopView;
import com.ruffian.library.widget.RTextView;

public final class MdrRecordViewWeeklyShareBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WeekMoodChartView shareChart;

  @NonNull
  public final TextView shareDate;

  @NonNull
  public final ImageView shareLogo;

  @NonNull
  public final WeekStatusView shareStatus;

  @NonNull
  public final WeekTagPopView shareTags;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final RTextView shareTvDesc;

  private MdrRecordViewWeeklyShareBinding(@NonNull View rootView,
      @NonNull WeekMoodChartView shareChart, @NonNull TextView shareDate,
      @NonNull ImageView shareLogo, @NonNull WeekStatusView shareStatus,
      @NonNull WeekTagPopView shareTags, @NonNull TextView shareTitle,
      @NonNull RTextView shareTvDesc) {
    this.rootView = rootView;
    this.shareChart = shareChart;
    this.shareDate = shareDate;
    this.shareLogo = shareLogo;
    this.shareStatus = shareStatus;
    this.shareTags = shareTags;
    this.shareTitle = shareTitle;
    this.shareTvDesc = shareTvDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordViewWeeklyShareBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Because the annotation is not enforced, this check turns a null parent into an immediate
    // NullPointerException named "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and the two-argument form attaches the views as they are made, so
    // they are reachable from parent before bind searches it.
    inflater.inflate(R.layout.mdr_record_view_weekly_share, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrRecordViewWeeklyShareBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Lookups follow field order from share_chart to share_tv_desc; the first one that returns
    // null ends the block with id still set to that view's id.
    missingId: {
      id = R.id.share_chart;
      WeekMoodChartView shareChart = ViewBindings.findChildViewById(rootView, id);
      if (shareChart == null) {
        break missingId;
      }

      id = R.id.share_date;
      TextView shareDate = ViewBindings.findChildViewById(rootView, id);
      if (shareDate == null) {
        break missingId;
      }

      id = R.id.share_logo;
      ImageView shareLogo = ViewBindings.findChildViewById(rootView, id);
      if (shareLogo == null) {
        break missingId;
      }

      id = R.id.share_status;
      WeekStatusView shareStatus = ViewBindings.findChildViewById(rootView, id);
      if (shareStatus == null) {
        break missingId;
      }

      id = R.id.share_tags;
      WeekTagPopView shareTags = ViewBindings.findChildViewById(rootView, id);
      if (shareTags == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.share_tv_desc;
      RTextView shareTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (shareTvDesc == null) {
        break missingId;
      }

      return new MdrRecordViewWeeklyShareBinding(rootView, shareChart, shareDate, shareLogo,
          shareStatus, shareTags, shareTitle, shareTvDesc);
    }
    // If share_tags is the first missing view, getResourceName turns R.id.share_tags into a
    // "package:id/share_tags" string, and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
