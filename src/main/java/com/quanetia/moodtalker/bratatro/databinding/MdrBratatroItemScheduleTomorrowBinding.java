/*
 * Binds the single date text view of the mdr_bratatro_item_schedule_tomorrow layout to its
 * LinearLayout root; both inflate overloads delegate to bind, which throws if that view is absent.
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

public final class MdrBratatroItemScheduleTomorrowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTomorrowDate;

  private MdrBratatroItemScheduleTomorrowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTomorrowDate) {
    this.rootView = rootView;
    this.tvTomorrowDate = tvTomorrowDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroItemScheduleTomorrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroItemScheduleTomorrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's root, not parent, reaches bind; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.mdr_bratatro_item_schedule_tomorrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroItemScheduleTomorrowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Unlike the other lookups, the id is written only on the failure branch, which still leaves
      // it definitely assigned whenever the break is taken.
      TextView tvTomorrowDate = ViewBindings.findChildViewById(rootView, R.id.tvTomorrowDate);
      if (tvTomorrowDate == null) {
        id = R.id.tvTomorrowDate;
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new MdrBratatroItemScheduleTomorrowBinding((LinearLayout) rootView, tvTomorrowDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
