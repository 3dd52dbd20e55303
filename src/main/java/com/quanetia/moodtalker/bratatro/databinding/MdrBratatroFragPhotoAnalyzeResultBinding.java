/*
 * Maps the inflated mdr_bratatro_frag_photo_analyze_result tree onto eighteen typed public fields,
 * from a plain click view to a ScrollView. Both inflate overloads inflate the layout and pass its
 * root to bind. bind resolves each ID in alphabetical order and throws a NullPointerException
 * naming the first one absent. Otherwise it casts the root to FrameLayout and builds the binding,
 * whose fields never change afterwards.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.photo.PhotoHighlightView;
import com.quanetia.xindao.feature.views.widgets.CommonRoundLayout;

/**
 * Binds R.layout.mdr_bratatro_frag_photo_analyze_result, a FrameLayout root with eighteen required
 * children. The four corner ImageViews leftTop, leftBottom, rightTop and rightBottom each need
 * their own ID.
 */
public final class MdrBratatroFragPhotoAnalyzeResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any widget carrying the click ID satisfies bind; callers get only View
   * methods, such as click listeners, without a cast.
   */
  @NonNull
  public final View click;

  @NonNull
  public final ConstraintLayout clsContent;

  @NonNull
  public final ConstraintLayout clsOptions;

  @NonNull
  public final ConstraintLayout clsScan;

  @NonNull
  public final CommonRoundLayout crlResult;

  @NonNull
  public final FrameLayout flDesc;

  @NonNull
  public final CommonRoundLayout flPic;

  @NonNull
  public final PhotoHighlightView highlight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView leftBottom;

  @NonNull
  public final ImageView leftTop;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final ImageView rightBottom;

  @NonNull
  public final ImageView rightTop;

  @NonNull
  public final ScrollView scroll;

  private MdrBratatroFragPhotoAnalyzeResultBinding(@NonNull FrameLayout rootView,
      @NonNull View click, @NonNull ConstraintLayout clsContent,
      @NonNull ConstraintLayout clsOptions, @NonNull ConstraintLayout clsScan,
      @NonNull CommonRoundLayout crlResult, @NonNull FrameLayout flDesc,
      @NonNull CommonRoundLayout flPic, @NonNull PhotoHighlightView highlight,
      @NonNull ImageView ivBack, @NonNull ImageView ivPic, @NonNull ImageView ivResult,
      @NonNull ImageView ivScan, @NonNull ImageView leftBottom, @NonNull ImageView leftTop,
      @NonNull LinearLayout llOptions, @NonNull ImageView rightBottom,
      @NonNull ImageView rightTop, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.click = click;
    this.clsContent = clsContent;
    this.clsOptions = clsOptions;
    this.clsScan = clsScan;
    this.crlResult = crlResult;
    this.flDesc = flDesc;
    this.flPic = flPic;
    this.highlight = highlight;
    this.ivBack = ivBack;
    this.ivPic = ivPic;
    this.ivResult = ivResult;
    this.ivScan = ivScan;
    this.leftBottom = leftBottom;
    this.leftTop = leftTop;
    this.llOptions = llOptions;
    this.rightBottom = rightBottom;
    this.rightTop = rightTop;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root with its concrete type, narrowing ViewBinding's View.
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragPhotoAnalyzeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from its XML layout_* attributes; a
    // container that adds it later applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragPhotoAnalyzeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is inflated with attach false and added by hand, so it stays this layout's FrameLayout
    // for bind; an inflater-side attach would return parent instead. attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_photo_analyze_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragPhotoAnalyzeResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Eighteen lookups run in alphabetical ID order from click to scroll. The first absent ID
      // ends the block, so any later missing IDs go unreported until that one is restored.
      id = R.id.click;
      View click = ViewBindings.findChildViewById(rootView, id);
      if (click == null) {
        break missingId;
      }

      id = R.id.cls_content;
      ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
      if (clsContent == null) {
        break missingId;
      }

      id = R.id.cls_options;
      ConstraintLayout clsOptions = ViewBindings.findChildViewById(rootView, id);
      if (clsOptions == null) {
        break missingId;
      }

      id = R.id.cls_scan;
      ConstraintLayout clsScan = ViewBindings.findChildViewById(rootView, id);
      if (clsScan == null) {
        break missingId;
      }

      id = R.id.crl_result;
      CommonRoundLayout crlResult = ViewBindings.findChildViewById(rootView, id);
      if (crlResult == null) {
        break missingId;
      }

      id = R.id.fl_desc;
      FrameLayout flDesc = ViewBindings.findChildViewById(rootView, id);
      if (flDesc == null) {
        break missingId;
      }

      id = R.id.fl_pic;
      CommonRoundLayout flPic = ViewBindings.findChildViewById(rootView, id);
      if (flPic == null) {
        break missingId;
      }

      id = R.id.highlight;
      PhotoHighlightView highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      // The corners are checked in the order left_bottom, left_top, right_bottom, right_top, so
      // when several corners are missing, left_bottom is the one reported.
      id = R.id.left_bottom;
      ImageView leftBottom = ViewBindings.findChildViewById(rootView, id);
      if (leftBottom == null) {
        break missingId;
      }

      id = R.id.left_top;
      ImageView leftTop = ViewBindings.findChildViewById(rootView, id);
      if (leftTop == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.right_bottom;
      ImageView rightBottom = ViewBindings.findChildViewById(rootView, id);
      if (rightBottom == null) {
        break missingId;
      }

      id = R.id.right_top;
      ImageView rightTop = ViewBindings.findChildViewById(rootView, id);
      if (rightTop == null) {
        break missingId;
      }

      id = R.id.scroll;
      // findChildViewById returns the type the variable asks for, so a view under the scroll ID
      // that is not a ScrollView fails with a ClassCastException here rather than the missing-ID
      // error.
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The FrameLayout cast runs only once all eighteen children are found, so a root of the
      // wrong type surfaces as a ClassCastException at this point.
      return new MdrBratatroFragPhotoAnalyzeResultBinding((FrameLayout) rootView, click, clsContent,
          clsOptions, clsScan, crlResult, flDesc, flPic, highlight, ivBack, ivPic, ivResult, ivScan,
          leftBottom, leftTop, llOptions, rightBottom, rightTop, scroll);
    }
    // id holds the ID whose check failed. For example, if only iv_scan is missing, the first
    // eleven lookups succeed, id is R.id.iv_scan, and the message ends in id/iv_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
