/*
 * Binds a card-draw layout: an AssetsSVGAImageView, a ConstraintLayout clsCards, a plain ImageView
 * ivCard, eleven RImageViews ivCard1 to ivCard11 and a title ImageView. bind resolves the fifteen
 * IDs in the order the fields are declared and either returns an instance holding all of them or
 * throws, naming the first one absent. inflate only loads mdr_zalmefen_frag_rmind_gacha and calls
 * bind, so both ways of getting a binding run the same checks.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RImageView;

/**
 * Binds mdr_zalmefen_frag_rmind_gacha. It has eleven numbered card views, ivCard1 to ivCard11, plus
 * a separate ivCard, which is a plain ImageView and not one of the numbered cards.
 */
public final class MdrZalmefenFragRmindGachaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiCard;

  @NonNull
  public final ConstraintLayout clsCards;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final RImageView ivCard1;

  /**
   * Numbered fields follow text order, not numeric order: ivCard10 and ivCard11 come right after
   * ivCard1, and bind and the constructor use that same order.
   */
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
  public final ImageView ivTitle;

  /**
   * Fifteen positional parameters, eleven of them RImageView, follow the text order 1, 10, 11, 2
   * up to 9; a call passing the cards in numeric order would still compile but put ivCard2's view
   * into ivCard10, ivCard3's into ivCard11, and so on.
   */
  private MdrZalmefenFragRmindGachaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiCard, @NonNull ConstraintLayout clsCards,
      @NonNull ImageView ivCard, @NonNull RImageView ivCard1, @NonNull RImageView ivCard10,
      @NonNull RImageView ivCard11, @NonNull RImageView ivCard2, @NonNull RImageView ivCard3,
      @NonNull RImageView ivCard4, @NonNull RImageView ivCard5, @NonNull RImageView ivCard6,
      @NonNull RImageView ivCard7, @NonNull RImageView ivCard8, @NonNull RImageView ivCard9,
      @NonNull ImageView ivTitle) {
    this.rootView = rootView;
    this.asiCard = asiCard;
    this.clsCards = clsCards;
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
    this.ivTitle = ivTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragRmindGachaBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragRmindGachaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout parameters here; attaching happens below
    // so the inflater returns the layout root itself.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_gacha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragRmindGachaBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // failed.
    missingId: {
      id = R.id.asi_card;
      AssetsSVGAImageView asiCard = (AssetsSVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (asiCard == null) {
        break missingId;
      }

      id = R.id.cls_cards;
      ConstraintLayout clsCards = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clsCards == null) {
        break missingId;
      }

      // iv_card is its own ID, distinct from iv_card1, and is cast to ImageView rather than
      // RImageView.
      id = R.id.iv_card;
      ImageView ivCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_card1;
      RImageView ivCard1 = (RImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard1 == null) {
        break missingId;
      }

      // Because lookups run in this order, a layout lacking both iv_card2 and iv_card10 is
      // reported as missing iv_card10, the one tried first.
      id = R.id.iv_card10;
      RImageView ivCard10 = (RImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard10 == null) {
        break missingId;
      }

      id = R.id.iv_card11;
      RImageView ivCard11 = (RImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard11 == null) {
        break missingId;
      }

      id = R.id.iv_card2;
      RImageView ivCard2 = (RImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard2 == null) {
        break missingId;
      }

      id = R.id.iv_card3;
      RImageView ivCard3 = (RImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard3 == null) {
        break missingId;
      }

      id = R.id.iv_card4;
      RImageView ivCard4 = (RImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard4 == null) {
        break missingId;
      }

      id = R.id.iv_card5;
      RImageView ivCard5 = (RImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard5 == null) {
        break missingId;
      }

      id = R.id.iv_card6;
      RImageView ivCard6 = (RImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard6 == null) {
        break missingId;
      }

      id = R.id.iv_card7;
      RImageView ivCard7 = (RImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard7 == null) {
        break missingId;
      }

      id = R.id.iv_card8;
      RImageView ivCard8 = (RImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard8 == null) {
        break missingId;
      }

      id = R.id.iv_card9;
      RImageView ivCard9 = (RImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard9 == null) {
        break missingId;
      }

      // Last check; only after it passes does control reach the constructor below.
      id = R.id.iv_title;
      ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // Every child was found by now, so the instance is complete; the root cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new MdrZalmefenFragRmindGachaBinding((ConstraintLayout) rootView, asiCard, clsCards,
          ivCard, ivCard1, ivCard10, ivCard11, ivCard2, ivCard3, ivCard4, ivCard5, ivCard6, ivCard7,
          ivCard8, ivCard9, ivTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message carries the full resource name of the first
    // missing card or view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
