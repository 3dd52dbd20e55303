/*
 * Binds the sign-task item layout, whose root must be a ConstraintLayout, to typed fields: two
 * line views, three SignRewardItemView reward slots, a day label and two Space views. A caller
 * either inflates a new tree, optionally attaching it to a parent, or binds a root it already has.
 * Both paths end in bind, which checks each required child and only then builds the holder, so
 * every public field is non-null once an instance exists.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.moodtalker.record.widget.SignRewardItemView;
import com.ruffian.library.widget.RView;

public final class MdrRecordItemSignTaskBinding implements ViewBinding {
  /**
   * Held as a ConstraintLayout so that getRoot can return the narrower type without a cast; bind
   * performs the cast once.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineHor;

  @NonNull
  public final RView lineVer;

  @NonNull
  public final SignRewardItemView rewardNormal;

  @NonNull
  public final SignRewardItemView rewardVip1;

  @NonNull
  public final SignRewardItemView rewardVip2;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final Space vFirst;

  @NonNull
  public final Space vSecond;

  private MdrRecordItemSignTaskBinding(@NonNull ConstraintLayout rootView, @NonNull View lineHor,
      @NonNull RView lineVer, @NonNull SignRewardItemView rewardNormal,
      @NonNull SignRewardItemView rewardVip1, @NonNull SignRewardItemView rewardVip2,
      @NonNull AppCompatTextView tvDay, @NonNull Space vFirst, @NonNull Space vSecond) {
    this.rootView = rootView;
    this.lineHor = lineHor;
    this.lineVer = lineVer;
    this.rewardNormal = rewardNormal;
    this.rewardVip1 = rewardVip1;
    this.rewardVip2 = rewardVip2;
    this.tvDay = tvDay;
    this.vFirst = vFirst;
    this.vSecond = vSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordItemSignTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not turned into layout
    // params until the view is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordItemSignTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated root itself, so bind gets the ConstraintLayout and not
    // the parent.
    View root = inflater.inflate(R.layout.mdr_record_item_sign_task, parent, false);
    // When attachToParent is true, parent must not be null; a null parent makes addView throw a
    // NullPointerException after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordItemSignTaskBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.line_hor;
      View lineHor = ViewBindings.findChildViewById(rootView, id);
      if (lineHor == null) {
        break missingId;
      }

      id = R.id.line_ver;
      RView lineVer = ViewBindings.findChildViewById(rootView, id);
      if (lineVer == null) {
        break missingId;
      }

      id = R.id.reward_normal;
      SignRewardItemView rewardNormal = ViewBindings.findChildViewById(rootView, id);
      if (rewardNormal == null) {
        break missingId;
      }

      id = R.id.reward_vip1;
      SignRewardItemView rewardVip1 = ViewBindings.findChildViewById(rootView, id);
      if (rewardVip1 == null) {
        break missingId;
      }

      id = R.id.reward_vip2;
      SignRewardItemView rewardVip2 = ViewBindings.findChildViewById(rootView, id);
      if (rewardVip2 == null) {
        break missingId;
      }

      id = R.id.tv_day;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.v_first;
      Space vFirst = ViewBindings.findChildViewById(rootView, id);
      if (vFirst == null) {
        break missingId;
      }

      id = R.id.v_second;
      Space vSecond = ViewBindings.findChildViewById(rootView, id);
      if (vSecond == null) {
        break missingId;
      }

      // The cast assumes the bound view is a ConstraintLayout; any other view that contains all
      // these ids passes every lookup and then throws ClassCastException here.
      return new MdrRecordItemSignTaskBinding((ConstraintLayout) rootView, lineHor, lineVer,
          rewardNormal, rewardVip1, rewardVip2, tvDay, vFirst, vSecond);
    }
    // If reward_vip2 is the first missing view, id still holds R.id.reward_vip2, and the message
    // ends with "id/reward_vip2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
