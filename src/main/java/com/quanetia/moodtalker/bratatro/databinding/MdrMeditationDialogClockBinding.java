/*
 * Gives typed access to the root and fourteen child views of the mdr_meditation_dialog_clock
 * layout. The inflate overloads create the layout and hand the root to bind, which resolves each
 * child id in a fixed order. The private constructor runs only after every lookup succeeded, so no
 * field of a built instance is null. A missing id ends bind with a NullPointerException naming
 * that id.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrMeditationDialogClockBinding implements ViewBinding {
  /**
   * The bound root itself, returned by getRoot; it is not searched for by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final LinearLayout llDelay;

  @NonNull
  public final SwitchCompat switchEnd;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvTime0;

  @NonNull
  public final TextView tvTime10;

  @NonNull
  public final TextView tvTime20;

  @NonNull
  public final TextView tvTime30;

  @NonNull
  public final TextView tvTime45;

  @NonNull
  public final TextView tvTime60;

  @NonNull
  public final TextView tvTime90;

  @NonNull
  public final TextView tvTitle;

  /**
   * A ConstraintLayout looked up by id below the root, separate from rootView even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout vContent;

  /**
   * Reached only from bind after all fourteen lookups returned non-null views; it just stores
   * them.
   */
  private MdrMeditationDialogClockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChecked, @NonNull LinearLayout llDelay,
      @NonNull SwitchCompat switchEnd, @NonNull TextView tvDelay, @NonNull TextView tvEnd,
      @NonNull TextView tvTime0, @NonNull TextView tvTime10, @NonNull TextView tvTime20,
      @NonNull TextView tvTime30, @NonNull TextView tvTime45, @NonNull TextView tvTime60,
      @NonNull TextView tvTime90, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout vContent) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.llDelay = llDelay;
    this.switchEnd = switchEnd;
    this.tvDelay = tvDelay;
    this.tvEnd = tvEnd;
    this.tvTime0 = tvTime0;
    this.tvTime10 = tvTime10;
    this.tvTime20 = tvTime20;
    this.tvTime30 = tvTime30;
    this.tvTime45 = tvTime45;
    this.tvTime60 = tvTime60;
    this.tvTime90 = tvTime90;
    this.tvTitle = tvTitle;
    this.vContent = vContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMeditationDialogClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it. The
   * parent still serves for layout params when attachToParent is false.
   */
  @NonNull
  public static MdrMeditationDialogClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_meditation_dialog_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first missing id. If tv_time45 is absent, the search breaks there, and
   * tv_time60, tv_time90, tv_title and vContent are never checked, so only tv_time45 appears in
   * the message.
   */
  @NonNull
  public static MdrMeditationDialogClockBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ll_delay;
      LinearLayout llDelay = ViewBindings.findChildViewById(rootView, id);
      if (llDelay == null) {
        break missingId;
      }

      id = R.id.switch_end;
      // The assignment casts to SwitchCompat, so a view with this id but of an unrelated class
      // throws ClassCastException rather than being reported as missing.
      SwitchCompat switchEnd = ViewBindings.findChildViewById(rootView, id);
      if (switchEnd == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_time0;
      TextView tvTime0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime0 == null) {
        break missingId;
      }

      id = R.id.tv_time10;
      TextView tvTime10 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime10 == null) {
        break missingId;
      }

      id = R.id.tv_time20;
      TextView tvTime20 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime20 == null) {
        break missingId;
      }

      id = R.id.tv_time30;
      TextView tvTime30 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime30 == null) {
        break missingId;
      }

      id = R.id.tv_time45;
      TextView tvTime45 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime45 == null) {
        break missingId;
      }

      id = R.id.tv_time60;
      TextView tvTime60 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime60 == null) {
        break missingId;
      }

      id = R.id.tv_time90;
      TextView tvTime90 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime90 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vContent;
      ConstraintLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed, whatever the children
      // are.
      return new MdrMeditationDialogClockBinding((ConstraintLayout) rootView, ivChecked, llDelay,
          switchEnd, tvDelay, tvEnd, tvTime0, tvTime10, tvTime20, tvTime30, tvTime45, tvTime60,
          tvTime90, tvTitle, vContent);
    }
    // Only a break leads here, so id is the id whose lookup returned null, and getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
