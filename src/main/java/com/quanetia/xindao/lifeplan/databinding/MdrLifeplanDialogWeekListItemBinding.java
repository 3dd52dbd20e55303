/*
 * Holds the views of one week-list item so callers reach its background image and two labels
 * without repeated lookups. Both inflate overloads load the layout and pass the result to bind,
 * which finds each child by id and builds the instance. bind can also be called on its own for a
 * view inflated elsewhere.
 */
package com.quanetia.xindao.lifeplan.databinding;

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

import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanDialogWeekListItemBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given view to ConstraintLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final TextView titleView;

  private MdrLifeplanDialogWeekListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgView, @NonNull TextView dayLabel, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.dayLabel = dayLabel;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanDialogWeekListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params from the root's layout_
    // attributes, so use the three-argument form when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanDialogWeekListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only supplies layout params and attaching happens
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.mdr_lifeplan_dialog_week_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanDialogWeekListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Children are checked in this order and the first absent one decides the reported id; if
      // dayLabel and titleView are both missing, only dayLabel is named.
      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.dayLabel;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new MdrLifeplanDialogWeekListItemBinding((ConstraintLayout) rootView, bgView,
          dayLabel, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
