/*
 * Holds typed references to the heal-mood layout's views: the root, which doubles as clsEmoji, and
 * fifteen descendants found by ID. Instances come only from bind, which is called directly or
 * through either inflate overload; those inflate the layout detached and may add it to a parent
 * before binding. bind looks up the IDs in a fixed order and casts the root to ConstraintLayout
 * after the first lookup. It throws, naming the first ID it cannot find, so a returned binding
 * never holds a null view.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.widget.HMoodItemView;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RView;

/**
 * Typed references to the views of layout mdr_bratatroFragHealMood, except clsEmoji, which is the
 * root view itself, so clsEmoji and getRoot() return the same object. All public fields are
 * non-null once bind returns.
 */
public final class MdrBratatroFragHealMoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiChanged;

  @NonNull
  public final ConstraintLayout clsEmoji;

  @NonNull
  public final ConstraintLayout clsProgress;

  @NonNull
  public final FrameLayout flIcon;

  @NonNull
  public final RFrameLayout flIconNext;

  @NonNull
  public final RFrameLayout flIconPre;

  @NonNull
  public final ImageView ivMoodNext;

  @NonNull
  public final ImageView ivMoodPre;

  /**
   * A Space draws nothing, so this reference is useful only for its position, size or layout
   * params.
   */
  @NonNull
  public final Space spaceImagery;

  @NonNull
  public final RView vLoad;

  /**
   * vMood1 to vMood3 are separate fields bound by distinct IDs, not a collection, so code that
   * handles all three must name each one.
   */
  @NonNull
  public final HMoodItemView vMood1;

  @NonNull
  public final HMoodItemView vMood2;

  @NonNull
  public final HMoodItemView vMood3;

  @NonNull
  public final AssetsSVGAImageView vPop1;

  @NonNull
  public final AssetsSVGAImageView vPop2;

  @NonNull
  public final AssetsSVGAImageView vPop3;

  /**
   * Takes the root and clsEmoji as separate parameters even though bind always passes the same
   * object for both.
   */
  private MdrBratatroFragHealMoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiChanged, @NonNull ConstraintLayout clsEmoji,
      @NonNull ConstraintLayout clsProgress, @NonNull FrameLayout flIcon,
      @NonNull RFrameLayout flIconNext, @NonNull RFrameLayout flIconPre,
      @NonNull ImageView ivMoodNext, @NonNull ImageView ivMoodPre, @NonNull Space spaceImagery,
      @NonNull RView vLoad, @NonNull HMoodItemView vMood1, @NonNull HMoodItemView vMood2,
      @NonNull HMoodItemView vMood3, @NonNull AssetsSVGAImageView vPop1,
      @NonNull AssetsSVGAImageView vPop2, @NonNull AssetsSVGAImageView vPop3) {
    this.rootView = rootView;
    this.asiChanged = asiChanged;
    this.clsEmoji = clsEmoji;
    this.clsProgress = clsProgress;
    this.flIcon = flIcon;
    this.flIconNext = flIconNext;
    this.flIconPre = flIconPre;
    this.ivMoodNext = ivMoodNext;
    this.ivMoodPre = ivMoodPre;
    this.spaceImagery = spaceImagery;
    this.vLoad = vLoad;
    this.vMood1 = vMood1;
    this.vMood2 = vMood2;
    this.vMood3 = vMood3;
    this.vPop1 = vPop1;
    this.vPop2 = vPop2;
    this.vPop3 = vPop3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragHealMoodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned unattached; the
    // caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragHealMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind sees the layout's own root. When attachToParent is true, parent
    // must be non-null, and the root is added before bind runs, so a missing view still leaves it
    // attached to the parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragHealMoodBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID for the error message.
    int id;
    // A failed lookup breaks out with id set to that view's ID. Because the block ends in a
    // return, the code after it runs only on failure.
    missingId: {
      id = R.id.asi_changed;
      AssetsSVGAImageView asiChanged = ViewBindings.findChildViewById(rootView, id);
      if (asiChanged == null) {
        break missingId;
      }

      // The root is used as clsEmoji directly instead of being looked up, because
      // findChildViewById searches below the root and would not return it. The cast throws
      // ClassCastException if the root is not a ConstraintLayout. It runs after asi_changed is
      // checked, so a missing asi_changed is reported first.
      ConstraintLayout clsEmoji = (ConstraintLayout) rootView;

      id = R.id.cls_progress;
      ConstraintLayout clsProgress = ViewBindings.findChildViewById(rootView, id);
      if (clsProgress == null) {
        break missingId;
      }

      id = R.id.fl_icon;
      FrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.fl_icon_next;
      RFrameLayout flIconNext = ViewBindings.findChildViewById(rootView, id);
      if (flIconNext == null) {
        break missingId;
      }

      id = R.id.fl_icon_pre;
      RFrameLayout flIconPre = ViewBindings.findChildViewById(rootView, id);
      if (flIconPre == null) {
        break missingId;
      }

      id = R.id.iv_mood_next;
      ImageView ivMoodNext = ViewBindings.findChildViewById(rootView, id);
      if (ivMoodNext == null) {
        break missingId;
      }

      id = R.id.iv_mood_pre;
      ImageView ivMoodPre = ViewBindings.findChildViewById(rootView, id);
      if (ivMoodPre == null) {
        break missingId;
      }

      id = R.id.space_imagery;
      Space spaceImagery = ViewBindings.findChildViewById(rootView, id);
      if (spaceImagery == null) {
        break missingId;
      }

      id = R.id.v_load;
      RView vLoad = ViewBindings.findChildViewById(rootView, id);
      if (vLoad == null) {
        break missingId;
      }

      id = R.id.v_mood1;
      // If v_mood2 is missing, id holds R.id.v_mood2 at the break and the message names it;
      // v_mood3 and the three v_pop views are never looked up.
      HMoodItemView vMood1 = ViewBindings.findChildViewById(rootView, id);
      if (vMood1 == null) {
        break missingId;
      }

      id = R.id.v_mood2;
      HMoodItemView vMood2 = ViewBindings.findChildViewById(rootView, id);
      if (vMood2 == null) {
        break missingId;
      }

      id = R.id.v_mood3;
      HMoodItemView vMood3 = ViewBindings.findChildViewById(rootView, id);
      if (vMood3 == null) {
        break missingId;
      }

      id = R.id.v_pop1;
      AssetsSVGAImageView vPop1 = ViewBindings.findChildViewById(rootView, id);
      if (vPop1 == null) {
        break missingId;
      }

      id = R.id.v_pop2;
      AssetsSVGAImageView vPop2 = ViewBindings.findChildViewById(rootView, id);
      if (vPop2 == null) {
        break missingId;
      }

      id = R.id.v_pop3;
      AssetsSVGAImageView vPop3 = ViewBindings.findChildViewById(rootView, id);
      if (vPop3 == null) {
        break missingId;
      }

      // The root is cast again here, but it already passed the same cast for clsEmoji, so this
      // cast cannot fail.
      return new MdrBratatroFragHealMoodBinding((ConstraintLayout) rootView, asiChanged, clsEmoji,
          clsProgress, flIcon, flIconNext, flIconPre, ivMoodNext, ivMoodPre, spaceImagery, vLoad,
          vMood1, vMood2, vMood3, vPop1, vPop2, vPop3);
    }
    // getResourceName turns the failing ID into its qualified package:type/entry name for the
    // message; the NullPointerException signals a layout that lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
