/*
 * Gives typed access to the postcard layout used in a report: a FrameLayout root with two image
 * views, a spacer, two TextViews and a ThinBoldTextView. Unlike the plain postcard binding, it has
 * an ivDoor image and no cover views. Whichever entry point is used, bind checks all six children
 * by id before any field exists, so a returned instance never holds a null view.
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

/**
 * 报告里的明信片
 */
public final class MdrBratatroItemPostcardReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDoor;

  @NonNull
  public final Space spaceContent;

  @NonNull
  public final TextView tvPccontent;

  @NonNull
  public final TextView tvPcdate;

  @NonNull
  public final ThinBoldTextView tvTitle;

  private MdrBratatroItemPostcardReportBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivDoor, @NonNull Space spaceContent,
      @NonNull TextView tvPccontent, @NonNull TextView tvPcdate,
      @NonNull ThinBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDoor = ivDoor;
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
  public static MdrBratatroItemPostcardReportBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience form produces a detached view, and no layout parameters come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroItemPostcardReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by addView below rather than by the inflater. That way bind
    // always runs on the new root itself and never on the parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_item_postcard_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroItemPostcardReportBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // The checks run iv_back, iv_door, space_content, tv_pccontent, tv_pcdate, then tv_title, and
    // the first null breaks out. So with iv_door and tv_title both absent, the message names
    // iv_door.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_door;
      ImageView ivDoor = ViewBindings.findChildViewById(rootView, id);
      if (ivDoor == null) {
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

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new MdrBratatroItemPostcardReportBinding((FrameLayout) rootView, ivBack, ivDoor,
          spaceContent, tvPccontent, tvPcdate, tvTitle);
    }
    // This point is reached only through a break, so id here always holds a lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
