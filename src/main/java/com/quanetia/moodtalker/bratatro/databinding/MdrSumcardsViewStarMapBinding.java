/*
 * Binds the views of the mdr_sumcards_view_star_map layout to typed fields so callers can reach
 * them without their own id lookups. inflate adds the layout's views to a required parent and then
 * hands that parent to bind, so the binding's root is the parent itself rather than a new view.
 * bind looks up 41 required views one after another beneath the root and calls the private
 * constructor only when every one is found. The first missing id stops the search and is reported
 * by its resource name in a NullPointerException. The fields are final and set once, so a binding
 * never changes which views it refers to.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private; every public field then holds a view that was found under the root.
 */
public final class MdrSumcardsViewStarMapBinding implements ViewBinding {
  /**
   * The view the lookups ran against; for a binding made by inflate this is the parent passed in,
   * which holds the inflated views as children.
   */
  @NonNull
  private final View rootView;

  /**
   * Two fields use the EdgeTransparentView type from a shared widgets package; the other views are
   * plain ImageView, TextView or ConstraintLayout.
   */
  @NonNull
  public final EdgeTransparentView crlResultAvatar;

  @NonNull
  public final EdgeTransparentView edgeContent;

  @NonNull
  public final ConstraintLayout flDescribe;

  @NonNull
  public final ConstraintLayout flTitle;

  @NonNull
  public final ImageView resultHead;

  @NonNull
  public final ImageView tvCharacter;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final ImageView tvEmoji;

  @NonNull
  public final ImageView tvMist1;

  @NonNull
  public final ImageView tvMist2;

  @NonNull
  public final TextView tvSelectWord1;

  @NonNull
  public final TextView tvSelectWord2;

  @NonNull
  public final TextView tvSelectWord3;

  @NonNull
  public final TextView tvSelectWord4;

  @NonNull
  public final TextView tvSubconscious;

  @NonNull
  public final TextView tvSubconsciousDetail;

  @NonNull
  public final TextView tvSubconsciousDetail1;

  @NonNull
  public final TextView tvSubconsciousDetail2;

  @NonNull
  public final ImageView tvSubconsciousDown;

  @NonNull
  public final ImageView tvSubconsciousFitImage;

  @NonNull
  public final TextView tvSubconsciousFitText;

  @NonNull
  public final TextView tvSubconsciousTip1;

  @NonNull
  public final TextView tvSubconsciousTip2;

  @NonNull
  public final ImageView tvSubconsciousUnfitImage;

  @NonNull
  public final TextView tvSubconsciousUnfitText;

  @NonNull
  public final ImageView tvSubconsciousUp;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final ImageView tvUniversity;

  @NonNull
  public final ImageView tvWhiteQuotes;

  @NonNull
  public final ImageView tvWhiteStar1;

  @NonNull
  public final ImageView tvWhiteStar2;

  @NonNull
  public final ImageView tvWhiteStar3;

  @NonNull
  public final ImageView tvWhiteStar4;

  @NonNull
  public final ImageView tvYellowPot1;

  @NonNull
  public final ImageView tvYellowPot2;

  @NonNull
  public final ImageView tvYellowPot3;

  @NonNull
  public final TextView tvYellowPotText1;

  @NonNull
  public final TextView tvYellowPotText2;

  @NonNull
  public final TextView tvYellowPotText3;

  /**
   * vContent is the last lookup in bind, so its absence is reported only when all forty earlier
   * views were found.
   */
  @NonNull
  public final ConstraintLayout vContent;

  /**
   * Only bind calls this, after every lookup returned a view. Argument order must match that call
   * exactly: many neighbouring parameters share a type, so a swap would still compile but wire the
   * wrong view to a field.
   */
  private MdrSumcardsViewStarMapBinding(@NonNull View rootView,
      @NonNull EdgeTransparentView crlResultAvatar, @NonNull EdgeTransparentView edgeContent,
      @NonNull ConstraintLayout flDescribe, @NonNull ConstraintLayout flTitle,
      @NonNull ImageView resultHead, @NonNull ImageView tvCharacter, @NonNull TextView tvDate,
      @NonNull TextView tvDescribe, @NonNull ImageView tvEmoji, @NonNull ImageView tvMist1,
      @NonNull ImageView tvMist2, @NonNull TextView tvSelectWord1, @NonNull TextView tvSelectWord2,
      @NonNull TextView tvSelectWord3, @NonNull TextView tvSelectWord4,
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
      @NonNull TextView tvYellowPotText2, @NonNull TextView tvYellowPotText3,
      @NonNull ConstraintLayout vContent) {
    // The root is stored as given and getRoot returns it unchanged.
    this.rootView = rootView;
    this.crlResultAvatar = crlResultAvatar;
    this.edgeContent = edgeContent;
    this.flDescribe = flDescribe;
    this.flTitle = flTitle;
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
    this.vContent = vContent;
  }

  /**
   * Returns the view the binding was built on: the parent for inflate, or whatever view was passed
   * to bind.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag, so the layout is always added to parent. Calling this twice on one
   * parent adds a second copy of the views.
   */
  @NonNull
  public static MdrSumcardsViewStarMapBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check gives a named NullPointerException
    // before LayoutInflater is handed a null root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent. Its
    // return value is ignored because bind searches the parent instead.
    inflater.inflate(R.layout.mdr_sumcards_view_star_map, parent);
    // Passing parent rather than a new view means the lookups search all of parent's children,
    // including any it held before this call.
    return bind(parent);
  }

  /**
   * findChildViewById searches rootView's children and their subtrees, not rootView itself, so
   * every required id must sit below the root.
   */
  @NonNull
  public static MdrSumcardsViewStarMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block has only two exits. Either the return at its end runs once all lookups
    // succeed, or a break on the first null skips that return and falls through to the throw
    // below.
    missingId: {
      // Lookups run in field order. For example, if tv_date is absent, the six ids before it were
      // found, none after it is tried, and the message names tv_date.
      id = R.id.crl_result_avatar;
      // The generic result is cast to the local's type at this assignment, so a view with this id
      // but another class fails with ClassCastException rather than the missing-view message.
      EdgeTransparentView crlResultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (crlResultAvatar == null) {
        break missingId;
      }

      id = R.id.edgeContent;
      EdgeTransparentView edgeContent = ViewBindings.findChildViewById(rootView, id);
      if (edgeContent == null) {
        break missingId;
      }

      id = R.id.fl_describe;
      ConstraintLayout flDescribe = ViewBindings.findChildViewById(rootView, id);
      if (flDescribe == null) {
        break missingId;
      }

      id = R.id.fl_title;
      ConstraintLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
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

      // Numbered siblings such as the four star images are looked up one by one and each is
      // required; removing any one from the layout makes bind throw, even if no caller uses that
      // field.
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

      id = R.id.tv_yellow_pot_text_3;
      TextView tvYellowPotText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowPotText3 == null) {
        break missingId;
      }

      id = R.id.vContent;
      ConstraintLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      // This is reached only when all 41 lookups returned views; the arguments follow the
      // constructor's parameter order one for one.
      return new MdrSumcardsViewStarMapBinding(rootView, crlResultAvatar, edgeContent, flDescribe,
          flTitle, resultHead, tvCharacter, tvDate, tvDescribe, tvEmoji, tvMist1, tvMist2,
          tvSelectWord1, tvSelectWord2, tvSelectWord3, tvSelectWord4, tvSubconscious,
          tvSubconsciousDetail, tvSubconsciousDetail1, tvSubconsciousDetail2, tvSubconsciousDown,
          tvSubconsciousFitImage, tvSubconsciousFitText, tvSubconsciousTip1, tvSubconsciousTip2,
          tvSubconsciousUnfitImage, tvSubconsciousUnfitText, tvSubconsciousUp, tvTheme,
          tvUniversity, tvWhiteQuotes, tvWhiteStar1, tvWhiteStar2, tvWhiteStar3, tvWhiteStar4,
          tvYellowPot1, tvYellowPot2, tvYellowPot3, tvYellowPotText1, tvYellowPotText2,
          tvYellowPotText3, vContent);
    }
    // id still holds the value from the failed lookup. getResourceName turns it into the full
    // package:type/entry name, which ends in id/tv_date in the example above and is easier to
    // match against the layout than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null makes a layout that lacks any required id fail as soon
    // as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
