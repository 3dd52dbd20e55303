/*
 * Holds references to the eight named child views of the mdr_bratatro_item_tape layout under its
 * FrameLayout root. The inflate overloads build that tree and pass its root to bind. bind finds
 * each child by id in a fixed order, casts each one to its declared class, and either builds the
 * binding or throws naming the first id it could not find. Resource ids here are snake_case while
 * the fields use camelCase, so a field name does not match its id literally.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.widgets.text.ThinBoldTextView;

public final class MdrBratatroItemTapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PagAnimationView asiTape;

  @NonNull
  public final Space flCover;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMarkHalf;

  @NonNull
  public final Space spaceContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPccontent;

  @NonNull
  public final ThinBoldTextView tvTitle;

  private MdrBratatroItemTapeBinding(@NonNull FrameLayout rootView,
      @NonNull PagAnimationView asiTape, @NonNull Space flCover, @NonNull ImageView ivBack,
      @NonNull ImageView ivMarkHalf, @NonNull Space spaceContent, @NonNull TextView tvDate,
      @NonNull TextView tvPccontent, @NonNull ThinBoldTextView tvTitle) {
    this.rootView = rootView;
    this.asiTape = asiTape;
    this.flCover = flCover;
    this.ivBack = ivBack;
    this.ivMarkHalf = ivMarkHalf;
    this.spaceContent = spaceContent;
    this.tvDate = tvDate;
    this.tvPccontent = tvPccontent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroItemTapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroItemTapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens on the next line only when asked, and that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_item_tape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroItemTapeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a null result breaks out carrying the right
      // id; for example, a missing iv_back stops the scan, so iv_mark_half and later ids are never
      // tried.
      id = R.id.asi_tape;
      PagAnimationView asiTape = ViewBindings.findChildViewById(rootView, id);
      if (asiTape == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      Space flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_mark_half;
      ImageView ivMarkHalf = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkHalf == null) {
        break missingId;
      }

      id = R.id.space_content;
      Space spaceContent = ViewBindings.findChildViewById(rootView, id);
      if (spaceContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_pccontent;
      TextView tvPccontent = ViewBindings.findChildViewById(rootView, id);
      if (tvPccontent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ThinBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast applies to the root itself, which the child lookups do not search; a
      // root of another class throws ClassCastException.
      return new MdrBratatroItemTapeBinding((FrameLayout) rootView, asiTape, flCover, ivBack,
          ivMarkHalf, spaceContent, tvDate, tvPccontent, tvTitle);
    }
    // Resolves the numeric id to its resource name only on the failure path, so the message shows
    // the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
