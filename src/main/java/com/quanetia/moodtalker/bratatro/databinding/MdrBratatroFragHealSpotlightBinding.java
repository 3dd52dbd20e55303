/*
 * Wraps the heal spotlight page layout and gives typed access to ten views under its
 * ConstraintLayout root, including two SVGA image views and three SpotlightBubbleView bubbles. The
 * inflate overloads produce the view tree and pass it to bind, which resolves the ten ids in a
 * fixed order and stops at the first one that is missing. Only when all ten resolve does the
 * private constructor run, so an instance never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.SpotlightBubbleView;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Binding of mdr_bratatro_frag_heal_spotlight.xml: its root and the views that the code looks up.
 */
public final class MdrBratatroFragHealSpotlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested under the root and distinct from rootView; bind finds it by
   * cls_page.
   */
  @NonNull
  public final ConstraintLayout clsPage;

  @NonNull
  public final AssetsSVGAImageView asiHand;

  @NonNull
  public final AssetsSVGAImageView asiUser;

  @NonNull
  public final ImageView ivSpotlightOff;

  @NonNull
  public final ImageView ivSpotlightOn;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * slPop1 to slPop3 are looked up separately, so each must carry its own id in the layout; the
   * binding offers no list or index over them.
   */
  @NonNull
  public final SpotlightBubbleView slPop1;

  @NonNull
  public final SpotlightBubbleView slPop2;

  @NonNull
  public final SpotlightBubbleView slPop3;

  /**
   * Argument order matches the order of lookups in bind; the references are stored unchecked,
   * relying on bind for non-null values.
   */
  private MdrBratatroFragHealSpotlightBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clsPage, @NonNull AssetsSVGAImageView asiHand, @NonNull AssetsSVGAImageView asiUser, @NonNull ImageView ivSpotlightOff, @NonNull ImageView ivSpotlightOn, @NonNull LinearLayout llTitle, @NonNull TextView tvTitle, @NonNull SpotlightBubbleView slPop1, @NonNull SpotlightBubbleView slPop2, @NonNull SpotlightBubbleView slPop3) {
    this.rootView = rootView;
    this.clsPage = clsPage;
    this.asiHand = asiHand;
    this.asiUser = asiUser;
    this.ivSpotlightOff = ivSpotlightOff;
    this.ivSpotlightOn = ivSpotlightOn;
    this.llTitle = llTitle;
    this.tvTitle = tvTitle;
    this.slPop1 = slPop1;
    this.slPop2 = slPop2;
    this.slPop3 = slPop3;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use constraint APIs
   * on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragHealSpotlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragHealSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attaching happens in the next step when requested.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_spotlight, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragHealSpotlightBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so when one returns null and breaks out, id still names that
    // view. For example, if cls_page and asi_hand are found but asi_user is not, the message names
    // asi_user, and later ids such as sl_pop1 are never tried.
    int id;
    missingId: {
      id = R.id.cls_page;
      ConstraintLayout clsPage = ViewBindings.findChildViewById(rootView, id);
      if (clsPage == null) {
        break missingId;
      }

      id = R.id.asi_hand;
      AssetsSVGAImageView asiHand = ViewBindings.findChildViewById(rootView, id);
      if (asiHand == null) {
        break missingId;
      }

      id = R.id.asi_user;
      AssetsSVGAImageView asiUser = ViewBindings.findChildViewById(rootView, id);
      if (asiUser == null) {
        break missingId;
      }

      id = R.id.iv_spotlight_off;
      ImageView ivSpotlightOff = ViewBindings.findChildViewById(rootView, id);
      if (ivSpotlightOff == null) {
        break missingId;
      }

      id = R.id.iv_spotlight_on;
      ImageView ivSpotlightOn = ViewBindings.findChildViewById(rootView, id);
      if (ivSpotlightOn == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.sl_pop1;
      SpotlightBubbleView slPop1 = ViewBindings.findChildViewById(rootView, id);
      if (slPop1 == null) {
        break missingId;
      }

      id = R.id.sl_pop2;
      SpotlightBubbleView slPop2 = ViewBindings.findChildViewById(rootView, id);
      if (slPop2 == null) {
        break missingId;
      }

      id = R.id.sl_pop3;
      SpotlightBubbleView slPop3 = ViewBindings.findChildViewById(rootView, id);
      if (slPop3 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; otherwise
      // ClassCastException is thrown after all ten lookups succeed.
      return new MdrBratatroFragHealSpotlightBinding((ConstraintLayout) rootView, clsPage, asiHand, asiUser, ivSpotlightOff, ivSpotlightOn, llTitle, tvTitle, slPop1, slPop2, slPop3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
