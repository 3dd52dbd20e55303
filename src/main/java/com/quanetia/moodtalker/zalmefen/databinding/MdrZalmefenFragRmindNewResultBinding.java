/*
 * Wraps one inflated layout and exposes its required child views as typed final fields. Control
 * runs from inflate to bind to the private constructor. inflate turns the layout resource into a
 * view tree, bind searches that tree for each required ID in a fixed order, and the constructor
 * stores what bind found. The first ID that bind cannot find stops the search and is reported by
 * resource name in a NullPointerException, so a half-filled binding is never returned. Nothing
 * changes after construction, so one instance can be read repeatedly without further lookups.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * View binding for layout mdr_zalmefen_frag_rmind_new_result. Each public field holds a view looked
 * up by ID once in bind, so callers reach views without repeated lookups. Instances come only from
 * bind, which null-checks every view first, so no field is ever null.
 */
public final class MdrZalmefenFragRmindNewResultBinding implements ViewBinding {
  /**
   * Top of the bound view tree: the very object handed to bind, narrowed to ConstraintLayout, kept
   * private and read through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields below follow the same order as the constructor parameters and the
   * lookups in bind. Keeping the three lists aligned makes a missing or misplaced view easy to
   * spot when a view is added or removed.
   */
  @NonNull
  public final ConstraintLayout flBackImage;

  @NonNull
  public final ConstraintLayout flDescribe;

  @NonNull
  public final NestedScrollView flNewResult;

  @NonNull
  public final ConstraintLayout flTitle;

  @NonNull
  public final FragmentContainerView fragShare;

  @NonNull
  public final ImageView icWhiteStarRight;

  /**
   * Typed as AssetsSVGAImageView rather than ImageView, so the layout's rmind_card_flip view must
   * be that class or bind fails with a ClassCastException.
   */
  @NonNull
  public final AssetsSVGAImageView rmindCardFlip;

  @NonNull
  public final ImageView rmindCardTemp;

  @NonNull
  public final ShapeableImageView rmindChooseCard;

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
  public final ImageView tvShare;

  @NonNull
  public final ImageView tvShareQr;

  @NonNull
  public final FrameLayout tvShareQrBackground;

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
   * Takes every view positionally and does no checks of its own, relying on bind to have rejected
   * nulls. Many parameters share a type, such as the TextViews, so swapping two arguments in the
   * call still compiles and silently binds the wrong views.
   */
  private MdrZalmefenFragRmindNewResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flBackImage, @NonNull ConstraintLayout flDescribe,
      @NonNull NestedScrollView flNewResult, @NonNull ConstraintLayout flTitle,
      @NonNull FragmentContainerView fragShare, @NonNull ImageView icWhiteStarRight,
      @NonNull AssetsSVGAImageView rmindCardFlip, @NonNull ImageView rmindCardTemp,
      @NonNull ShapeableImageView rmindChooseCard, @NonNull AssetsSVGAImageView starSpin,
      @NonNull TextView tvBubbleText1, @NonNull TextView tvBubbleText2,
      @NonNull TextView tvBubbleText3, @NonNull TextView tvDescribeSubtitle,
      @NonNull TextView tvDescribeTitle, @NonNull ImageView tvShare, @NonNull ImageView tvShareQr,
      @NonNull FrameLayout tvShareQrBackground, @NonNull TextView tvSubconsciousDetail,
      @NonNull ImageView tvSubconsciousDown, @NonNull ImageView tvSubconsciousFitImage,
      @NonNull TextView tvSubconsciousFitText, @NonNull TextView tvSubconsciousTip1,
      @NonNull ImageView tvSubconsciousUnfitImage, @NonNull TextView tvSubconsciousUnfitText,
      @NonNull ImageView tvSubconsciousUp, @NonNull TextView tvTheme,
      @NonNull TextView tvThemeText1, @NonNull TextView tvThemeText2, @NonNull TextView tvThemeText3,
      @NonNull TextView tvThemeText4, @NonNull ImageView tvWhiteStar1,
      @NonNull ImageView tvWhiteStar2, @NonNull ImageView tvWhiteStarLeft) {
    // Plain stores: each field keeps the exact view object bind found, so changes made through a
    // field apply to the live view tree.
    this.rootView = rootView;
    this.flBackImage = flBackImage;
    this.flDescribe = flDescribe;
    this.flNewResult = flNewResult;
    this.flTitle = flTitle;
    this.fragShare = fragShare;
    this.icWhiteStarRight = icWhiteStarRight;
    this.rmindCardFlip = rmindCardFlip;
    this.rmindCardTemp = rmindCardTemp;
    this.rmindChooseCard = rmindChooseCard;
    this.starSpin = starSpin;
    this.tvBubbleText1 = tvBubbleText1;
    this.tvBubbleText2 = tvBubbleText2;
    this.tvBubbleText3 = tvBubbleText3;
    this.tvDescribeSubtitle = tvDescribeSubtitle;
    this.tvDescribeTitle = tvDescribeTitle;
    this.tvShare = tvShare;
    this.tvShareQr = tvShareQr;
    this.tvShareQrBackground = tvShareQrBackground;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call. After inflate it is the freshly inflated view;
    // after bind it is whatever view the caller passed.
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragRmindNewResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's own layout_ attributes are not turned into layout
    // params, so whoever later adds the root to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragRmindNewResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted. Passing parent still lets
    // the inflater build layout params from it, and the attach step is done by hand below.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_new_result, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached by this point, so if bind throws for a missing view, the
    // inflated tree stays inside parent.
    return bind(root);
  }

  /**
   * Preconditions: rootView must contain every required ID among its descendants and must itself
   * be a ConstraintLayout. The class check happens only after all lookups succeed, so a tree that
   * fails both reports the missing ID first.
   */
  @NonNull
  public static MdrZalmefenFragRmindNewResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check breaks out of this labeled block to the throw after it, and the only normal exit
    // is the return at the end. The label and the String declared after the block can share a name
    // because Java keeps labels in a separate namespace.
    missingId: {
      // id is set before each lookup so that, at a break, it still holds the ID that failed.
      // Example: if fl_backImage and fl_describe are found but fl_new_result is not, the block
      // exits with id equal to R.id.fl_new_result, and the later IDs are never searched.
      id = R.id.fl_backImage;
      // findChildViewById is generic, so this assignment casts to the declared type. A view that
      // has the right ID but an unrelated class throws ClassCastException here instead of yielding
      // null.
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

      id = R.id.frag_share;
      FragmentContainerView fragShare = ViewBindings.findChildViewById(rootView, id);
      if (fragShare == null) {
        break missingId;
      }

      // When several views are absent, only the first in this sequence is named. Each later one
      // surfaces only after the earlier ones are present.
      id = R.id.ic_white_star_right;
      ImageView icWhiteStarRight = ViewBindings.findChildViewById(rootView, id);
      if (icWhiteStarRight == null) {
        break missingId;
      }

      id = R.id.rmind_card_flip;
      AssetsSVGAImageView rmindCardFlip = ViewBindings.findChildViewById(rootView, id);
      if (rmindCardFlip == null) {
        break missingId;
      }

      id = R.id.rmind_card_temp;
      ImageView rmindCardTemp = ViewBindings.findChildViewById(rootView, id);
      if (rmindCardTemp == null) {
        break missingId;
      }

      id = R.id.rmind_choose_card;
      ShapeableImageView rmindChooseCard = ViewBindings.findChildViewById(rootView, id);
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

      // Last required view; passing this check means every local here is non-null, which is what
      // the field annotations promise.
      id = R.id.tv_white_star_left;
      ImageView tvWhiteStarLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteStarLeft == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout. Arguments must
      // follow the constructor's parameter order exactly.
      return new MdrZalmefenFragRmindNewResultBinding((ConstraintLayout) rootView, flBackImage,
          flDescribe, flNewResult, flTitle, fragShare, icWhiteStarRight, rmindCardFlip,
          rmindCardTemp, rmindChooseCard, starSpin, tvBubbleText1, tvBubbleText2, tvBubbleText3,
          tvDescribeSubtitle, tvDescribeTitle, tvShare, tvShareQr, tvShareQrBackground,
          tvSubconsciousDetail, tvSubconsciousDown, tvSubconsciousFitImage, tvSubconsciousFitText,
          tvSubconsciousTip1, tvSubconsciousUnfitImage, tvSubconsciousUnfitText, tvSubconsciousUp,
          tvTheme, tvThemeText1, tvThemeText2, tvThemeText3, tvThemeText4, tvWhiteStar1,
          tvWhiteStar2, tvWhiteStarLeft);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from a missing view have to catch NullPointerException, since
    // that is the type thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
