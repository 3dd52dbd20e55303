/*
 * Wraps a layout whose root is a ConstraintLayout in an object that holds typed references to its
 * child views, found by resource id. Callers either pass an already inflated root to bind, or call
 * one of the inflate overloads, which inflate the layout resource and then hand the root to bind.
 * bind resolves each id in a fixed order and calls the private constructor only after every lookup
 * has succeeded, so an instance is never partly filled. A missing view ends the process with a
 * NullPointerException that names the first missing id. A view of the wrong class fails with a
 * ClassCastException at its assignment.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;

/**
 * Typed handles to the views of the mdr_zalmefen_frag_startalk_new_result layout. Instances come
 * only from bind, so every field is non-null once an instance exists. The binding holds references
 * only, with no state of its own.
 */
public final class MdrZalmefenFragStartalkNewResultBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;

  /**
   * Declared with the project's EdgeTransparentView type, so the view with id crl_result_avatar
   * must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull public final EdgeTransparentView crlResultAvatar;

  @NonNull public final ConstraintLayout flBackImage;

  @NonNull public final ConstraintLayout flDescribe;

  @NonNull public final NestedScrollView flNewResult;

  @NonNull public final ConstraintLayout flTitle;

  /**
   * Holds the FragmentContainerView itself, not any fragment placed in it. The binding gives no
   * access to the fragment it hosts.
   */
  @NonNull public final FragmentContainerView fragShare;

  @NonNull public final ImageView resultHead;

  /**
   * Typed ImageView even though the tv prefix is shared with the TextView fields. Each field type
   * follows the view class found at that id, not the name.
   */
  @NonNull public final ImageView tvCharacter;

  @NonNull public final TextView tvDate;

  @NonNull public final TextView tvDescribe;

  @NonNull public final ImageView tvEmoji;

  @NonNull public final ImageView tvMist1;

  @NonNull public final ImageView tvMist2;

  @NonNull public final TextView tvSelectWord1;

  @NonNull public final TextView tvSelectWord2;

  @NonNull public final TextView tvSelectWord3;

  @NonNull public final TextView tvSelectWord4;

  @NonNull public final ImageView tvShare;

  @NonNull public final ImageView tvShareQr;

  /**
   * Typed FrameLayout, so the tv prefix does not imply a TextView here either. Code that casts it
   * as one would fail.
   */
  @NonNull public final FrameLayout tvShareQrBackground;

  @NonNull public final TextView tvSubconscious;

  @NonNull public final TextView tvSubconsciousDetail;

  @NonNull public final TextView tvSubconsciousDetail1;

  @NonNull public final TextView tvSubconsciousDetail2;

  @NonNull public final ImageView tvSubconsciousDown;

  @NonNull public final ImageView tvSubconsciousFitImage;

  @NonNull public final TextView tvSubconsciousFitText;

  @NonNull public final TextView tvSubconsciousTip1;

  @NonNull public final TextView tvSubconsciousTip2;

  @NonNull public final ImageView tvSubconsciousUnfitImage;

  @NonNull public final TextView tvSubconsciousUnfitText;

  @NonNull public final ImageView tvSubconsciousUp;

  @NonNull public final TextView tvTheme;

  @NonNull public final ImageView tvUniversity;

  @NonNull public final ImageView tvWhiteQuotes;

  @NonNull public final ImageView tvWhiteStar1;

  @NonNull public final ImageView tvWhiteStar2;

  @NonNull public final ImageView tvWhiteStar3;

  @NonNull public final ImageView tvWhiteStar4;

  @NonNull public final ImageView tvYellowPot1;

  @NonNull public final ImageView tvYellowPot2;

  @NonNull public final ImageView tvYellowPot3;

  @NonNull public final TextView tvYellowPotText1;

  @NonNull public final TextView tvYellowPotText2;

  @NonNull public final TextView tvYellowPotText3;

  /**
   * Reachable only from bind, which has already checked every argument for null. The constructor
   * does no checking of its own and simply stores each reference.
   */
  private MdrZalmefenFragStartalkNewResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull EdgeTransparentView crlResultAvatar, @NonNull ConstraintLayout flBackImage,
      @NonNull ConstraintLayout flDescribe, @NonNull NestedScrollView flNewResult,
      @NonNull ConstraintLayout flTitle, @NonNull FragmentContainerView fragShare,
      @NonNull ImageView resultHead, @NonNull ImageView tvCharacter, @NonNull TextView tvDate,
      @NonNull TextView tvDescribe, @NonNull ImageView tvEmoji, @NonNull ImageView tvMist1,
      @NonNull ImageView tvMist2, @NonNull TextView tvSelectWord1, @NonNull TextView tvSelectWord2,
      @NonNull TextView tvSelectWord3, @NonNull TextView tvSelectWord4, @NonNull ImageView tvShare,
      @NonNull ImageView tvShareQr, @NonNull FrameLayout tvShareQrBackground,
      @NonNull TextView tvSubconscious, @NonNull TextView tvSubconsciousDetail,
      @NonNull TextView tvSubconsciousDetail1, @NonNull TextView tvSubconsciousDetail2,
      @NonNull ImageView tvSubconsciousDown, @NonNull ImageView tvSubconsciousFitImage,
      @NonNull TextView tvSubconsciousFitText, @NonNull TextView tvSubconsciousTip1,
      @NonNull TextView tvSubconsciousTip2, @NonNull ImageView tvSubconsciousUnfitImage,
      @NonNull TextView tvSubconsciousUnfitText, @NonNull ImageView tvSubconsciousUp,
      @NonNull TextView tvTheme, @NonNull ImageView tvUniversity, @NonNull ImageView tvWhiteQuotes,
      @NonNull ImageView tvWhiteStar1, @NonNull ImageView tvWhiteStar2,
      @NonNull ImageView tvWhiteStar3, @NonNull ImageView tvWhiteStar4,
      @NonNull ImageView tvYellowPot1, @NonNull ImageView tvYellowPot2,
      @NonNull ImageView tvYellowPot3, @NonNull TextView tvYellowPotText1,
      @NonNull TextView tvYellowPotText2, @NonNull TextView tvYellowPotText3) {
    // Assignments follow the parameter order, which matches the argument order in bind. Swapping
    // two arguments of the same type there would still compile but bind the wrong views.
    this.rootView = rootView;
    this.crlResultAvatar = crlResultAvatar;
    this.flBackImage = flBackImage;
    this.flDescribe = flDescribe;
    this.flNewResult = flNewResult;
    this.flTitle = flTitle;
    this.fragShare = fragShare;
    this.resultHead = resultHead;
    this.tvCharacter = tvCharacter;
    this.tvDate = tvDate;
    this.tvDescribe = tvDescribe;
    this.tvEmoji = tvEmoji;
    this.tvMist1 = tvMist1;
    this.tvMist2 = tvMist2;
    this.tvSelectWord1 = tvSelectWord1;
    this.tvSelectWord2 = tvSelectWord2;
    this.tvSelectWord3 = tvSelectWord3;
    this.tvSelectWord4 = tvSelectWord4;
    this.tvShare = tvShare;
    this.tvShareQr = tvShareQr;
    this.tvShareQrBackground = tvShareQrBackground;
    this.tvSubconscious = tvSubconscious;
    this.tvSubconsciousDetail = tvSubconsciousDetail;
    this.tvSubconsciousDetail1 = tvSubconsciousDetail1;
    this.tvSubconsciousDetail2 = tvSubconsciousDetail2;
    this.tvSubconsciousDown = tvSubconsciousDown;
    this.tvSubconsciousFitImage = tvSubconsciousFitImage;
    this.tvSubconsciousFitText = tvSubconsciousFitText;
    this.tvSubconsciousTip1 = tvSubconsciousTip1;
    this.tvSubconsciousTip2 = tvSubconsciousTip2;
    this.tvSubconsciousUnfitImage = tvSubconsciousUnfitImage;
    this.tvSubconsciousUnfitText = tvSubconsciousUnfitText;
    this.tvSubconsciousUp = tvSubconsciousUp;
    this.tvTheme = tvTheme;
    this.tvUniversity = tvUniversity;
    this.tvWhiteQuotes = tvWhiteQuotes;
    this.tvWhiteStar1 = tvWhiteStar1;
    this.tvWhiteStar2 = tvWhiteStar2;
    this.tvWhiteStar3 = tvWhiteStar3;
    this.tvWhiteStar4 = tvWhiteStar4;
    this.tvYellowPot1 = tvYellowPot1;
    this.tvYellowPot2 = tvYellowPot2;
    this.tvYellowPot3 = tvYellowPot3;
    this.tvYellowPotText1 = tvYellowPotText1;
    this.tvYellowPotText2 = tvYellowPotText2;
    this.tvYellowPotText3 = tvYellowPotText3;
  }

  /**
   * Returns the root that was passed to bind, so for the inflate overloads it is the freshly
   * inflated top view of the layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add getRoot to a hierarchy or use it as a fragment's view.
   */
  @NonNull
  public static MdrZalmefenFragStartalkNewResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which keeps the null parent from ever
    // reaching parent.addView.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the code calls
   * parent.addView on it with no null check.
   */
  @NonNull
  public static MdrZalmefenFragStartalkNewResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. A non-null parent then supplies matching
    // LayoutParams for the root, while the returned view stays the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_new_result, parent, false);
    // Attaching separately after inflation keeps root pointing at the layout's top view. bind
    // needs that view, because it casts it to ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is this layout's ConstraintLayout, including one inflated
   * elsewhere, such as a fragment's view.
   */
  @NonNull
  public static MdrZalmefenFragStartalkNewResultBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one that is missing ends the block with its id.
    int id;
    // A labeled block stands in for nested ifs. Each break jumps past the return straight to the
    // error path below the block.
    missingId: {
      // Lookups run in field declaration order. If both tv_date and tv_theme were missing, the
      // error would name tv_date, because it is checked first.
      id = R.id.crl_result_avatar;
      // findChildViewById searches the views under rootView and returns the result typed to the
      // local variable. A view of another class fails here with ClassCastException, not with the
      // missing-view error.
      EdgeTransparentView crlResultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (crlResultAvatar == null) {
        break missingId;
      }

      id = R.id.fl_backImage;
      ConstraintLayout flBackImage = ViewBindings.findChildViewById(rootView, id);
      if (flBackImage == null) {
        break missingId;
      }

      id = R.id.fl_describe;
      ConstraintLayout flDescribe = ViewBindings.findChildViewById(rootView, id);
      if (flDescribe == null) {
        break missingId;
      }

      id = R.id.fl_new_result;
      NestedScrollView flNewResult = ViewBindings.findChildViewById(rootView, id);
      if (flNewResult == null) {
        break missingId;
      }

      id = R.id.fl_title;
      ConstraintLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      // Only the container view must exist for bind to succeed. Whether a fragment has been
      // attached to it is not checked.
      id = R.id.frag_share;
      FragmentContainerView fragShare = ViewBindings.findChildViewById(rootView, id);
      if (fragShare == null) {
        break missingId;
      }

      id = R.id.result_head;
      ImageView resultHead = ViewBindings.findChildViewById(rootView, id);
      if (resultHead == null) {
        break missingId;
      }

      id = R.id.tv_character;
      ImageView tvCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacter == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_emoji;
      ImageView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tv_mist_1;
      ImageView tvMist1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMist1 == null) {
        break missingId;
      }

      id = R.id.tv_mist_2;
      ImageView tvMist2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMist2 == null) {
        break missingId;
      }

      id = R.id.tv_select_word_1;
      TextView tvSelectWord1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectWord1 == null) {
        break missingId;
      }

      id = R.id.tv_select_word_2;
      TextView tvSelectWord2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectWord2 == null) {
        break missingId;
      }

      id = R.id.tv_select_word_3;
      TextView tvSelectWord3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectWord3 == null) {
        break missingId;
      }

      id = R.id.tv_select_word_4;
      TextView tvSelectWord4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectWord4 == null) {
        break missingId;
      }

      id = R.id.tv_share;
      ImageView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_share_qr;
      ImageView tvShareQr = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQr == null) {
        break missingId;
      }

      id = R.id.tv_share_qr_background;
      FrameLayout tvShareQrBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQrBackground == null) {
        break missingId;
      }

      id = R.id.tv_subconscious;
      TextView tvSubconscious = ViewBindings.findChildViewById(rootView, id);
      if (tvSubconscious == null) {
        break missingId;
      }

      id = R.id.tv_subconscious_detail;
      TextView tvSubconsciousDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSubconsciousDetail == null) {
        break missingId;
      }

      // tv_subconscious_detail, tv_subconscious_detail_1 and tv_subconscious_detail_2 are separate
      // ids, each checked on its own, so all three must be present.
      id = R.id.tv_subconscious_detail_1;
      TextView tvSubconsciousDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubconsciousDetail1 == null) {
        break missingId;
      }

      id = R.id.tv_subconscious_detail_2;
      TextView tvSubconsciousDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubconsciousDetail2 == null) {
        break missingId;
      }

      id = R.id.tv_subconscious_down;
      ImageView tvSubconsciousDown = ViewBindings.findChildViewById(rootView, id);
      if (tvSubconsciousDown == null) {
        break missingId;
      }

      id = R.id.tv_subconscious_fit_image;
      ImageView tvSubconsciousFitImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubconsciousFitImage == null) {
        break missingId;
      }

      id = R.id.tv_subconscious_fit_text;
      TextView tvSubconsciousFitText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubconsciousFitText == null) {
        break missingId;
      }

      id = R.id.tv_subconscious_tip_1;
      TextView tvSubconsciousTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubconsciousTip1 == null) {
        break missingId;
      }

      id = R.id.tv_subconscious_tip_2;
      TextView tvSubconsciousTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubconsciousTip2 == null) {
        break missingId;
      }

      id = R.id.tv_subconscious_unfit_image;
      ImageView tvSubconsciousUnfitImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubconsciousUnfitImage == null) {
        break missingId;
      }

      id = R.id.tv_subconscious_unfit_text;
      TextView tvSubconsciousUnfitText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubconsciousUnfitText == null) {
        break missingId;
      }

      id = R.id.tv_subconscious_up;
      ImageView tvSubconsciousUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSubconsciousUp == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tv_university;
      ImageView tvUniversity = ViewBindings.findChildViewById(rootView, id);
      if (tvUniversity == null) {
        break missingId;
      }

      id = R.id.tv_white_quotes;
      ImageView tvWhiteQuotes = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteQuotes == null) {
        break missingId;
      }

      id = R.id.tv_white_star_1;
      ImageView tvWhiteStar1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteStar1 == null) {
        break missingId;
      }

      id = R.id.tv_white_star_2;
      ImageView tvWhiteStar2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteStar2 == null) {
        break missingId;
      }

      id = R.id.tv_white_star_3;
      ImageView tvWhiteStar3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteStar3 == null) {
        break missingId;
      }

      id = R.id.tv_white_star_4;
      ImageView tvWhiteStar4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteStar4 == null) {
        break missingId;
      }

      id = R.id.tv_yellow_pot_1;
      ImageView tvYellowPot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowPot1 == null) {
        break missingId;
      }

      id = R.id.tv_yellow_pot_2;
      ImageView tvYellowPot2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowPot2 == null) {
        break missingId;
      }

      id = R.id.tv_yellow_pot_3;
      ImageView tvYellowPot3 = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowPot3 == null) {
        break missingId;
      }

      id = R.id.tv_yellow_pot_text_1;
      TextView tvYellowPotText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowPotText1 == null) {
        break missingId;
      }

      id = R.id.tv_yellow_pot_text_2;
      TextView tvYellowPotText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowPotText2 == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every required child view was found.
      id = R.id.tv_yellow_pot_text_3;
      TextView tvYellowPotText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowPotText3 == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. A root of another type throws
      // ClassCastException even when every child was found.
      return new MdrZalmefenFragStartalkNewResultBinding((ConstraintLayout) rootView, crlResultAvatar,
          flBackImage, flDescribe, flNewResult, flTitle, fragShare, resultHead, tvCharacter, tvDate,
          tvDescribe, tvEmoji, tvMist1, tvMist2, tvSelectWord1, tvSelectWord2, tvSelectWord3,
          tvSelectWord4, tvShare, tvShareQr, tvShareQrBackground, tvSubconscious,
          tvSubconsciousDetail, tvSubconsciousDetail1, tvSubconsciousDetail2, tvSubconsciousDown,
          tvSubconsciousFitImage, tvSubconsciousFitText, tvSubconsciousTip1, tvSubconsciousTip2,
          tvSubconsciousUnfitImage, tvSubconsciousUnfitText, tvSubconsciousUp, tvTheme,
          tvUniversity, tvWhiteQuotes, tvWhiteStar1, tvWhiteStar2, tvWhiteStar3, tvWhiteStar4,
          tvYellowPot1, tvYellowPot2, tvYellowPot3, tvYellowPotText1, tvYellowPotText2,
          tvYellowPotText3);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, and throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, for example ending in
    // id/tv_date when that view is the first one absent. This surfaces at bind time rather than
    // later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
