/*
 * Turns the day-finish layout, whose root is a ConstraintLayout, into eleven typed child views.
 * inflate builds the layout from its resource and passes the root to bind, or bind can be called
 * on an existing root. bind finds each child by id in alphabetical order of the names and throws a
 * NullPointerException naming the first one it cannot find. The binding keeps final, non-null
 * references and returns the root from getRoot.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanDayFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  /**
   * A ConstraintLayout found below the root by id; it is never the root itself, because the lookup
   * searches only the root's descendants.
   */
  @NonNull
  public final ConstraintLayout finishCl;

  @NonNull
  public final ImageView ivBear;

  @NonNull
  public final ImageView ivDeer;

  @NonNull
  public final ImageView ivFinishAll;

  @NonNull
  public final ImageView ivFinishAllLight;

  @NonNull
  public final ImageView ivFox;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final PagAnimationView pagFlower;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private MdrLifeplanDayFinishBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFinish,
      @NonNull ConstraintLayout finishCl, @NonNull ImageView ivBear, @NonNull ImageView ivDeer,
      @NonNull ImageView ivFinishAll, @NonNull ImageView ivFinishAllLight,
      @NonNull ImageView ivFox, @NonNull LinearLayout llTitle, @NonNull PagAnimationView pagFlower,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.finishCl = finishCl;
    this.ivBear = ivBear;
    this.ivDeer = ivDeer;
    this.ivFinishAll = ivFinishAll;
    this.ivFinishAllLight = ivFinishAllLight;
    this.ivFox = ivFox;
    this.llTitle = llTitle;
    this.pagFlower = pagFlower;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanDayFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanDayFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it; the add is done by hand below only when asked.
    View root = inflater.inflate(R.layout.mdr_lifeplan_day_finish, parent, false);
    if (attachToParent) {
      // attachToParent may be true only with a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs on the inflated root, not on parent, so the lookups stay inside this layout.
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanDayFinishBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view by its resource name.
    int id;
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.finishCl;
      ConstraintLayout finishCl = ViewBindings.findChildViewById(rootView, id);
      if (finishCl == null) {
        break missingId;
      }

      id = R.id.ivBear;
      ImageView ivBear = ViewBindings.findChildViewById(rootView, id);
      if (ivBear == null) {
        break missingId;
      }

      id = R.id.ivDeer;
      ImageView ivDeer = ViewBindings.findChildViewById(rootView, id);
      if (ivDeer == null) {
        break missingId;
      }

      id = R.id.ivFinishAll;
      ImageView ivFinishAll = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishAll == null) {
        break missingId;
      }

      id = R.id.ivFinishAllLight;
      ImageView ivFinishAllLight = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishAllLight == null) {
        break missingId;
      }

      id = R.id.ivFox;
      ImageView ivFox = ViewBindings.findChildViewById(rootView, id);
      if (ivFox == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.pagFlower;
      PagAnimationView pagFlower = ViewBindings.findChildViewById(rootView, id);
      if (pagFlower == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed, so a root that is not a
      // ConstraintLayout fails with a ClassCastException instead of the missing-id message.
      return new MdrLifeplanDayFinishBinding((ConstraintLayout) rootView, btnFinish, finishCl,
          ivBear, ivDeer, ivFinishAll, ivFinishAllLight, ivFox, llTitle, pagFlower, tvDesc,
          tvTitle);
    }
    // For example, if ivFox is absent, btnFinish to ivFinishAllLight were already found, the
    // message names ivFox, and llTitle, pagFlower, tvDesc and tvTitle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
