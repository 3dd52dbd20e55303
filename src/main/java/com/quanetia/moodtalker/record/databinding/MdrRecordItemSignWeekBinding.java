/*
 * Binds the sign-week item layout, a ConstraintLayout root holding two ImageViews and a day
 * TextView, to typed final fields. Both inflate overloads produce a new tree and pass it to bind.
 * bind confirms that each child exists before building the holder, so a returned binding never has
 * a null field.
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

public final class MdrRecordItemSignWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final ImageView ivToday;

  @NonNull
  public final TextView tvDay;

  private MdrRecordItemSignWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMood, @NonNull ImageView ivToday, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.ivMood = ivMood;
    this.ivToday = ivToday;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordItemSignWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root without layout params taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordItemSignWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater derive layout params from
    // parent, and still returns the layout's own root for bind. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.mdr_record_item_sign_week, parent, false);
    if (attachToParent) {
      // parent is dereferenced only in this branch, so a null parent works when attachToParent is
      // false and throws when it is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordItemSignWeekBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_mood;
      ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.iv_today;
      ImageView ivToday = ViewBindings.findChildViewById(rootView, id);
      if (ivToday == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // bind accepts any View, but the cast requires a ConstraintLayout root, so passing some
      // other view that contains these ids throws ClassCastException.
      return new MdrRecordItemSignWeekBinding((ConstraintLayout) rootView, ivMood, ivToday, tvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
