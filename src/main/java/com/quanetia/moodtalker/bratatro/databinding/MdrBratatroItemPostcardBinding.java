/*
 * Gives typed access to the postcard item layout: a FrameLayout root whose nine children include a
 * cover container and picture view, three image views, a spacer, two TextViews and a
 * ThinBoldTextView. Inflation goes through bind, which resolves the children by id in a fixed
 * order. It builds the instance only when every child was found, and otherwise throws, naming the
 * first missing id. The fields are final and public, and the private constructor sets them once.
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
import com.quanetia.widgets.text.ThinBoldTextView;
import com.quanetia.xindao.picview.MdrPictureView;
import com.ruffian.library.widget.RFrameLayout;

/**
 * mdr_bratatro_item_postcard
 */
public final class MdrBratatroItemPostcardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RFrameLayout flCover;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMarkHalf;

  @NonNull
  public final ImageView ivPcmark;

  @NonNull
  public final MdrPictureView pvCover;

  @NonNull
  public final Space spaceContent;

  @NonNull
  public final TextView tvPccontent;

  @NonNull
  public final TextView tvPcdate;

  @NonNull
  public final ThinBoldTextView tvTitle;

  private MdrBratatroItemPostcardBinding(@NonNull FrameLayout rootView,
      @NonNull RFrameLayout flCover, @NonNull ImageView ivBack, @NonNull ImageView ivMarkHalf,
      @NonNull ImageView ivPcmark, @NonNull MdrPictureView pvCover, @NonNull Space spaceContent,
      @NonNull TextView tvPccontent, @NonNull TextView tvPcdate,
      @NonNull ThinBoldTextView tvTitle) {
    this.rootView = rootView;
    this.flCover = flCover;
    this.ivBack = ivBack;
    this.ivMarkHalf = ivMarkHalf;
    this.ivPcmark = ivPcmark;
    this.pvCover = pvCover;
    this.spaceContent = spaceContent;
    this.tvPccontent = tvPccontent;
    this.tvPcdate = tvPcdate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroItemPostcardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, so
    // whoever adds the view later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroItemPostcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. When
    // attachToParent is true the view is added here, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_item_postcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroItemPostcardBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id is the view that
    // failed. For example, if fl_cover through tv_pccontent are found but tv_pcdate is not,
    // tv_title is never searched and the message names tv_pcdate.
    missingId: {
      id = R.id.fl_cover;
      RFrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iv_pcmark;
      ImageView ivPcmark = ViewBindings.findChildViewById(rootView, id);
      if (ivPcmark == null) {
        break missingId;
      }

      id = R.id.pv_cover;
      MdrPictureView pvCover = ViewBindings.findChildViewById(rootView, id);
      if (pvCover == null) {
        break missingId;
      }

      id = R.id.space_content;
      Space spaceContent = ViewBindings.findChildViewById(rootView, id);
      if (spaceContent == null) {
        break missingId;
      }

      id = R.id.tv_pccontent;
      TextView tvPccontent = ViewBindings.findChildViewById(rootView, id);
      if (tvPccontent == null) {
        break missingId;
      }

      id = R.id.tv_pcdate;
      TextView tvPcdate = ViewBindings.findChildViewById(rootView, id);
      if (tvPcdate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ThinBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, so passing any other root view to
      // bind throws ClassCastException.
      return new MdrBratatroItemPostcardBinding((FrameLayout) rootView, flCover, ivBack, ivMarkHalf,
          ivPcmark, pvCover, spaceContent, tvPccontent, tvPcdate, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name so that the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
