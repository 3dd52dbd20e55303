/*
 * Binds the layout R.layout.mdr_vip_frag_recharge_tips to typed fields. inflate creates the views
 * and passes the root to bind, which looks up a FrameLayout, two ImageViews and an
 * AppCompatTextView in a fixed order and builds the instance only after all four are found. Any
 * absent id ends bind with a NullPointerException naming that id, so callers never get a binding
 * with a missing view.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;

public final class MdrVipFragRechargeTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPop;

  @NonNull
  public final ImageView ivKeeper;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final AppCompatTextView tvPop;

  /**
   * The two ImageView parameters sit side by side, so swapping ivKeeper and ivMark in bind's call
   * would compile and silently mix up the two fields.
   */
  private MdrVipFragRechargeTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPop, @NonNull ImageView ivKeeper, @NonNull ImageView ivMark,
      @NonNull AppCompatTextView tvPop) {
    this.rootView = rootView;
    this.flPop = flPop;
    this.ivKeeper = ivKeeper;
    this.ivMark = ivMark;
    this.tvPop = tvPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrVipFragRechargeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes are
    // not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrVipFragRechargeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_vip_frag_recharge_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrVipFragRechargeTipsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Order matters only for the error message: if iv_keeper and tv_pop are both absent, the
    // message names iv_keeper because it is tried first.
    missingId: {
      id = R.id.fl_pop;
      FrameLayout flPop = ViewBindings.findChildViewById(rootView, id);
      if (flPop == null) {
        break missingId;
      }

      id = R.id.iv_keeper;
      ImageView ivKeeper = ViewBindings.findChildViewById(rootView, id);
      if (ivKeeper == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      return new MdrVipFragRechargeTipsBinding((ConstraintLayout) rootView, flPop, ivKeeper, ivMark,
          tvPop);
    }
    // id holds the last value assigned before the break, which belongs to the first lookup that
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
