/*
 * Holds typed references to the seven required children of the status layout plus its
 * ConstraintLayout root. Views come either from inflate or from an existing root passed to bind.
 * In both cases bind looks them up in field order, and only a complete set produces an instance. A
 * missing child stops construction with an exception naming that id, so callers never get a
 * binding with a null field.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.vip.R;

public final class MdrVipFragStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiEmoji;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final ImageView ivExpired;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are reachable through this field without a cast.
   */
  @NonNull
  public final View vBack;

  private MdrVipFragStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiEmoji, @NonNull AppCompatImageView ivArrow,
      @NonNull ImageView ivExpired, @NonNull ImageView ivStatus, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull View vBack) {
    this.rootView = rootView;
    this.asiEmoji = asiEmoji;
    this.ivArrow = ivArrow;
    this.ivExpired = ivExpired;
    this.ivStatus = ivStatus;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrVipFragStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it directly;
   * when false, parent only supplies layout parameters.
   */
  @NonNull
  public static MdrVipFragStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_vip_frag_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrVipFragStatusBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Lookups run in the order asi_emoji, iv_arrow, iv_expired, iv_status, tv_desc, tv_title,
    // v_back. If both iv_status and tv_desc were absent, id would still hold iv_status when the
    // break fires, so only that one is reported.
    missingId: {
      id = R.id.asi_emoji;
      AssetsSVGAImageView asiEmoji = ViewBindings.findChildViewById(rootView, id);
      if (asiEmoji == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_expired;
      ImageView ivExpired = ViewBindings.findChildViewById(rootView, id);
      if (ivExpired == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_back;
      View vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      return new MdrVipFragStatusBinding((ConstraintLayout) rootView, asiEmoji, ivArrow, ivExpired,
          ivStatus, tvDesc, tvTitle, vBack);
    }
    // Reached only through a break, with id set to the lookup that returned null; its resource
    // name is resolved here for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
