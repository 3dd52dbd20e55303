/*
 * Gives typed access to the eight child views of the inflated dialog layout: two RFrameLayout and
 * RView progress pairs, a close ImageView, an indicator LinearLayout, a CommonRoundLayout and a
 * ViewPager2. The inflate overloads build the tree and hand its root to bind. bind resolves each
 * child in a fixed order and either constructs the binding or throws naming the first absent ID.
 * Only views of the bound tree are referenced.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.widgets.CommonRoundLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RView;

/**
 * Holds the eight views of layout mdr_bratatro_dialog_guide_memory. bind sets every field once,
 * and none is null afterwards.
 */
public final class MdrBratatroDialogGuideMemoryBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * flProgress1 and flProgress2, like vProgress1 and vProgress2, are same-typed pairs found by
   * separate IDs, so bind checks each of the four on its own.
   */
  @NonNull
  public final RFrameLayout flProgress1;

  @NonNull
  public final RFrameLayout flProgress2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final CommonRoundLayout vDialog;

  @NonNull
  public final RView vProgress1;

  @NonNull
  public final RView vProgress2;

  /**
   * Only the pager view itself is bound; bind does not look up the contents of its pages.
   */
  @NonNull
  public final ViewPager2 vpContent;

  private MdrBratatroDialogGuideMemoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RFrameLayout flProgress1, @NonNull RFrameLayout flProgress2,
      @NonNull ImageView ivClose, @NonNull LinearLayout llIndicator,
      @NonNull CommonRoundLayout vDialog, @NonNull RView vProgress1, @NonNull RView vProgress2,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.flProgress1 = flProgress1;
    this.flProgress2 = flProgress2;
    this.ivClose = ivClose;
    this.llIndicator = llIndicator;
    this.vDialog = vDialog;
    this.vProgress1 = vProgress1;
    this.vProgress2 = vProgress2;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogGuideMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogGuideMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root rather than parent,
    // whose only role here is LayoutParams.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_guide_memory, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroDialogGuideMemoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the ID of the missing view.
    int id;
    missingId: {
      id = R.id.fl_progress1;
      // The generic result is cast to RFrameLayout, so a view of another class with this ID throws
      // ClassCastException here.
      RFrameLayout flProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (flProgress1 == null) {
        break missingId;
      }

      id = R.id.fl_progress2;
      RFrameLayout flProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (flProgress2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.v_dialog;
      CommonRoundLayout vDialog = ViewBindings.findChildViewById(rootView, id);
      if (vDialog == null) {
        break missingId;
      }

      id = R.id.v_progress1;
      RView vProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (vProgress1 == null) {
        break missingId;
      }

      id = R.id.v_progress2;
      RView vProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (vProgress2 == null) {
        break missingId;
      }

      id = R.id.vp_content;
      // Checked last. With v_progress2 and vp_content both absent, the block is left at
      // v_progress2 and vp_content is never named.
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed, and the root must be a ConstraintLayout.
      return new MdrBratatroDialogGuideMemoryBinding((ConstraintLayout) rootView, flProgress1,
          flProgress2, ivClose, llIndicator, vDialog, vProgress1, vProgress2, vpContent);
    }
    // The resource name comes back as package:type/entry and ends the message; views found before
    // the miss are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
