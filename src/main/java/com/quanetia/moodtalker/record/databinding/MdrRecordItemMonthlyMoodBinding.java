/*
 * Wraps layout mdr_record_item_monthly_mood behind typed fields: a ConstraintLayout root with an
 * ImageView, two TextViews and an RView from com.ruffian.library.widget. The inflate overloads
 * build the tree and pass it to bind. bind resolves the four children in a fixed order and throws
 * NullPointerException naming the first absent ID, so a returned binding has every field set. Each
 * bind call creates a new instance over the same views.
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

public final class MdrRecordItemMonthlyMoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMoodIcon;

  @NonNull
  public final TextView tvMoodDay;

  @NonNull
  public final TextView tvMoodIcon;

  /**
   * RView, so the view at v_mark must be that class or a subclass; otherwise the cast applied at
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RView vMark;

  private MdrRecordItemMonthlyMoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMoodIcon, @NonNull TextView tvMoodDay, @NonNull TextView tvMoodIcon,
      @NonNull RView vMark) {
    this.rootView = rootView;
    this.ivMoodIcon = ivMoodIcon;
    this.tvMoodDay = tvMoodDay;
    this.tvMoodIcon = tvMoodIcon;
    this.vMark = vMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordItemMonthlyMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordItemMonthlyMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.mdr_record_item_monthly_mood, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordItemMonthlyMoodBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id so a break can report it. If iv_mood_icon is found but
    // tv_mood_day is not, id holds R.id.tv_mood_day and the tv_mood_icon and v_mark lookups are
    // skipped.
    missingId: {
      id = R.id.iv_mood_icon;
      ImageView ivMoodIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoodIcon == null) {
        break missingId;
      }

      id = R.id.tv_mood_day;
      TextView tvMoodDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMoodDay == null) {
        break missingId;
      }

      id = R.id.tv_mood_icon;
      TextView tvMoodIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMoodIcon == null) {
        break missingId;
      }

      id = R.id.v_mark;
      RView vMark = ViewBindings.findChildViewById(rootView, id);
      if (vMark == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new MdrRecordItemMonthlyMoodBinding((ConstraintLayout) rootView, ivMoodIcon, tvMoodDay,
          tvMoodIcon, vMark);
    }
    // getResourceName gives the full package:id/name of the ID left in id, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
