/*
 * Wraps one inflated layout and gives typed access to its ConstraintLayout root and ten required
 * child views. Both inflate overloads end in bind, which looks up every id in a fixed order and
 * builds the object only when all are found. A missing child throws a NullPointerException naming
 * that id, so a built instance never holds a null view.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.ruffian.library.widget.RView;

public final class MdrRecordFragDetailProgressBinding implements ViewBinding {
  /**
   * Returned only through getRoot; bind casts the passed root to ConstraintLayout, so any other
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view is final and set once by the private constructor, which bind calls only after
   * every lookup succeeded.
   */
  @NonNull
  public final ImageView ivLockOne;

  @NonNull
  public final ImageView ivLockTwo;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivPot;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final RView potBg;

  @NonNull
  public final RView vProgress;

  @NonNull
  public final RView vRoad;

  private MdrRecordFragDetailProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLockOne, @NonNull ImageView ivLockTwo, @NonNull ImageView ivOne,
      @NonNull ImageView ivPot, @NonNull ImageView ivTwo, @NonNull LinearLayout llOne,
      @NonNull LinearLayout llTwo, @NonNull RView potBg, @NonNull RView vProgress,
      @NonNull RView vRoad) {
    this.rootView = rootView;
    this.ivLockOne = ivLockOne;
    this.ivLockTwo = ivLockTwo;
    this.ivOne = ivOne;
    this.ivPot = ivPot;
    this.ivTwo = ivTwo;
    this.llOne = llOne;
    this.llTwo = llTwo;
    this.potBg = potBg;
    this.vProgress = vProgress;
    this.vRoad = vRoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordFragDetailProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes have no parent to be resolved
    // against until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordFragDetailProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater returns the parent, and bind would
    // then receive the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.mdr_record_frag_detail_progress, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordFragDetailProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so a null result breaks out with id still naming
    // that view: with iv_lock_one and iv_lock_two found but iv_one absent, id is left at
    // R.id.iv_one and later ids are never checked.
    missingId: {
      id = R.id.iv_lock_one;
      ImageView ivLockOne = ViewBindings.findChildViewById(rootView, id);
      if (ivLockOne == null) {
        break missingId;
      }

      id = R.id.iv_lock_two;
      ImageView ivLockTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivLockTwo == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_pot;
      ImageView ivPot = ViewBindings.findChildViewById(rootView, id);
      if (ivPot == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.pot_bg;
      RView potBg = ViewBindings.findChildViewById(rootView, id);
      if (potBg == null) {
        break missingId;
      }

      id = R.id.v_progress;
      RView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.v_road;
      RView vRoad = ViewBindings.findChildViewById(rootView, id);
      if (vRoad == null) {
        break missingId;
      }

      return new MdrRecordFragDetailProgressBinding((ConstraintLayout) rootView, ivLockOne,
          ivLockTwo, ivOne, ivPot, ivTwo, llOne, llTwo, potBg, vProgress, vRoad);
    }
    // Converts the numeric id into its resource name so the message names the first absent view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
