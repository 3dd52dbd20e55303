/*
 * Maps the mdr_travel_item_record layout onto five typed view fields under a ConstraintLayout
 * root. Callers either inflate the layout, which then runs bind on the new root, or call bind
 * directly on a view they already hold. Both paths end in the same lookup chain and the same
 * failure rule: the first absent id stops the chain and is reported in a NullPointerException.
 */
package com.quanetia.moodtalker.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.quanetia.widgets.text.TextImageSizeView;
import com.ruffian.library.widget.RConstraintLayout;

public final class MdrTravelItemRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RConstraintLayout clsItem;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final TextImageSizeView tvAmount;

  @NonNull
  public final AppCompatTextView tvRecordTitle;

  /**
   * Private, so every instance comes from bind after all five lookups have returned non-null
   * views.
   */
  private MdrTravelItemRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RConstraintLayout clsItem, @NonNull ImageView ivCover, @NonNull ImageView ivMood,
      @NonNull TextImageSizeView tvAmount, @NonNull AppCompatTextView tvRecordTitle) {
    this.rootView = rootView;
    this.clsItem = clsItem;
    this.ivCover = ivCover;
    this.ivMood = ivMood;
    this.tvAmount = tvAmount;
    this.tvRecordTitle = tvRecordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTravelItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's root here, not parent, because attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.mdr_travel_item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTravelItemRecordBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookups run in this fixed order, so if both cls_item and tv_amount are absent, the
      // error reports cls_item only.
      id = R.id.cls_item;
      RConstraintLayout clsItem = ViewBindings.findChildViewById(rootView, id);
      if (clsItem == null) {
        break missingId;
      }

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

      id = R.id.tv_amount;
      TextImageSizeView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_record_title;
      AppCompatTextView tvRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view error, when the layout root is some other
      // view type.
      return new MdrTravelItemRecordBinding((ConstraintLayout) rootView, clsItem, ivCover, ivMood,
          tvAmount, tvRecordTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
