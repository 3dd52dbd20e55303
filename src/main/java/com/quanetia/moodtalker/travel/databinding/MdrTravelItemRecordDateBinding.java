/*
 * Wraps the mdr_travel_item_record_date layout, a ConstraintLayout holding a mark image and a date
 * text, in a typed binding. The inflate methods create the tree, optionally attach it, and then
 * call bind. bind requires both child ids to be found before it constructs the binding. If either
 * is absent, it throws NullPointerException carrying the absent id's resource name.
 */
package com.quanetia.moodtalker.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.quanetia.widgets.text.ThinBoldTextView;

public final class MdrTravelItemRecordDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ThinBoldTextView tvDate;

  private MdrTravelItemRecordDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMark, @NonNull ThinBoldTextView tvDate) {
    this.rootView = rootView;
    this.ivMark = ivMark;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelItemRecordDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTravelItemRecordDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_travel_item_record_date, parent, false);
    // The root is added, as the last child of parent, only when asked; a null parent here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTravelItemRecordDateBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      // Reached only after iv_mark was found, so a layout lacking both views reports iv_mark.
      id = R.id.tv_date;
      ThinBoldTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new MdrTravelItemRecordDateBinding((ConstraintLayout) rootView, ivMark, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
