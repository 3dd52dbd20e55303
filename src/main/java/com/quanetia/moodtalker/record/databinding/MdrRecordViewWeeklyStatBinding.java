/*
 * Wraps the weekly statistics layout, holding typed references to its three constraint containers
 * and three text views so callers avoid repeated lookups. An instance comes either from inflate,
 * which inflates the layout into a supplied parent and binds against that parent, or from bind on
 * an existing view tree. bind looks up each child by ID and throws if any is absent, so every
 * public field is non-null on any instance it returns.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;

public final class MdrRecordViewWeeklyStatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clsDay;

  @NonNull
  public final ConstraintLayout clsMood;

  @NonNull
  public final ConstraintLayout clsWeek;

  @NonNull
  public final TextView daytimeUnit;

  @NonNull
  public final TextView tvDaytime;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private so that instances come only from bind, which has already checked every view.
   */
  private MdrRecordViewWeeklyStatBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clsDay, @NonNull ConstraintLayout clsMood,
      @NonNull ConstraintLayout clsWeek, @NonNull TextView daytimeUnit,
      @NonNull TextView tvDaytime, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.clsDay = clsDay;
    this.clsMood = clsMood;
    this.clsWeek = clsWeek;
    this.daytimeUnit = daytimeUnit;
    this.tvDaytime = tvDaytime;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordViewWeeklyStatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated children are attached directly to parent, so parent itself becomes the
    // binding's root rather than a new child view.
    inflater.inflate(R.layout.mdr_record_view_weekly_stat, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrRecordViewWeeklyStatBinding bind(@NonNull View rootView) {
    // Each lookup assigns its ID here before searching, so when a lookup fails and control breaks
    // out of the block, id still names the view that was missing.
    int id;
    missingId: {
      id = R.id.cls_day;
      ConstraintLayout clsDay = ViewBindings.findChildViewById(rootView, id);
      if (clsDay == null) {
        break missingId;
      }

      id = R.id.cls_mood;
      ConstraintLayout clsMood = ViewBindings.findChildViewById(rootView, id);
      if (clsMood == null) {
        break missingId;
      }

      id = R.id.cls_week;
      ConstraintLayout clsWeek = ViewBindings.findChildViewById(rootView, id);
      if (clsWeek == null) {
        break missingId;
      }

      id = R.id.daytime_unit;
      TextView daytimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (daytimeUnit == null) {
        break missingId;
      }

      id = R.id.tv_daytime;
      TextView tvDaytime = ViewBindings.findChildViewById(rootView, id);
      if (tvDaytime == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new MdrRecordViewWeeklyStatBinding(rootView, clsDay, clsMood, clsWeek, daytimeUnit,
          tvDaytime, tvUnit);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the
    // exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
