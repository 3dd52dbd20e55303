/*
 * Binds the game result layout: the inflate overloads create the root, and bind checks six
 * required descendants in order, returning a binding only when all are present. getRoot returns
 * the very view bind was given, cast to ConstraintLayout.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Typed references for mdr_bratatro_frag_game_result: the asi_user animation view, the bubble
 * container, a spacer and three word labels.
 */
public final class MdrBratatroFragGameResultBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts the inflated root; a root of another type fails
   * with ClassCastException once the lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiUser;

  @NonNull
  public final FrameLayout flBubble;

  @NonNull
  public final Space spaceEgg;

  @NonNull
  public final TextView tvWord1;

  @NonNull
  public final TextView tvWord2;

  @NonNull
  public final TextView tvWord3;

  private MdrBratatroFragGameResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiUser, @NonNull FrameLayout flBubble, @NonNull Space spaceEgg,
      @NonNull TextView tvWord1, @NonNull TextView tvWord2, @NonNull TextView tvWord3) {
    this.rootView = rootView;
    this.asiUser = asiUser;
    this.flBubble = flBubble;
    this.spaceEgg = spaceEgg;
    this.tvWord1 = tvWord1;
    this.tvWord2 = tvWord2;
    this.tvWord3 = tvWord3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragGameResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps its return value the layout root. The optional
    // addView below attaches afterwards, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_game_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragGameResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.asi_user;
      // Each lookup's type comes from the variable it is assigned to; if the view found under
      // asi_user were of another class, the assignment would throw ClassCastException rather than
      // report it missing.
      AssetsSVGAImageView asiUser = ViewBindings.findChildViewById(rootView, id);
      if (asiUser == null) {
        break missingId;
      }

      id = R.id.fl_bubble;
      FrameLayout flBubble = ViewBindings.findChildViewById(rootView, id);
      if (flBubble == null) {
        break missingId;
      }

      id = R.id.space_egg;
      Space spaceEgg = ViewBindings.findChildViewById(rootView, id);
      if (spaceEgg == null) {
        break missingId;
      }

      id = R.id.tv_word1;
      TextView tvWord1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord1 == null) {
        break missingId;
      }

      id = R.id.tv_word2;
      TextView tvWord2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord2 == null) {
        break missingId;
      }

      id = R.id.tv_word3;
      TextView tvWord3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord3 == null) {
        break missingId;
      }

      return new MdrBratatroFragGameResultBinding((ConstraintLayout) rootView, asiUser, flBubble,
          spaceEgg, tvWord1, tvWord2, tvWord3);
    }
    // Reached only through a break, so id names the first of the six views not found; for example,
    // a layout lacking both tv_word2 and tv_word3 yields a message naming tv_word2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
