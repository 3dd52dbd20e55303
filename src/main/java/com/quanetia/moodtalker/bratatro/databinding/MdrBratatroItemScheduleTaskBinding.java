/*
 * Holds direct references to the twenty-six named child views of one inflated
 * mdr_bratatro_item_schedule_task layout, plus its ConstraintLayout root, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each child id in a fixed order and constructs the binding only when every
 * lookup succeeds; otherwise it throws and names the first absent id. A caller that already has an
 * inflated view can call bind directly. The object stores only the references it was given and
 * keeps no other state.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.widgets.DividerView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

/**
 * Every field is final and set once in the private constructor, so a binding always refers to the
 * views found when bind ran; a freshly inflated layout needs a new binding.
 */
public final class MdrBratatroItemScheduleTaskBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed ConstraintLayout because bind casts the
   * given root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier brRight;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final DividerView dividerVertical;

  @NonNull
  public final DividerView dividerVerticalBottom;

  @NonNull
  public final DividerView dividerVerticalTop;

  /**
   * Declared as plain View, so any view class at this id passes the lookup, but only View methods
   * are reachable without a further cast.
   */
  @NonNull
  public final View flSwitchTask;

  @NonNull
  public final ImageView ivBgLifePlanTask;

  @NonNull
  public final RView ivBgTask;

  @NonNull
  public final RView ivBgTaskBorder;

  @NonNull
  public final RImageView ivEgg;

  @NonNull
  public final ImageView ivLockIcon;

  @NonNull
  public final ImageView ivTaskIcon;

  @NonNull
  public final ImageView ivTaskStatus;

  @NonNull
  public final ImageView rvLifePlanUnlockTipBg;

  @NonNull
  public final ConstraintLayout rvUnlockTip;

  @NonNull
  public final RView rvUnlockTipBg;

  @NonNull
  public final Space spaceTime;

  @NonNull
  public final SwitchCompat switchTask;

  @NonNull
  public final TextView tvRunning;

  @NonNull
  public final TextView tvTaskDescription;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final RTextView tvTaskTime;

  @NonNull
  public final TextView tvUnlockTip;

  @NonNull
  public final View vTaskTime;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null; the constructor stores each reference without further checks.
   */
  private MdrBratatroItemScheduleTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier brRight, @NonNull Button btnAction, @NonNull Button btnCreate,
      @NonNull ConstraintLayout clCard, @NonNull DividerView dividerVertical,
      @NonNull DividerView dividerVerticalBottom, @NonNull DividerView dividerVerticalTop,
      @NonNull View flSwitchTask, @NonNull ImageView ivBgLifePlanTask, @NonNull RView ivBgTask,
      @NonNull RView ivBgTaskBorder, @NonNull RImageView ivEgg, @NonNull ImageView ivLockIcon,
      @NonNull ImageView ivTaskIcon, @NonNull ImageView ivTaskStatus,
      @NonNull ImageView rvLifePlanUnlockTipBg, @NonNull ConstraintLayout rvUnlockTip,
      @NonNull RView rvUnlockTipBg, @NonNull Space spaceTime, @NonNull SwitchCompat switchTask,
      @NonNull TextView tvRunning, @NonNull TextView tvTaskDescription,
      @NonNull TextView tvTaskName, @NonNull RTextView tvTaskTime, @NonNull TextView tvUnlockTip,
      @NonNull View vTaskTime) {
    this.rootView = rootView;
    this.brRight = brRight;
    this.btnAction = btnAction;
    this.btnCreate = btnCreate;
    this.clCard = clCard;
    this.dividerVertical = dividerVertical;
    this.dividerVerticalBottom = dividerVerticalBottom;
    this.dividerVerticalTop = dividerVerticalTop;
    this.flSwitchTask = flSwitchTask;
    this.ivBgLifePlanTask = ivBgLifePlanTask;
    this.ivBgTask = ivBgTask;
    this.ivBgTaskBorder = ivBgTaskBorder;
    this.ivEgg = ivEgg;
    this.ivLockIcon = ivLockIcon;
    this.ivTaskIcon = ivTaskIcon;
    this.ivTaskStatus = ivTaskStatus;
    this.rvLifePlanUnlockTipBg = rvLifePlanUnlockTipBg;
    this.rvUnlockTip = rvUnlockTip;
    this.rvUnlockTipBg = rvUnlockTipBg;
    this.spaceTime = spaceTime;
    this.switchTask = switchTask;
    this.tvRunning = tvRunning;
    this.tvTaskDescription = tvTaskDescription;
    this.tvTaskName = tvTaskName;
    this.tvTaskTime = tvTaskTime;
    this.tvUnlockTip = tvUnlockTip;
    this.vTaskTime = vTaskTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the inflated tree that bind received, which is the view a caller adds to
    // the screen.
    return rootView;
  }

  @NonNull
  public static MdrBratatroItemScheduleTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to resolve the root's layout_* attributes
    // against, so those attributes are ignored for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroItemScheduleTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterwards, so bind receives the layout's own root
    // rather than the parent; a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.mdr_bratatro_item_schedule_task, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly and
    // a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
   * each result is cast to its declared local type, so a view of another class at one of these ids
   * throws ClassCastException instead of taking the missing-id path.
   */
  @NonNull
  public static MdrBratatroItemScheduleTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in this fixed order, and id is reassigned before each lookup, so the
      // exception names the earliest missing one; if both btnAction and tvRunning are absent, the
      // message carries btnAction's name and tvRunning is never looked up.
      id = R.id.brRight;
      Barrier brRight = ViewBindings.findChildViewById(rootView, id);
      if (brRight == null) {
        break missingId;
      }

      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnCreate;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.clCard;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.dividerVertical;
      DividerView dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.dividerVerticalBottom;
      DividerView dividerVerticalBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerVerticalBottom == null) {
        break missingId;
      }

      id = R.id.dividerVerticalTop;
      DividerView dividerVerticalTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerVerticalTop == null) {
        break missingId;
      }

      id = R.id.flSwitchTask;
      View flSwitchTask = ViewBindings.findChildViewById(rootView, id);
      if (flSwitchTask == null) {
        break missingId;
      }

      id = R.id.ivBgLifePlanTask;
      ImageView ivBgLifePlanTask = ViewBindings.findChildViewById(rootView, id);
      if (ivBgLifePlanTask == null) {
        break missingId;
      }

      id = R.id.ivBgTask;
      RView ivBgTask = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTask == null) {
        break missingId;
      }

      id = R.id.ivBgTaskBorder;
      RView ivBgTaskBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTaskBorder == null) {
        break missingId;
      }

      id = R.id.ivEgg;
      RImageView ivEgg = ViewBindings.findChildViewById(rootView, id);
      if (ivEgg == null) {
        break missingId;
      }

      id = R.id.ivLockIcon;
      ImageView ivLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.ivTaskIcon;
      ImageView ivTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = R.id.ivTaskStatus;
      ImageView ivTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskStatus == null) {
        break missingId;
      }

      id = R.id.rvLifePlanUnlockTipBg;
      ImageView rvLifePlanUnlockTipBg = ViewBindings.findChildViewById(rootView, id);
      if (rvLifePlanUnlockTipBg == null) {
        break missingId;
      }

      id = R.id.rvUnlockTip;
      ConstraintLayout rvUnlockTip = ViewBindings.findChildViewById(rootView, id);
      if (rvUnlockTip == null) {
        break missingId;
      }

      id = R.id.rvUnlockTipBg;
      RView rvUnlockTipBg = ViewBindings.findChildViewById(rootView, id);
      if (rvUnlockTipBg == null) {
        break missingId;
      }

      id = R.id.spaceTime;
      Space spaceTime = ViewBindings.findChildViewById(rootView, id);
      if (spaceTime == null) {
        break missingId;
      }

      id = R.id.switchTask;
      SwitchCompat switchTask = ViewBindings.findChildViewById(rootView, id);
      if (switchTask == null) {
        break missingId;
      }

      id = R.id.tvRunning;
      TextView tvRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvRunning == null) {
        break missingId;
      }

      id = R.id.tvTaskDescription;
      TextView tvTaskDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDescription == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tvTaskTime;
      RTextView tvTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTime == null) {
        break missingId;
      }

      id = R.id.tvUnlockTip;
      TextView tvUnlockTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockTip == null) {
        break missingId;
      }

      // Last required lookup; when it succeeds, control reaches the constructor call and leaves
      // the block by return, not by break.
      id = R.id.vTaskTime;
      View vTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (vTaskTime == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups returned non-null; the cast requires the root
      // itself to be a ConstraintLayout, else ClassCastException.
      return new MdrBratatroItemScheduleTaskBinding((ConstraintLayout) rootView, brRight, btnAction,
          btnCreate, clCard, dividerVertical, dividerVerticalBottom, dividerVerticalTop,
          flSwitchTask, ivBgLifePlanTask, ivBgTask, ivBgTaskBorder, ivEgg, ivLockIcon, ivTaskIcon,
          ivTaskStatus, rvLifePlanUnlockTipBg, rvUnlockTip, rvUnlockTipBg, spaceTime, switchTask,
          tvRunning, tvTaskDescription, tvTaskName, tvTaskTime, tvUnlockTip, vTaskTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // it runs only when a required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
