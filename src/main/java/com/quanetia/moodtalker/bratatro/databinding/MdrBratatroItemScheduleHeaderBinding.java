/*
 * Wraps the schedule header item layout, a LinearLayout root with one TextView. Both inflate
 * overloads funnel into bind, which fetches the TextView by the id tvScheduleDate. It returns a
 * binding whose getRoot gives back the same LinearLayout.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * mdr_bratatro_item_schedule_header
 */
public final class MdrBratatroItemScheduleHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvScheduleDate;

  private MdrBratatroItemScheduleHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvScheduleDate) {
    this.rootView = rootView;
    this.tvScheduleDate = tvScheduleDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroItemScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroItemScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is built detached so that bind gets the header root. addView attaches it only when
    // asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_item_schedule_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroItemScheduleHeaderBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      // This lookup uses the camel-case id tvScheduleDate. If no view matches, id stays set to it
      // for the error message below.
      id = R.id.tvScheduleDate;
      TextView tvScheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDate == null) {
        break missingId;
      }

      // The cast to LinearLayout fixes the only root type bind accepts.
      return new MdrBratatroItemScheduleHeaderBinding((LinearLayout) rootView, tvScheduleDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
