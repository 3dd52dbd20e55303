/*
 * Gives typed access to layout mdr_record_item_mood_week: a ConstraintLayout root with two
 * ImageViews, two TextViews and an RView. inflate inflates without letting the inflater attach,
 * adds the root to the parent itself when asked, then calls bind. bind looks up the five children
 * by ID and throws on the first one missing, naming it. Each call builds a fresh binding that
 * holds nothing beyond the view references.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.ruffian.library.widget.RView;

public final class MdrRecordItemMoodWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  /**
   * RView from com.ruffian.library.widget; the view at v_back must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RView vBack;

  private MdrRecordItemMoodWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull ImageView ivMood, @NonNull TextView tvDate,
      @NonNull TextView tvDay, @NonNull RView vBack) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMood = ivMood;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordItemMoodWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordItemMoodWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params; attachToRoot stays false, so the
    // root is never added twice.
    View root = inflater.inflate(R.layout.mdr_record_item_mood_week, parent, false);
    // With attachToParent true, a null parent throws here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordItemMoodWeekBinding bind(@NonNull View rootView) {
    int id;
    // All five IDs are required and checked in field order. With iv_cover absent, id stays
    // R.id.iv_cover at the break and no later lookup runs.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_mood;
      ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new MdrRecordItemMoodWeekBinding((ConstraintLayout) rootView, ivCover, ivMood, tvDate,
          tvDay, vBack);
    }
    // Reached only by a break; the message ends with the missing ID's name in package:id/name
    // form, such as package:id/tv_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
