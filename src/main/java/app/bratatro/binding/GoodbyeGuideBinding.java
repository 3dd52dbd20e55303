/*
 * Wraps an inflated mdr_bratatro_frag_goodbye_guide tree and exposes sixteen named child views
 * plus the ConstraintLayout root as final fields. Both inflate overloads lead to bind. bind looks
 * up each child by id in a fixed order. It either builds the binding in one constructor call or
 * throws on the first id it cannot find. The binding holds only these references, so the lookup
 * cost is paid once in bind rather than on each field access.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Holds the views of mdr_bratatro_frag_goodbye_guide; every field is non-null once bind returns,
 * since a missing view throws instead.
 */
public final class GoodbyeGuideBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, as the ViewBinding contract expects; bind
   * fills it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiEgg;

  @NonNull
  public final AssetsSVGAImageView asiGift;

  @NonNull
  public final AssetsSVGAImageView asiLetter;

  @NonNull
  public final AssetsSVGAImageView asiPop;

  @NonNull
  public final AssetsSVGAImageView asiTitle;

  @NonNull
  public final ImageView bgSubtitle;

  @NonNull
  public final ImageView bgTitle;

  /**
   * clsEgg and clsSum are nested ConstraintLayouts found by id beneath the root, distinct from
   * rootView itself.
   */
  @NonNull
  public final ConstraintLayout clsEgg;

  @NonNull
  public final ConstraintLayout clsSum;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final Space spaceTalker;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, which passes arguments only after every lookup has
   * succeeded. The argument order must match the single new call in bind: several parameters share
   * a type, so a swap would still compile and bind fields to the wrong views.
   */
  private GoodbyeGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiEgg,
      @NonNull AssetsSVGAImageView asiGift,
      @NonNull AssetsSVGAImageView asiLetter,
      @NonNull AssetsSVGAImageView asiPop,
      @NonNull AssetsSVGAImageView asiTitle,
      @NonNull ImageView bgSubtitle,
      @NonNull ImageView bgTitle,
      @NonNull ConstraintLayout clsEgg,
      @NonNull ConstraintLayout clsSum,
      @NonNull ImageView ivArrow,
      @NonNull ImageView ivEmoji,
      @NonNull ImageView ivMark,
      @NonNull LinearLayout llItems,
      @NonNull Space spaceTalker,
      @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.asiEgg = asiEgg;
    this.asiGift = asiGift;
    this.asiLetter = asiLetter;
    this.asiPop = asiPop;
    this.asiTitle = asiTitle;
    this.bgSubtitle = bgSubtitle;
    this.bgTitle = bgTitle;
    this.clsEgg = clsEgg;
    this.clsSum = clsSum;
    this.ivArrow = ivArrow;
    this.ivEmoji = ivEmoji;
    this.ivMark = ivMark;
    this.llItems = llItems;
    this.spaceTalker = spaceTalker;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodbyeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is left detached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodbyeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so root is the layout's own top view
    // rather than parent. parent, when given, still supplies layout params. Attachment is then
    // done by hand with addView.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_goodbye_guide, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodbyeGuideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with break,
    // skipping the constructor; only a full pass through all sixteen checks reaches the return.
    missingId: {
      // Lookups run in this order, and only the first missing id is reported: if both bg_title and
      // iv_arrow are absent, the message names bg_title alone.
      id = R.id.asi_egg;
      AssetsSVGAImageView asiEgg = ViewBindings.findChildViewById(rootView, id);
      if (asiEgg == null) {
        break missingId;
      }

      id = R.id.asi_gift;
      AssetsSVGAImageView asiGift = ViewBindings.findChildViewById(rootView, id);
      if (asiGift == null) {
        break missingId;
      }

      id = R.id.asi_letter;
      AssetsSVGAImageView asiLetter = ViewBindings.findChildViewById(rootView, id);
      if (asiLetter == null) {
        break missingId;
      }

      id = R.id.asi_pop;
      AssetsSVGAImageView asiPop = ViewBindings.findChildViewById(rootView, id);
      if (asiPop == null) {
        break missingId;
      }

      id = R.id.asi_title;
      AssetsSVGAImageView asiTitle = ViewBindings.findChildViewById(rootView, id);
      if (asiTitle == null) {
        break missingId;
      }

      id = R.id.bg_subtitle;
      ImageView bgSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bgSubtitle == null) {
        break missingId;
      }

      id = R.id.bg_title;
      ImageView bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.cls_egg;
      ConstraintLayout clsEgg = ViewBindings.findChildViewById(rootView, id);
      if (clsEgg == null) {
        break missingId;
      }

      id = R.id.cls_sum;
      ConstraintLayout clsSum = ViewBindings.findChildViewById(rootView, id);
      if (clsSum == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.ll_items;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.space_talker;
      Space spaceTalker = ViewBindings.findChildViewById(rootView, id);
      if (spaceTalker == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new GoodbyeGuideBinding((ConstraintLayout) rootView, asiEgg, asiGift, asiLetter, asiPop, asiTitle, bgSubtitle, bgTitle, clsEgg, clsSum, ivArrow, ivEmoji, ivMark, llItems, spaceTalker, tvSubtitle, tvTitle);
    }
    // Reached only by a break, so id is the lookup that just failed. getResourceName turns it into
    // the package:type/entry form; for example, a missing asi_gift yields a name ending in
    // id/asi_gift.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise on bind's result and on every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
