/*
 * Binds the weekly chart layout to typed final fields: a Button, a LinearLayout, a
 * WeekBendLineView, a WeekChartLineView and seven TextViews named day0 to day6. inflate adds the
 * layout's views directly into the caller's parent and then binds that parent. bind runs eleven
 * lookups in a fixed order, so a binding exists only when all eleven children are found. Because
 * the parent is kept as the root, getRoot gives back the caller's own container.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.moodtalker.record.report.WeekBendLineView;
import com.quanetia.moodtalker.record.report.WeekChartLineView;

public final class MdrRecordViewWeeklyChartBinding implements ViewBinding {
  /**
   * When the instance comes from inflate, this is the caller's parent, which may also hold
   * children that do not belong to this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnEmpty;

  @NonNull
  public final WeekBendLineView chartMood;

  /**
   * The seven day labels are separate fields rather than an array, so code that updates all of
   * them must name day0 to day6 one by one.
   */
  @NonNull
  public final TextView day0;

  @NonNull
  public final TextView day1;

  @NonNull
  public final TextView day2;

  @NonNull
  public final TextView day3;

  @NonNull
  public final TextView day4;

  @NonNull
  public final TextView day5;

  @NonNull
  public final TextView day6;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final WeekChartLineView tagLayout;

  private MdrRecordViewWeeklyChartBinding(@NonNull View rootView, @NonNull Button btnEmpty,
      @NonNull WeekBendLineView chartMood, @NonNull TextView day0, @NonNull TextView day1,
      @NonNull TextView day2, @NonNull TextView day3, @NonNull TextView day4,
      @NonNull TextView day5, @NonNull TextView day6, @NonNull LinearLayout llEmpty,
      @NonNull WeekChartLineView tagLayout) {
    this.rootView = rootView;
    this.btnEmpty = btnEmpty;
    this.chartMood = chartMood;
    this.day0 = day0;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.llEmpty = llEmpty;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordViewWeeklyChartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly, since the annotation does not prevent one at run time
    // and inflation into it cannot proceed.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate call attaches the layout's views to parent as they are created, which is why
    // bind then receives parent and searches its descendants.
    inflater.inflate(R.layout.mdr_record_view_weekly_chart, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrRecordViewWeeklyChartBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Eleven lookups run in field order. For example, a layout lacking day3 fails there even if
    // tag_layout is also missing, and a full pass returns before reaching the message code below.
    missingId: {
      id = R.id.btn_empty;
      Button btnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      id = R.id.chart_mood;
      WeekBendLineView chartMood = ViewBindings.findChildViewById(rootView, id);
      if (chartMood == null) {
        break missingId;
      }

      id = R.id.day0;
      TextView day0 = ViewBindings.findChildViewById(rootView, id);
      if (day0 == null) {
        break missingId;
      }

      id = R.id.day1;
      TextView day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day2;
      TextView day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day3;
      TextView day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day4;
      TextView day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day5;
      TextView day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day6;
      TextView day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      WeekChartLineView tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      return new MdrRecordViewWeeklyChartBinding(rootView, btnEmpty, chartMood, day0, day1, day2,
          day3, day4, day5, day6, llEmpty, tagLayout);
    }
    // id still holds the failed lookup's id, so with day3 missing the message ends with "id/day3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
