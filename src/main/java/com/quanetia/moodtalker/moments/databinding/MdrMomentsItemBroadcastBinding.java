/*
 * Gives typed access to the broadcast item layout, whose ten required children are a
 * ConstraintLayout, a DividerView, two ImageViews, a LinearLayout, a BroadcastRadioView and four
 * TextViews. The inflate overloads create the tree and pass its root to bind. bind searches each
 * id in declaration order and throws on the first one absent; otherwise it casts the root to
 * ConstraintLayout and stores all eleven views in final fields. Nothing is cached across calls, so
 * every inflate yields an independent holder.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.moodtalker.moments.broadcast.BroadcastRadioView;
import com.quanetia.xindao.feature.views.widgets.DividerView;

public final class MdrMomentsItemBroadcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clsCard;

  @NonNull
  public final DividerView dividerVerticalTop;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llLocation;

  /**
   * Declared as BroadcastRadioView, so the layout must use that class for this id. The result of
   * findChildViewById is cast on assignment in bind, and a different view class there raises
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final BroadcastRadioView radioView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private MdrMomentsItemBroadcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clsCard, @NonNull DividerView dividerVerticalTop,
      @NonNull ImageView ivDot, @NonNull ImageView ivLocation, @NonNull LinearLayout llLocation,
      @NonNull BroadcastRadioView radioView, @NonNull TextView tvContent,
      @NonNull TextView tvLocation, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clsCard = clsCard;
    this.dividerVerticalTop = dividerVerticalTop;
    this.ivDot = ivDot;
    this.ivLocation = ivLocation;
    this.llLocation = llLocation;
    this.radioView = radioView;
    this.tvContent = tvContent;
    this.tvLocation = tvLocation;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsItemBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's XML layout parameters are dropped, so a caller placing the view
    // in a list or container should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsItemBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the layout root, not parent. Attaching, when
    // asked, is done by hand next and requires parent to be non-null.
    View root = inflater.inflate(R.layout.mdr_moments_item_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsItemBroadcastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for error reporting: if both tv_time and cls_card are absent, the
      // exception names cls_card because it is checked first.
      id = R.id.cls_card;
      ConstraintLayout clsCard = ViewBindings.findChildViewById(rootView, id);
      if (clsCard == null) {
        break missingId;
      }

      id = R.id.dividerVerticalTop;
      DividerView dividerVerticalTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerVerticalTop == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.radioView;
      BroadcastRadioView radioView = ViewBindings.findChildViewById(rootView, id);
      if (radioView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MdrMomentsItemBroadcastBinding((ConstraintLayout) rootView, clsCard,
          dividerVerticalTop, ivDot, ivLocation, llLocation, radioView, tvContent, tvLocation,
          tvTime, tvTitle);
    }
    // Turns the numeric id into its package:type/entry name, for example ending in id/tv_title
    // when that view is the first missing one. The error is thrown as NullPointerException, so
    // callers catching a different type will not see it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
