/*
 * Binds the result screen layout into one immutable holder of 26 child views plus its
 * ConstraintLayout root. A caller goes through either inflate overload, which delegates to bind,
 * or calls bind on an existing view. bind looks up each id in a fixed order and stops at the first
 * absent one, reporting it by resource name; otherwise it passes every view to the private
 * constructor. Several field names do not match their ids, so the source id is noted beside those
 * fields. The binding keeps no state beyond these final references.
 */
package app.zalmefen.binding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.moodtalker.zalmefen.R;
import com.ruffian.library.widget.RImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of layout mdr_zalmefen_frag_rmind_gacha_res. Every field is looked up once in bind
 * and is never null afterwards, so a view removed from the layout fails at bind time, not at use.
 */
public final class RmindGachaResBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * asiCardSpace is the Space with id asi_card.
   */
  @NonNull
  public final Space asiCardSpace;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView leftButton;

  /**
   * Typed as LinearLayout because btn_retry is one in this layout, so code that expects a Button
   * here will not compile.
   */
  @NonNull
  public final LinearLayout retryButton;

  @NonNull
  public final ImageView rightButton;

  /**
   * resultGacha, resultPicked and result come from cls_cards, cls_picked and cls_random, in that
   * order.
   */
  @NonNull
  public final ConstraintLayout resultGacha;

  @NonNull
  public final ConstraintLayout resultPicked;

  @NonNull
  public final ConstraintLayout result;

  /**
   * resultCard comes from iv_card and is a plain ImageView, unlike the eleven numbered RImageView
   * cards iv_card1 to iv_card11.
   */
  @NonNull
  public final ImageView resultCard;

  @NonNull
  public final RImageView resultCard1;

  @NonNull
  public final RImageView resultCard10;

  @NonNull
  public final RImageView resultCard11;

  @NonNull
  public final RImageView resultCard2;

  @NonNull
  public final RImageView resultCard3;

  @NonNull
  public final RImageView resultCard4;

  @NonNull
  public final RImageView resultCard5;

  @NonNull
  public final RImageView resultCard6;

  @NonNull
  public final RImageView resultCard7;

  @NonNull
  public final RImageView resultCard8;

  @NonNull
  public final RImageView resultCard9;

  /**
   * retryTextIcon and selectTextIcon come from iv_retry and iv_title.
   */
  @NonNull
  public final ImageView retryTextIcon;

  @NonNull
  public final ImageView selectTextIcon;

  /**
   * space3 is the Space with id space_card, which is separate from asiCardSpace (asi_card).
   */
  @NonNull
  public final Space space3;

  /**
   * textView26 is tv_indicator and textView39 is tv_retry.
   */
  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView39;

  /**
   * vpPick is the ViewPager2 with id vp_card.
   */
  @NonNull
  public final ViewPager2 vpPick;

  /**
   * Takes the views in the same order that bind finds them. Every field is final, so a binding is
   * never re-pointed at other views.
   */
  private RmindGachaResBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space asiCardSpace, @NonNull Button confirmButton, @NonNull ImageView leftButton,
      @NonNull LinearLayout retryButton, @NonNull ImageView rightButton,
      @NonNull ConstraintLayout resultGacha, @NonNull ConstraintLayout resultPicked,
      @NonNull ConstraintLayout result, @NonNull ImageView resultCard, @NonNull RImageView resultCard1,
      @NonNull RImageView resultCard10, @NonNull RImageView resultCard11, @NonNull RImageView resultCard2,
      @NonNull RImageView resultCard3, @NonNull RImageView resultCard4, @NonNull RImageView resultCard5,
      @NonNull RImageView resultCard6, @NonNull RImageView resultCard7, @NonNull RImageView resultCard8,
      @NonNull RImageView resultCard9, @NonNull ImageView retryTextIcon, @NonNull ImageView selectTextIcon,
      @NonNull Space space3, @NonNull TextView textView26, @NonNull TextView textView39,
      @NonNull ViewPager2 vpPick) {
    this.rootView = rootView;
    this.asiCardSpace = asiCardSpace;
    this.confirmButton = confirmButton;
    this.leftButton = leftButton;
    this.retryButton = retryButton;
    this.rightButton = rightButton;
    this.resultGacha = resultGacha;
    this.resultPicked = resultPicked;
    this.result = result;
    this.resultCard = resultCard;
    this.resultCard1 = resultCard1;
    this.resultCard10 = resultCard10;
    this.resultCard11 = resultCard11;
    this.resultCard2 = resultCard2;
    this.resultCard3 = resultCard3;
    this.resultCard4 = resultCard4;
    this.resultCard5 = resultCard5;
    this.resultCard6 = resultCard6;
    this.resultCard7 = resultCard7;
    this.resultCard8 = resultCard8;
    this.resultCard9 = resultCard9;
    this.retryTextIcon = retryTextIcon;
    this.selectTextIcon = selectTextIcon;
    this.space3 = space3;
    this.textView26 = textView26;
    this.textView39 = textView39;
    this.vpPick = vpPick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmindGachaResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmindGachaResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the inflated root. Attaching happens separately
    // below, so the root is added at most once.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_gacha_res, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this throws NullPointerException before
      // any view lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmindGachaResBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block straight to the error path, with id still
    // holding the failing id. Reaching the return means all 26 views were found.
    missingId: {
      id = R.id.asi_card;
      Space asiCardSpace = ViewBindings.findChildViewById(rootView, id);
      if (asiCardSpace == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      LinearLayout retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.cls_cards;
      ConstraintLayout resultGacha = ViewBindings.findChildViewById(rootView, id);
      if (resultGacha == null) {
        break missingId;
      }

      id = R.id.cls_picked;
      ConstraintLayout resultPicked = ViewBindings.findChildViewById(rootView, id);
      if (resultPicked == null) {
        break missingId;
      }

      id = R.id.cls_random;
      ConstraintLayout result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView resultCard = ViewBindings.findChildViewById(rootView, id);
      if (resultCard == null) {
        break missingId;
      }

      id = R.id.iv_card1;
      RImageView resultCard1 = ViewBindings.findChildViewById(rootView, id);
      if (resultCard1 == null) {
        break missingId;
      }

      // Ids are checked in name order, so iv_card10 and iv_card11 come before iv_card2. If both
      // iv_card11 and iv_card3 were absent, the message would name iv_card11 only.
      id = R.id.iv_card10;
      RImageView resultCard10 = ViewBindings.findChildViewById(rootView, id);
      if (resultCard10 == null) {
        break missingId;
      }

      id = R.id.iv_card11;
      RImageView resultCard11 = ViewBindings.findChildViewById(rootView, id);
      if (resultCard11 == null) {
        break missingId;
      }

      id = R.id.iv_card2;
      RImageView resultCard2 = ViewBindings.findChildViewById(rootView, id);
      if (resultCard2 == null) {
        break missingId;
      }

      id = R.id.iv_card3;
      RImageView resultCard3 = ViewBindings.findChildViewById(rootView, id);
      if (resultCard3 == null) {
        break missingId;
      }

      id = R.id.iv_card4;
      RImageView resultCard4 = ViewBindings.findChildViewById(rootView, id);
      if (resultCard4 == null) {
        break missingId;
      }

      id = R.id.iv_card5;
      RImageView resultCard5 = ViewBindings.findChildViewById(rootView, id);
      if (resultCard5 == null) {
        break missingId;
      }

      id = R.id.iv_card6;
      RImageView resultCard6 = ViewBindings.findChildViewById(rootView, id);
      if (resultCard6 == null) {
        break missingId;
      }

      id = R.id.iv_card7;
      RImageView resultCard7 = ViewBindings.findChildViewById(rootView, id);
      if (resultCard7 == null) {
        break missingId;
      }

      id = R.id.iv_card8;
      RImageView resultCard8 = ViewBindings.findChildViewById(rootView, id);
      if (resultCard8 == null) {
        break missingId;
      }

      id = R.id.iv_card9;
      RImageView resultCard9 = ViewBindings.findChildViewById(rootView, id);
      if (resultCard9 == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView retryTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (retryTextIcon == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView selectTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectTextIcon == null) {
        break missingId;
      }

      id = R.id.space_card;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.vp_card;
      ViewPager2 vpPick = ViewBindings.findChildViewById(rootView, id);
      if (vpPick == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout. A different root type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new RmindGachaResBinding((ConstraintLayout) rootView, asiCardSpace, confirmButton,
          leftButton, retryButton, rightButton, resultGacha, resultPicked, result, resultCard,
          resultCard1, resultCard10, resultCard11, resultCard2, resultCard3, resultCard4,
          resultCard5, resultCard6, resultCard7, resultCard8, resultCard9, retryTextIcon,
          selectTextIcon, space3, textView26, textView39, vpPick);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the id
    // by name rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
