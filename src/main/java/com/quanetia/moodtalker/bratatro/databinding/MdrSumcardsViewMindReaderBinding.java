/*
 * Holds direct references to the views of the mind reader card layout, so callers can use them
 * without their own id lookups. inflate adds that layout into a parent and hands the parent to
 * bind. bind looks up all 28 child views by id, in the order the fields are declared, and builds
 * an instance only once every lookup has succeeded. If any view is absent, bind throws and names
 * the first id it could not find, so a caller gets either a fully populated binding or an
 * exception, never one with null fields. getRoot then returns whatever view bind was given.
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
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;
import com.ruffian.library.widget.RImageView;

/**
 * Implements ViewBinding so that generic code can reach the layout's root through getRoot.
 * Instances come only from bind, because the constructor is private.
 */
public final class MdrSumcardsViewMindReaderBinding implements ViewBinding {
  /**
   * The view passed to bind. When the binding is created through inflate, this is the parent
   * ViewGroup, not a view from inside the inflated layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Like every public view field, this is set once in the constructor and is never null, because
   * bind returns nothing until all lookups succeed.
   */
  @NonNull
  public final EdgeTransparentView edgeContent;

  @NonNull
  public final ConstraintLayout flDescribe;

  @NonNull
  public final ImageView icWhiteStarRight;

  @NonNull
  public final ImageView rmindCardTemp;

  /**
   * Typed as RImageView rather than plain ImageView, so the lookup result is cast to that class. A
   * view with this id of another class fails the cast at the lookup instead of being reported as
   * missing.
   */
  @NonNull
  public final RImageView rmindChooseCard;

  @NonNull
  public final AssetsSVGAImageView starSpin;

  @NonNull
  public final TextView tvBubbleText1;

  @NonNull
  public final TextView tvBubbleText2;

  @NonNull
  public final TextView tvBubbleText3;

  @NonNull
  public final TextView tvDescribeSubtitle;

  @NonNull
  public final TextView tvDescribeTitle;

  @NonNull
  public final TextView tvSubconsciousDetail;

  @NonNull
  public final ImageView tvSubconsciousDown;

  @NonNull
  public final ImageView tvSubconsciousFitImage;

  @NonNull
  public final TextView tvSubconsciousFitText;

  @NonNull
  public final TextView tvSubconsciousTip1;

  @NonNull
  public final ImageView tvSubconsciousUnfitImage;

  @NonNull
  public final TextView tvSubconsciousUnfitText;

  @NonNull
  public final ImageView tvSubconsciousUp;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvThemeText1;

  @NonNull
  public final TextView tvThemeText2;

  @NonNull
  public final TextView tvThemeText3;

  @NonNull
  public final TextView tvThemeText4;

  @NonNull
  public final ImageView tvWhiteStar1;

  @NonNull
  public final ImageView tvWhiteStar2;

  @NonNull
  public final ImageView tvWhiteStarLeft;

  /**
   * vContent is the last lookup, so it is reported as missing only when all 27 earlier views were
   * found.
   */
  @NonNull
  public final ConstraintLayout vContent;

  /**
   * Takes the root plus every view already found, in field order. It performs no checks of its own
   * and relies on bind to pass only non-null views.
   */
  private MdrSumcardsViewMindReaderBinding(@NonNull View rootView,
      @NonNull EdgeTransparentView edgeContent, @NonNull ConstraintLayout flDescribe,
      @NonNull ImageView icWhiteStarRight, @NonNull ImageView rmindCardTemp,
      @NonNull RImageView rmindChooseCard, @NonNull AssetsSVGAImageView starSpin,
      @NonNull TextView tvBubbleText1, @NonNull TextView tvBubbleText2,
      @NonNull TextView tvBubbleText3, @NonNull TextView tvDescribeSubtitle,
      @NonNull TextView tvDescribeTitle, @NonNull TextView tvSubconsciousDetail,
      @NonNull ImageView tvSubconsciousDown, @NonNull ImageView tvSubconsciousFitImage,
      @NonNull TextView tvSubconsciousFitText, @NonNull TextView tvSubconsciousTip1,
      @NonNull ImageView tvSubconsciousUnfitImage, @NonNull TextView tvSubconsciousUnfitText,
      @NonNull ImageView tvSubconsciousUp, @NonNull TextView tvTheme, @NonNull TextView tvThemeText1,
      @NonNull TextView tvThemeText2, @NonNull TextView tvThemeText3,
      @NonNull TextView tvThemeText4, @NonNull ImageView tvWhiteStar1,
      @NonNull ImageView tvWhiteStar2, @NonNull ImageView tvWhiteStarLeft,
      @NonNull ConstraintLayout vContent) {
    this.rootView = rootView;
    this.edgeContent = edgeContent;
    this.flDescribe = flDescribe;
    this.icWhiteStarRight = icWhiteStarRight;
    this.rmindCardTemp = rmindCardTemp;
    this.rmindChooseCard = rmindChooseCard;
    this.starSpin = starSpin;
    this.tvBubbleText1 = tvBubbleText1;
    this.tvBubbleText2 = tvBubbleText2;
    this.tvBubbleText3 = tvBubbleText3;
    this.tvDescribeSubtitle = tvDescribeSubtitle;
    this.tvDescribeTitle = tvDescribeTitle;
    this.tvSubconsciousDetail = tvSubconsciousDetail;
    this.tvSubconsciousDown = tvSubconsciousDown;
    this.tvSubconsciousFitImage = tvSubconsciousFitImage;
    this.tvSubconsciousFitText = tvSubconsciousFitText;
    this.tvSubconsciousTip1 = tvSubconsciousTip1;
    this.tvSubconsciousUnfitImage = tvSubconsciousUnfitImage;
    this.tvSubconsciousUnfitText = tvSubconsciousUnfitText;
    this.tvSubconsciousUp = tvSubconsciousUp;
    this.tvTheme = tvTheme;
    this.tvThemeText1 = tvThemeText1;
    this.tvThemeText2 = tvThemeText2;
    this.tvThemeText3 = tvThemeText3;
    this.tvThemeText4 = tvThemeText4;
    this.tvWhiteStar1 = tvWhiteStar1;
    this.tvWhiteStar2 = tvWhiteStar2;
    this.tvWhiteStarLeft = tvWhiteStarLeft;
    this.vContent = vContent;
  }

  /**
   * Returns the root that bind was called with, which after inflate is the parent container rather
   * than the first view of the layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds each required child of rootView by id and wraps them all in a new binding. Each lookup
   * goes through ViewBindings.findChildViewById, which searches the descendants of rootView but
   * not rootView itself, so rootView must be a container that holds the layout's views.
   */
  @NonNull
  public static MdrSumcardsViewMindReaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the first missing one can be reported.
    int id;
    // Labeled block: any failed lookup breaks out of it. That skips the remaining lookups and the
    // constructor, and control falls through to the exception below with id still set to the view
    // that was missing.
    missingId: {
      // id is assigned before each lookup, so at a break it holds exactly the id that failed.
      id = R.id.edgeContent;
      EdgeTransparentView edgeContent = ViewBindings.findChildViewById(rootView, id);
      if (edgeContent == null) {
        break missingId;
      }

      // Example: if edgeContent was found but this lookup returns null, the block exits here with
      // id equal to R.id.fl_describe, and the 26 later views are never looked up.
      id = R.id.fl_describe;
      ConstraintLayout flDescribe = ViewBindings.findChildViewById(rootView, id);
      if (flDescribe == null) {
        break missingId;
      }

      id = R.id.ic_white_star_right;
      ImageView icWhiteStarRight = ViewBindings.findChildViewById(rootView, id);
      if (icWhiteStarRight == null) {
        break missingId;
      }

      id = R.id.rmind_card_temp;
      ImageView rmindCardTemp = ViewBindings.findChildViewById(rootView, id);
      if (rmindCardTemp == null) {
        break missingId;
      }

      id = R.id.rmind_choose_card;
      RImageView rmindChooseCard = ViewBindings.findChildViewById(rootView, id);
      if (rmindChooseCard == null) {
        break missingId;
      }

      id = R.id.star_spin;
      AssetsSVGAImageView starSpin = ViewBindings.findChildViewById(rootView, id);
      if (starSpin == null) {
        break missingId;
      }

      id = R.id.tv_bubble_text_1;
      TextView tvBubbleText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleText1 == null) {
        break missingId;
      }

      id = R.id.tv_bubble_text_2;
      TextView tvBubbleText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleText2 == null) {
        break missingId;
      }

      id = R.id.tv_bubble_text_3;
      TextView tvBubbleText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleText3 == null) {
        break missingId;
      }

      id = R.id.tv_describe_subtitle;
      TextView tvDescribeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_describe_title;
      TextView tvDescribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeTitle == null) {
        break missingId;
      }

      id = R.id.tv_subconscious_detail;
      TextView tvSubconsciousDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSubconsciousDetail == null) {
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

      // If several views are missing, only the first in this order is reported. With both tv_theme
      // and vContent absent, the message names tv_theme.
      id = R.id.tv_theme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tv_theme_text_1;
      TextView tvThemeText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeText1 == null) {
        break missingId;
      }

      id = R.id.tv_theme_text_2;
      TextView tvThemeText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeText2 == null) {
        break missingId;
      }

      id = R.id.tv_theme_text_3;
      TextView tvThemeText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeText3 == null) {
        break missingId;
      }

      id = R.id.tv_theme_text_4;
      TextView tvThemeText4 = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeText4 == null) {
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

      id = R.id.tv_white_star_left;
      ImageView tvWhiteStarLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteStarLeft == null) {
        break missingId;
      }

      id = R.id.vContent;
      ConstraintLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null views, which is what lets every field
      // be declared NonNull.
      return new MdrSumcardsViewMindReaderBinding(rootView, edgeContent, flDescribe,
          icWhiteStarRight, rmindCardTemp, rmindChooseCard, starSpin, tvBubbleText1, tvBubbleText2,
          tvBubbleText3, tvDescribeSubtitle, tvDescribeTitle, tvSubconsciousDetail,
          tvSubconsciousDown, tvSubconsciousFitImage, tvSubconsciousFitText, tvSubconsciousTip1,
          tvSubconsciousUnfitImage, tvSubconsciousUnfitText, tvSubconsciousUp, tvTheme,
          tvThemeText1, tvThemeText2, tvThemeText3, tvThemeText4, tvWhiteStar1, tvWhiteStar2,
          tvWhiteStarLeft, vContent);
    }
    // getResourceName turns the numeric id into its full resource name in the form
    // package:id/entry, so the message reads like "Missing required view with ID:
    // <package>:id/vContent". The label and this local share the name missingId without conflict,
    // because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the layout directly into parent, attaching its views as parent's children, then binds
   * against parent itself. Because parent becomes the root, calling this twice on the same parent
   * leaves two copies of each id, and the lookups return the copy inside the earliest matching
   * child.
   */
  @NonNull
  public static MdrSumcardsViewMindReaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard, because the NonNull annotation alone does not stop a null argument. A null
    // parent fails here with the message "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to that root and
    // returns the root, so its return value is not needed here.
    inflater.inflate(R.layout.mdr_sumcards_view_mind_reader, parent);
    // bind searches all of parent's children, so any views parent already held are searched
    // alongside the new ones.
    return bind(parent);
  }
}
