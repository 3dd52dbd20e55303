/*
 * Wraps the inflated heal-meditation layout in an object that holds one typed reference for each
 * child view it looks up. Both inflate overloads go through the layout inflater and then pass the
 * root to bind, the only code that builds an instance. bind checks the eleven child IDs in a fixed
 * order and either returns a complete binding or throws, naming the first ID it could not find.
 * The root must be a ConstraintLayout, because bind casts it when it constructs the result.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed references to the views of layout mdr_bratatro_frag_heal_meditation. Every public field is
 * non-null once an instance exists, because bind throws rather than construct with a missing view.
 */
public final class MdrBratatroFragHealMeditationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RFrameLayout btnInterrupt;

  @NonNull
  public final ConstraintLayout clsEgg;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView ivBubble;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final ImageView ivShine;

  @NonNull
  public final ConstraintLayout moodLast;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvPop;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View vCover;

  /**
   * Private, so every instance comes from bind, which passes only views it actually found.
   */
  private MdrBratatroFragHealMeditationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RFrameLayout btnInterrupt, @NonNull ConstraintLayout clsEgg,
      @NonNull FrameLayout flProgress, @NonNull ImageView ivBubble, @NonNull CircleImageView ivIcon,
      @NonNull ImageView ivShine, @NonNull ConstraintLayout moodLast, @NonNull ScrollView scroll,
      @NonNull TextView tvPop, @NonNull TextView tvTips, @NonNull View vCover) {
    this.rootView = rootView;
    this.btnInterrupt = btnInterrupt;
    this.clsEgg = clsEgg;
    this.flProgress = flProgress;
    this.ivBubble = ivBubble;
    this.ivIcon = ivIcon;
    this.ivShine = ivShine;
    this.moodLast = moodLast;
    this.scroll = scroll;
    this.tvPop = tvPop;
    this.tvTips = tvTips;
    this.vCover = vCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragHealMeditationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragHealMeditationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind runs on the layout's own root; parent here only
    // supplies layout params. When attachToParent is true, parent must be non-null, and the root
    // is added before bind runs, so if bind throws the view stays attached.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_meditation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragHealMeditationBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID for the error message.
    int id;
    // Each lookup sets id first, so a break leaves id holding the ID that failed. The return
    // inside the block means the code after the block runs only on a failure.
    missingId: {
      id = R.id.btn_interrupt;
      // findChildViewById searches below the root. A view with this ID but a different class fails
      // with ClassCastException at this assignment rather than returning null.
      RFrameLayout btnInterrupt = ViewBindings.findChildViewById(rootView, id);
      if (btnInterrupt == null) {
        break missingId;
      }

      id = R.id.cls_egg;
      ConstraintLayout clsEgg = ViewBindings.findChildViewById(rootView, id);
      if (clsEgg == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.iv_bubble;
      ImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      CircleImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_shine;
      ImageView ivShine = ViewBindings.findChildViewById(rootView, id);
      if (ivShine == null) {
        break missingId;
      }

      id = R.id.mood_last;
      ConstraintLayout moodLast = ViewBindings.findChildViewById(rootView, id);
      if (moodLast == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      TextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_cover;
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, and it
      // is reached only after all eleven lookups succeed.
      return new MdrBratatroFragHealMeditationBinding((ConstraintLayout) rootView, btnInterrupt,
          clsEgg, flProgress, ivBubble, ivIcon, ivShine, moodLast, scroll, tvPop, tvTips, vCover);
    }
    // getResourceName gives the qualified package:type/entry name. For example, a missing
    // fl_progress yields a message ending in id/fl_progress, and none of the IDs after it are
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
