/*
 * Holds typed references to the root and sixteen child views of the mdr_meditation_act_player
 * layout. Both inflate overloads create the layout and then pass its root to bind; a caller that
 * already has an inflated root can call bind directly. bind looks up each child id in a fixed
 * order and calls the private constructor only after all of them are found, so a built instance
 * never holds a null field. The fields are final and set once; the class keeps no other state.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;

public final class MdrMeditationActPlayerBinding implements ViewBinding {
  /**
   * The root given to bind, kept as the cast ConstraintLayout; unlike the public fields it is not
   * looked up by id, and it is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClock;

  @NonNull
  public final ImageView btnPause;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final Space locEgg;

  @NonNull
  public final PagAnimationView pavBack;

  @NonNull
  public final PagAnimationView pavBottom;

  @NonNull
  public final PagAnimationView pavEgg;

  @NonNull
  public final PagAnimationView pavWeather;

  @NonNull
  public final AppCompatSeekBar seekbarProgress;

  @NonNull
  public final Space spaceWidth;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvTimeCurrent;

  @NonNull
  public final TextView tvTimeTotal;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null; the constructor only stores the references.
   */
  private MdrMeditationActPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnClock, @NonNull ImageView btnPause,
      @NonNull ImageView btnSetting, @NonNull ImageView ivBg, @NonNull Space locEgg,
      @NonNull PagAnimationView pavBack, @NonNull PagAnimationView pavBottom,
      @NonNull PagAnimationView pavEgg, @NonNull PagAnimationView pavWeather,
      @NonNull AppCompatSeekBar seekbarProgress, @NonNull Space spaceWidth,
      @NonNull AppCompatTextView tvDesc, @NonNull TextView tvTimeCurrent,
      @NonNull TextView tvTimeTotal, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClock = btnClock;
    this.btnPause = btnPause;
    this.btnSetting = btnSetting;
    this.ivBg = ivBg;
    this.locEgg = locEgg;
    this.pavBack = pavBack;
    this.pavBottom = pavBottom;
    this.pavEgg = pavEgg;
    this.pavWeather = pavWeather;
    this.seekbarProgress = seekbarProgress;
    this.spaceWidth = spaceWidth;
    this.tvDesc = tvDesc;
    this.tvTimeCurrent = tvTimeCurrent;
    this.tvTimeTotal = tvTimeTotal;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same object bind received; its type was fixed by the ConstraintLayout cast in
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMeditationActPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent of true needs a non-null parent, because parent.addView is then called on
   * it; with a null parent that call throws NullPointerException.
   */
  @NonNull
  public static MdrMeditationActPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always turned off here and done by hand below.
    View root = inflater.inflate(R.layout.mdr_meditation_act_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are resolved in field order, and the first lookup that returns null ends the search,
   * so only that id is reported even if later ids are also missing. For example, if both btn_pause
   * and tv_title are absent, the exception names btn_pause and tv_title is never looked up.
   */
  @NonNull
  public static MdrMeditationActPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_back;
      // The result is cast to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException here instead of breaking out.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clock;
      ImageView btnClock = ViewBindings.findChildViewById(rootView, id);
      if (btnClock == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      ImageView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.locEgg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.pav_back;
      PagAnimationView pavBack = ViewBindings.findChildViewById(rootView, id);
      if (pavBack == null) {
        break missingId;
      }

      id = R.id.pav_bottom;
      PagAnimationView pavBottom = ViewBindings.findChildViewById(rootView, id);
      if (pavBottom == null) {
        break missingId;
      }

      id = R.id.pav_egg;
      PagAnimationView pavEgg = ViewBindings.findChildViewById(rootView, id);
      if (pavEgg == null) {
        break missingId;
      }

      id = R.id.pav_weather;
      PagAnimationView pavWeather = ViewBindings.findChildViewById(rootView, id);
      if (pavWeather == null) {
        break missingId;
      }

      id = R.id.seekbar_progress;
      AppCompatSeekBar seekbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekbarProgress == null) {
        break missingId;
      }

      id = R.id.spaceWidth;
      Space spaceWidth = ViewBindings.findChildViewById(rootView, id);
      if (spaceWidth == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_time_current;
      TextView tvTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCurrent == null) {
        break missingId;
      }

      id = R.id.tv_time_total;
      TextView tvTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTotal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast requires the root itself to be a
      // ConstraintLayout, and any other root type throws ClassCastException even when every child
      // was found.
      return new MdrMeditationActPlayerBinding((ConstraintLayout) rootView, btnBack, btnClock,
          btnPause, btnSetting, ivBg, locEgg, pavBack, pavBottom, pavEgg, pavWeather,
          seekbarProgress, spaceWidth, tvDesc, tvTimeCurrent, tvTimeTotal, tvTitle);
    }
    // This point is reached only through a break, so id still holds the failed lookup's id;
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
