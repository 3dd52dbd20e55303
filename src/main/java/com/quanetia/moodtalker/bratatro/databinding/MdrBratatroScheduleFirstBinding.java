/*
 * Binds the views of the mdr_bratatro_schedule_first layout to typed fields. inflate() builds the
 * view tree from that layout and hands its root to bind(). bind() looks up each required child by
 * id, casts it to the declared type and passes them all to the private constructor. Callers that
 * already hold an inflated tree call bind() directly. The object keeps no state beyond these final
 * references, and getRoot() returns the same root that bind() received. A missing child stops
 * binding with a NullPointerException naming the resource, and a view of the wrong class fails
 * with a ClassCastException.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;
import com.quanetia.xindao.feature.views.widgets.DividerView;

/**
 * Typed handles to every view with an id in R.layout.mdr_bratatro_schedule_first. Instances are
 * built only by bind(), so each public field is non-null once an object exists.
 */
public final class MdrBratatroScheduleFirstBinding implements ViewBinding {
  /**
   * Holds the view passed to bind(), cast to ConstraintLayout there, and is exposed only through
   * getRoot(). The layout's root must therefore be a ConstraintLayout, or bind() throws
   * ClassCastException before any object is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTimeline;

  @NonNull
  public final FrameLayout flMorningTime;

  @NonNull
  public final FrameLayout flNightTime;

  /**
   * First of five sets of four views numbered 1 to 4: ivIcon, ivItem, tvDesc, tvTime and tvTitle.
   * Each member is looked up on its own in bind(), so adding a fifth member needs a field, a
   * constructor parameter, an assignment and a lookup, all kept in the same order.
   */
  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final ImageView ivIcon4;

  @NonNull
  public final ImageView ivItem1;

  @NonNull
  public final ImageView ivItem2;

  @NonNull
  public final ImageView ivItem3;

  @NonNull
  public final ImageView ivItem4;

  @NonNull
  public final ImageView ivMorningIcon;

  @NonNull
  public final ImageView ivMorningPanel;

  @NonNull
  public final ImageView ivNightIcon;

  @NonNull
  public final ImageView ivNightPanel;

  @NonNull
  public final ImageView ivPanel;

  /**
   * Numbered from 0 rather than 1, unlike the other numbered sets, so ids line_0 to line_3 map to
   * fields line0 to line3.
   */
  @NonNull
  public final DividerView line0;

  @NonNull
  public final DividerView line1;

  @NonNull
  public final DividerView line2;

  @NonNull
  public final DividerView line3;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * Typed as MultiFadeTextView, so the view with id mt_word must be that class or a subclass, or
   * the assignment in bind() throws ClassCastException.
   */
  @NonNull
  public final MultiFadeTextView mtWord;

  @NonNull
  public final ImageView pvDes;

  /**
   * Typed as AssetsSVGAImageView, so the view with id pv_egg must be that class or a subclass for
   * bind() to succeed.
   */
  @NonNull
  public final AssetsSVGAImageView pvEgg;

  /**
   * Its id is written in camel case, scheduleMorningConstraint, rather than with underscores, so
   * the field name and the R.id name are identical; the same holds for scheduleNightConstraint.
   */
  @NonNull
  public final ConstraintLayout scheduleMorningConstraint;

  @NonNull
  public final ConstraintLayout scheduleNightConstraint;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvDesc4;

  @NonNull
  public final TextView tvEvening;

  @NonNull
  public final TextView tvMorning;

  @NonNull
  public final TextView tvMorningDes;

  @NonNull
  public final TextView tvMorningTitle;

  @NonNull
  public final TextView tvNightDes;

  @NonNull
  public final TextView tvNightTitle;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  @NonNull
  public final TextView tvTime4;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  /**
   * Only bind() calls this. Parameters are positional and many share a type, so swapping two
   * ImageView or TextView arguments here or in bind()'s call still compiles but wires views to the
   * wrong fields.
   */
  private MdrBratatroScheduleFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStart, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clTimeline, @NonNull FrameLayout flMorningTime,
      @NonNull FrameLayout flNightTime, @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2,
      @NonNull ImageView ivIcon3, @NonNull ImageView ivIcon4, @NonNull ImageView ivItem1,
      @NonNull ImageView ivItem2, @NonNull ImageView ivItem3, @NonNull ImageView ivItem4,
      @NonNull ImageView ivMorningIcon, @NonNull ImageView ivMorningPanel,
      @NonNull ImageView ivNightIcon, @NonNull ImageView ivNightPanel, @NonNull ImageView ivPanel,
      @NonNull DividerView line0, @NonNull DividerView line1, @NonNull DividerView line2,
      @NonNull DividerView line3, @NonNull LinearLayout llHeader, @NonNull MultiFadeTextView mtWord,
      @NonNull ImageView pvDes, @NonNull AssetsSVGAImageView pvEgg,
      @NonNull ConstraintLayout scheduleMorningConstraint,
      @NonNull ConstraintLayout scheduleNightConstraint, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvDesc3, @NonNull TextView tvDesc4,
      @NonNull TextView tvEvening, @NonNull TextView tvMorning, @NonNull TextView tvMorningDes,
      @NonNull TextView tvMorningTitle, @NonNull TextView tvNightDes,
      @NonNull TextView tvNightTitle, @NonNull TextView tvTime1, @NonNull TextView tvTime2,
      @NonNull TextView tvTime3, @NonNull TextView tvTime4, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3, @NonNull TextView tvTitle4) {
    // Values are stored with no null check because bind() has already rejected every null lookup
    // before calling.
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.clContent = clContent;
    this.clTimeline = clTimeline;
    this.flMorningTime = flMorningTime;
    this.flNightTime = flNightTime;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.ivItem3 = ivItem3;
    this.ivItem4 = ivItem4;
    this.ivMorningIcon = ivMorningIcon;
    this.ivMorningPanel = ivMorningPanel;
    this.ivNightIcon = ivNightIcon;
    this.ivNightPanel = ivNightPanel;
    this.ivPanel = ivPanel;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llHeader = llHeader;
    this.mtWord = mtWord;
    this.pvDes = pvDes;
    this.pvEgg = pvEgg;
    this.scheduleMorningConstraint = scheduleMorningConstraint;
    this.scheduleNightConstraint = scheduleNightConstraint;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
    this.tvEvening = tvEvening;
    this.tvMorning = tvMorning;
    this.tvMorningDes = tvMorningDes;
    this.tvMorningTitle = tvMorningTitle;
    this.tvNightDes = tvNightDes;
    this.tvNightTitle = tvNightTitle;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
  }

  /**
   * Returns the ConstraintLayout that bind() received, narrowing the View return type of
   * ViewBinding so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to build
   * LayoutParams from, and the caller must add the root to a parent itself.
   */
  @NonNull
  public static MdrBratatroScheduleFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroScheduleFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. With true,
    // LayoutInflater returns the parent instead of the inflated root, and bind() would then search
    // and cast the wrong view. Passing parent still lets the root get LayoutParams suited to that
    // parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_schedule_first, parent, false);
    // Attaching is done by hand after inflation. A true attachToParent requires a non-null parent,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root is bound the same way whether or not it was added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds this layout's ids, such as one inflated elsewhere. rootView
   * must itself be a ConstraintLayout because of the cast in the final return.
   */
  @NonNull
  public static MdrBratatroScheduleFirstBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing breaks out with its id.
    int id;
    // Each failed lookup breaks out of this labeled block past the return and reaches the throw
    // below, so the throw runs only after a lookup returned null. id is declared outside the block
    // so its last value survives the break.
    missingId: {
      // Lookups run in a fixed order from btn_start to tv_title_4, and only the first missing id
      // is reported. For example, with iv_icon_3 absent, the five lookups before it succeed, id
      // still holds R.id.iv_icon_3 at the break, and the lookups after it never run.
      id = R.id.btn_start;
      // findChildViewById returns a generic view type, so assigning it to Button casts it. A view
      // with this id that is not a Button throws ClassCastException rather than taking the null
      // path.
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_timeline;
      ConstraintLayout clTimeline = ViewBindings.findChildViewById(rootView, id);
      if (clTimeline == null) {
        break missingId;
      }

      id = R.id.fl_morning_time;
      FrameLayout flMorningTime = ViewBindings.findChildViewById(rootView, id);
      if (flMorningTime == null) {
        break missingId;
      }

      id = R.id.fl_night_time;
      FrameLayout flNightTime = ViewBindings.findChildViewById(rootView, id);
      if (flNightTime == null) {
        break missingId;
      }

      id = R.id.iv_icon_1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon_2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon_3;
      ImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_icon_4;
      ImageView ivIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon4 == null) {
        break missingId;
      }

      id = R.id.iv_item1;
      ImageView ivItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem1 == null) {
        break missingId;
      }

      id = R.id.iv_item2;
      ImageView ivItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem2 == null) {
        break missingId;
      }

      id = R.id.iv_item3;
      ImageView ivItem3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem3 == null) {
        break missingId;
      }

      id = R.id.iv_item4;
      ImageView ivItem4 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem4 == null) {
        break missingId;
      }

      id = R.id.iv_morning_icon;
      ImageView ivMorningIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMorningIcon == null) {
        break missingId;
      }

      id = R.id.iv_morning_panel;
      ImageView ivMorningPanel = ViewBindings.findChildViewById(rootView, id);
      if (ivMorningPanel == null) {
        break missingId;
      }

      id = R.id.iv_night_icon;
      ImageView ivNightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNightIcon == null) {
        break missingId;
      }

      id = R.id.iv_night_panel;
      ImageView ivNightPanel = ViewBindings.findChildViewById(rootView, id);
      if (ivNightPanel == null) {
        break missingId;
      }

      id = R.id.iv_panel;
      ImageView ivPanel = ViewBindings.findChildViewById(rootView, id);
      if (ivPanel == null) {
        break missingId;
      }

      id = R.id.line_0;
      DividerView line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line_1;
      DividerView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      DividerView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      DividerView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.mt_word;
      MultiFadeTextView mtWord = ViewBindings.findChildViewById(rootView, id);
      if (mtWord == null) {
        break missingId;
      }

      id = R.id.pv_des;
      ImageView pvDes = ViewBindings.findChildViewById(rootView, id);
      if (pvDes == null) {
        break missingId;
      }

      id = R.id.pv_egg;
      AssetsSVGAImageView pvEgg = ViewBindings.findChildViewById(rootView, id);
      if (pvEgg == null) {
        break missingId;
      }

      id = R.id.scheduleMorningConstraint;
      ConstraintLayout scheduleMorningConstraint = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMorningConstraint == null) {
        break missingId;
      }

      id = R.id.scheduleNightConstraint;
      ConstraintLayout scheduleNightConstraint = ViewBindings.findChildViewById(rootView, id);
      if (scheduleNightConstraint == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc_3;
      TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_desc_4;
      TextView tvDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc4 == null) {
        break missingId;
      }

      id = R.id.tv_evening;
      TextView tvEvening = ViewBindings.findChildViewById(rootView, id);
      if (tvEvening == null) {
        break missingId;
      }

      id = R.id.tv_morning;
      TextView tvMorning = ViewBindings.findChildViewById(rootView, id);
      if (tvMorning == null) {
        break missingId;
      }

      id = R.id.tv_morning_des;
      TextView tvMorningDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMorningDes == null) {
        break missingId;
      }

      id = R.id.tv_morning_title;
      TextView tvMorningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMorningTitle == null) {
        break missingId;
      }

      id = R.id.tv_night_des;
      TextView tvNightDes = ViewBindings.findChildViewById(rootView, id);
      if (tvNightDes == null) {
        break missingId;
      }

      id = R.id.tv_night_title;
      TextView tvNightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNightTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time_2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_time_3;
      TextView tvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.tv_time_4;
      TextView tvTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime4 == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title_4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null. Their order must
      // match the constructor's parameter order exactly.
      return new MdrBratatroScheduleFirstBinding((ConstraintLayout) rootView, btnStart, clContent,
          clTimeline, flMorningTime, flNightTime, ivIcon1, ivIcon2, ivIcon3, ivIcon4, ivItem1,
          ivItem2, ivItem3, ivItem4, ivMorningIcon, ivMorningPanel, ivNightIcon, ivNightPanel,
          ivPanel, line0, line1, line2, line3, llHeader, mtWord, pvDes, pvEgg,
          scheduleMorningConstraint, scheduleNightConstraint, tvDesc1, tvDesc2, tvDesc3, tvDesc4,
          tvEvening, tvMorning, tvMorningDes, tvMorningTitle, tvNightDes, tvNightTitle, tvTime1,
          tvTime2, tvTime3, tvTime4, tvTitle1, tvTitle2, tvTitle3, tvTitle4);
    }
    // Turns the numeric id left by the break into its full resource name, ending for instance in
    // id/iv_icon_3, so the message names the layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
