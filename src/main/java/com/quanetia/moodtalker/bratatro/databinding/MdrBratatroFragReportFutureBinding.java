/*
 * Binds the report future layout's ten child views, including an AssetsSVGAImageView, a
 * RecyclerView and an RConstraintLayout, to final fields under a ConstraintLayout root. Both
 * inflate overloads inflate the layout and finish in bind, which can also be called on a root
 * inflated elsewhere. bind checks the ids in a fixed order from asi_user to tv_title and stops at
 * the first one not found, throwing a NullPointerException with its resource name. The private
 * constructor runs only when all ten are found.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RConstraintLayout;

/**
 * Binds the views of mdr_bratatro_frag_report_future. Instances come only from bind, so all ten
 * view fields are non-null.
 */
public final class MdrBratatroFragReportFutureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiUser;

  @NonNull
  public final RConstraintLayout clsShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDoor;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after each of the ten lookups has returned a view.
   */
  private MdrBratatroFragReportFutureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiUser, @NonNull RConstraintLayout clsShare,
      @NonNull ImageView ivBack, @NonNull ImageView ivDoor, @NonNull ImageView ivTitleLeft,
      @NonNull ImageView ivTitleRight, @NonNull RecyclerView rvShare, @NonNull TextView tvDesc,
      @NonNull TextView tvShare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.asiUser = asiUser;
    this.clsShare = clsShare;
    this.ivBack = ivBack;
    this.ivDoor = ivDoor;
    this.ivTitleLeft = ivTitleLeft;
    this.ivTitleRight = ivTitleRight;
    this.rvShare = rvShare;
    this.tvDesc = tvDesc;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragReportFutureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes get no LayoutParams at inflation,
    // and the root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragReportFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root rather than the parent. The
    // parent, when given, only supplies LayoutParams, and the addView below does the attaching;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_report_future, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called after addView, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragReportFutureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookup order decides which id is named when several are missing: with iv_back and
    // tv_desc both absent, the break happens at iv_back.
    missingId: {
      id = R.id.asi_user;
      AssetsSVGAImageView asiUser = ViewBindings.findChildViewById(rootView, id);
      if (asiUser == null) {
        break missingId;
      }

      id = R.id.cls_share;
      RConstraintLayout clsShare = ViewBindings.findChildViewById(rootView, id);
      if (clsShare == null) {
        break missingId;
      }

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

      id = R.id.iv_title_left;
      ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      // The RecyclerView is only located here; the binding sets no adapter or layout manager on
      // it.
      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new MdrBratatroFragReportFutureBinding((ConstraintLayout) rootView, asiUser, clsShare,
          ivBack, ivDoor, ivTitleLeft, ivTitleRight, rvShare, tvDesc, tvShare, tvTitle);
    }
    // id holds the last id assigned before the break, and getResourceName gives its full name, so
    // a missing rv_share produces a message ending in id/rv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
