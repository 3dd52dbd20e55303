/*
 * Maps the views of the mdr_zalmefen_frag_rmind_gacha_res layout onto typed public fields, so
 * callers need no id lookups of their own. The two inflate methods build the view tree and pass
 * its root to bind. A caller that already holds an inflated root can call bind directly. bind
 * resolves every required child by id and, only when all are present, hands them to the private
 * constructor, which stores each once in a final field, and getRoot then returns the same
 * ConstraintLayout that was bound.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.moodtalker.zalmefen.R;
import com.ruffian.library.widget.RImageView;

/**
 * With the constructor private, bind is the only way to get an instance, so every instance holds
 * all twenty-six child views and none of them is null.
 */
public final class MdrZalmefenFragRmindGachaResBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it with the view it was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space asiCard;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final LinearLayout btnRetry;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final ConstraintLayout clsCards;

  @NonNull
  public final ConstraintLayout clsPicked;

  @NonNull
  public final ConstraintLayout clsRandom;

  @NonNull
  public final ImageView ivCard;

  /**
   * ivCard1 to ivCard11 are eleven separate fields with no array over them, so code that works on
   * all the cards must name each one.
   */
  @NonNull
  public final RImageView ivCard1;

  @NonNull
  public final RImageView ivCard10;

  @NonNull
  public final RImageView ivCard11;

  @NonNull
  public final RImageView ivCard2;

  @NonNull
  public final RImageView ivCard3;

  @NonNull
  public final RImageView ivCard4;

  @NonNull
  public final RImageView ivCard5;

  @NonNull
  public final RImageView ivCard6;

  @NonNull
  public final RImageView ivCard7;

  @NonNull
  public final RImageView ivCard8;

  @NonNull
  public final RImageView ivCard9;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final Space spaceCard;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final ViewPager2 vpCard;

  /**
   * Only stores references and does no checks; several parameters share a type, so bind must pass
   * each view in its matching position, because a swap would still compile.
   */
  private MdrZalmefenFragRmindGachaResBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space asiCard, @NonNull Button btnConfirm, @NonNull ImageView btnLeft,
      @NonNull LinearLayout btnRetry, @NonNull ImageView btnRight,
      @NonNull ConstraintLayout clsCards, @NonNull ConstraintLayout clsPicked,
      @NonNull ConstraintLayout clsRandom, @NonNull ImageView ivCard, @NonNull RImageView ivCard1,
      @NonNull RImageView ivCard10, @NonNull RImageView ivCard11, @NonNull RImageView ivCard2,
      @NonNull RImageView ivCard3, @NonNull RImageView ivCard4, @NonNull RImageView ivCard5,
      @NonNull RImageView ivCard6, @NonNull RImageView ivCard7, @NonNull RImageView ivCard8,
      @NonNull RImageView ivCard9, @NonNull ImageView ivRetry, @NonNull ImageView ivTitle,
      @NonNull Space spaceCard, @NonNull TextView tvIndicator, @NonNull TextView tvRetry,
      @NonNull ViewPager2 vpCard) {
    this.rootView = rootView;
    this.asiCard = asiCard;
    this.btnConfirm = btnConfirm;
    this.btnLeft = btnLeft;
    this.btnRetry = btnRetry;
    this.btnRight = btnRight;
    this.clsCards = clsCards;
    this.clsPicked = clsPicked;
    this.clsRandom = clsRandom;
    this.ivCard = ivCard;
    this.ivCard1 = ivCard1;
    this.ivCard10 = ivCard10;
    this.ivCard11 = ivCard11;
    this.ivCard2 = ivCard2;
    this.ivCard3 = ivCard3;
    this.ivCard4 = ivCard4;
    this.ivCard5 = ivCard5;
    this.ivCard6 = ivCard6;
    this.ivCard7 = ivCard7;
    this.ivCard8 = ivCard8;
    this.ivCard9 = ivCard9;
    this.ivRetry = ivRetry;
    this.ivTitle = ivTitle;
    this.spaceCard = spaceCard;
    this.tvIndicator = tvIndicator;
    this.tvRetry = tvRetry;
    this.vpCard = vpCard;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached to nothing and gets no layout params
   * generated from a container.
   */
  @NonNull
  public static MdrZalmefenFragRmindGachaResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragRmindGachaResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params for the root; attachToRoot stays false so
    // the inflater returns the new root rather than the parent, and attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_gacha_res, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes after the root was
    // already added to parent.
    return bind(root);
  }

  /**
   * Takes any root already inflated from this layout and throws rather than return a partial
   * binding.
   */
  @NonNull
  public static MdrZalmefenFragRmindGachaResBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The lookups follow the alphabetical order of the id names and id is set before each one,
      // so when several views are missing the message names the first in that order, for example
      // btn_left ahead of vp_card.
      id = R.id.asi_card;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when no view has the id.
      Space asiCard = ViewBindings.findChildViewById(rootView, id);
      if (asiCard == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      LinearLayout btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.cls_cards;
      ConstraintLayout clsCards = ViewBindings.findChildViewById(rootView, id);
      if (clsCards == null) {
        break missingId;
      }

      id = R.id.cls_picked;
      ConstraintLayout clsPicked = ViewBindings.findChildViewById(rootView, id);
      if (clsPicked == null) {
        break missingId;
      }

      id = R.id.cls_random;
      ConstraintLayout clsRandom = ViewBindings.findChildViewById(rootView, id);
      if (clsRandom == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      // iv_card10 and iv_card11 come right after iv_card1 and before iv_card2 because the names
      // sort as text, not by number.
      id = R.id.iv_card1;
      RImageView ivCard1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard1 == null) {
        break missingId;
      }

      id = R.id.iv_card10;
      RImageView ivCard10 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard10 == null) {
        break missingId;
      }

      id = R.id.iv_card11;
      RImageView ivCard11 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard11 == null) {
        break missingId;
      }

      id = R.id.iv_card2;
      RImageView ivCard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard2 == null) {
        break missingId;
      }

      id = R.id.iv_card3;
      RImageView ivCard3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard3 == null) {
        break missingId;
      }

      id = R.id.iv_card4;
      RImageView ivCard4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard4 == null) {
        break missingId;
      }

      id = R.id.iv_card5;
      RImageView ivCard5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard5 == null) {
        break missingId;
      }

      id = R.id.iv_card6;
      RImageView ivCard6 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard6 == null) {
        break missingId;
      }

      id = R.id.iv_card7;
      RImageView ivCard7 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard7 == null) {
        break missingId;
      }

      id = R.id.iv_card8;
      RImageView ivCard8 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard8 == null) {
        break missingId;
      }

      id = R.id.iv_card9;
      RImageView ivCard9 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard9 == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.space_card;
      Space spaceCard = ViewBindings.findChildViewById(rootView, id);
      if (spaceCard == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.vp_card;
      ViewPager2 vpCard = ViewBindings.findChildViewById(rootView, id);
      if (vpCard == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast throws ClassCastException if the
      // layout's root element is not a ConstraintLayout.
      return new MdrZalmefenFragRmindGachaResBinding((ConstraintLayout) rootView, asiCard, btnConfirm,
          btnLeft, btnRetry, btnRight, clsCards, clsPicked, clsRandom, ivCard, ivCard1, ivCard10,
          ivCard11, ivCard2, ivCard3, ivCard4, ivCard5, ivCard6, ivCard7, ivCard8, ivCard9, ivRetry,
          ivTitle, spaceCard, tvIndicator, tvRetry, vpCard);
    }
    // getResourceName turns the id kept from the failed lookup into a name of the form
    // package:type/entry, which reads better in a crash log than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing catches this, so the failure surfaces in whichever caller ran bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
