/*
 * Maps the inflated mdr_bratatro_frag_photo_analyze_end tree onto typed public fields for its
 * thirteen child views. Both inflate overloads inflate the layout and pass the root to bind. bind
 * checks the IDs in alphabetical order, from btn_share to share_highlight, and stops at the first
 * absent one with a NullPointerException naming it. If all are found it builds an immutable
 * binding whose fields callers read directly; nothing is looked up again after bind.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.photo.PhotoHighlightView;
import com.quanetia.xindao.feature.views.widgets.CommonRoundLayout;

/**
 * Binds R.layout.mdr_bratatro_frag_photo_analyze_end, whose root is a ConstraintLayout, to
 * thirteen required children. highlight and shareHighlight are separate PhotoHighlightView
 * instances under different IDs, and so are flDesc and shareDesc.
 */
public final class MdrBratatroFragPhotoAnalyzeEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ConstraintLayout clsShare;

  @NonNull
  public final FrameLayout flDesc;

  @NonNull
  public final FrameLayout flPaper;

  @NonNull
  public final CommonRoundLayout flPic;

  @NonNull
  public final FragmentContainerView fragShare;

  @NonNull
  public final PhotoHighlightView highlight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final FrameLayout shareDesc;

  @NonNull
  public final PhotoHighlightView shareHighlight;

  private MdrBratatroFragPhotoAnalyzeEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnShare, @NonNull ConstraintLayout clsShare, @NonNull FrameLayout flDesc,
      @NonNull FrameLayout flPaper, @NonNull CommonRoundLayout flPic,
      @NonNull FragmentContainerView fragShare, @NonNull PhotoHighlightView highlight,
      @NonNull ImageView ivClose, @NonNull ImageView ivPic, @NonNull ImageView ivResult,
      @NonNull LinearLayout llOptions, @NonNull FrameLayout shareDesc,
      @NonNull PhotoHighlightView shareHighlight) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.clsShare = clsShare;
    this.flDesc = flDesc;
    this.flPaper = flPaper;
    this.flPic = flPic;
    this.fragShare = fragShare;
    this.highlight = highlight;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.ivResult = ivResult;
    this.llOptions = llOptions;
    this.shareDesc = shareDesc;
    this.shareHighlight = shareHighlight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as its concrete ConstraintLayout type, narrowing ViewBinding's View, so
    // call sites need no cast.
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragPhotoAnalyzeEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragPhotoAnalyzeEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards keeps root as this layout's
    // ConstraintLayout, which bind casts; an inflater-side attach would return parent instead.
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_photo_analyze_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragPhotoAnalyzeEndBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btn_share;
      // findChildViewById takes its return type from the variable it is assigned to. If the view
      // under btn_share is not an ImageView, this line fails with a ClassCastException rather than
      // the missing-ID message.
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cls_share;
      ConstraintLayout clsShare = ViewBindings.findChildViewById(rootView, id);
      if (clsShare == null) {
        break missingId;
      }

      id = R.id.fl_desc;
      FrameLayout flDesc = ViewBindings.findChildViewById(rootView, id);
      if (flDesc == null) {
        break missingId;
      }

      id = R.id.fl_paper;
      FrameLayout flPaper = ViewBindings.findChildViewById(rootView, id);
      if (flPaper == null) {
        break missingId;
      }

      id = R.id.fl_pic;
      CommonRoundLayout flPic = ViewBindings.findChildViewById(rootView, id);
      if (flPic == null) {
        break missingId;
      }

      // Only the FragmentContainerView itself is bound; no fragment inside it is located or
      // created by this class.
      id = R.id.frag_share;
      FragmentContainerView fragShare = ViewBindings.findChildViewById(rootView, id);
      if (fragShare == null) {
        break missingId;
      }

      id = R.id.highlight;
      PhotoHighlightView highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.share_desc;
      FrameLayout shareDesc = ViewBindings.findChildViewById(rootView, id);
      if (shareDesc == null) {
        break missingId;
      }

      // share_highlight is required just like highlight. A layout variant that keeps only one of
      // the two highlight views fails either here or at the earlier highlight check.
      id = R.id.share_highlight;
      PhotoHighlightView shareHighlight = ViewBindings.findChildViewById(rootView, id);
      if (shareHighlight == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all thirteen lookups, so a root of another type
      // passes every ID check and then throws a ClassCastException here.
      return new MdrBratatroFragPhotoAnalyzeEndBinding((ConstraintLayout) rootView, btnShare,
          clsShare, flDesc, flPaper, flPic, fragShare, highlight, ivClose, ivPic, ivResult,
          llOptions, shareDesc, shareHighlight);
    }
    // id names the failing lookup. If fl_paper is absent, for example, the checks stop right after
    // fl_desc succeeds, id is R.id.fl_paper, and the message ends in id/fl_paper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
