/*
 * Binds the dialog item layout, whose root is its own ConstraintLayout, unlike the other bindings
 * in this package that attach their content into a given parent. inflate creates that root and can
 * add it to a parent. bind resolves sixteen required descendants by id and uses the root itself as
 * layoutGroup. Only the first missing id is reported, through a NullPointerException, and a root
 * that is not a ConstraintLayout fails on the cast instead.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.widgets.EvaporateTextView;

public final class MdrDialogItemScluBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast. bind performs that cast
   * when it builds the instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgStarNum;

  @NonNull
  public final TextView emojiSymbol;

  @NonNull
  public final ImageView ivEmojiBg;

  @NonNull
  public final ImageView ivHighlight;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ImageView ivPopLight;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivStarBg;

  @NonNull
  public final ImageView ivStarBgMask;

  @NonNull
  public final ConstraintLayout layoutEmoji;

  /**
   * bind takes this from the root rather than by id lookup, so it can never trigger the missing-id
   * error and always refers to the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutGroup;

  @NonNull
  public final ConstraintLayout layoutStar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvStarName;

  /**
   * The only EvaporateTextView among the fields. A view of another class under tvStarNum would
   * fail with a ClassCastException on assignment in bind rather than with the missing-id message.
   */
  @NonNull
  public final EvaporateTextView tvStarNum;

  private MdrDialogItemScluBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgStarNum, @NonNull TextView emojiSymbol, @NonNull ImageView ivEmojiBg,
      @NonNull ImageView ivHighlight, @NonNull ImageView ivLock, @NonNull ImageView ivMask,
      @NonNull ImageView ivPopLight, @NonNull ImageView ivStar, @NonNull ImageView ivStarBg,
      @NonNull ImageView ivStarBgMask, @NonNull ConstraintLayout layoutEmoji,
      @NonNull ConstraintLayout layoutGroup, @NonNull ConstraintLayout layoutStar,
      @NonNull TextView tvAction, @NonNull TextView tvEmoji, @NonNull TextView tvStarName,
      @NonNull EvaporateTextView tvStarNum) {
    this.rootView = rootView;
    this.bgStarNum = bgStarNum;
    this.emojiSymbol = emojiSymbol;
    this.ivEmojiBg = ivEmojiBg;
    this.ivHighlight = ivHighlight;
    this.ivLock = ivLock;
    this.ivMask = ivMask;
    this.ivPopLight = ivPopLight;
    this.ivStar = ivStar;
    this.ivStarBg = ivStarBg;
    this.ivStarBgMask = ivStarBgMask;
    this.layoutEmoji = layoutEmoji;
    this.layoutGroup = layoutGroup;
    this.layoutStar = layoutStar;
    this.tvAction = tvAction;
    this.tvEmoji = tvEmoji;
    this.tvStarName = tvStarName;
    this.tvStarNum = tvStarNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrDialogItemScluBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so no parent layout params are applied and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrDialogItemScluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when attachToParent is true. A non-null parent then supplies
    // layout params while inflate still returns the new root instead of parent, and attaching is
    // done by hand just below. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.mdr_dialog_item_sclu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root here, so rootView in bind is the ConstraintLayout just
    // created.
    return bind(root);
  }

  @NonNull
  public static MdrDialogItemScluBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still holding the failed id for the error
    // message.
    missingId: {
      id = R.id.bgStarNum;
      ImageView bgStarNum = ViewBindings.findChildViewById(rootView, id);
      if (bgStarNum == null) {
        break missingId;
      }

      id = R.id.emojiSymbol;
      TextView emojiSymbol = ViewBindings.findChildViewById(rootView, id);
      if (emojiSymbol == null) {
        break missingId;
      }

      id = R.id.iv_emoji_bg;
      ImageView ivEmojiBg = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiBg == null) {
        break missingId;
      }

      id = R.id.iv_highlight;
      ImageView ivHighlight = ViewBindings.findChildViewById(rootView, id);
      if (ivHighlight == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivMask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.ivPopLight;
      ImageView ivPopLight = ViewBindings.findChildViewById(rootView, id);
      if (ivPopLight == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.iv_star_bg;
      ImageView ivStarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivStarBg == null) {
        break missingId;
      }

      id = R.id.ivStarBgMask;
      ImageView ivStarBgMask = ViewBindings.findChildViewById(rootView, id);
      if (ivStarBgMask == null) {
        break missingId;
      }

      id = R.id.layoutEmoji;
      ConstraintLayout layoutEmoji = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmoji == null) {
        break missingId;
      }

      // The root view itself is the layoutGroup container.
      ConstraintLayout layoutGroup = (ConstraintLayout) rootView;

      id = R.id.layoutStar;
      ConstraintLayout layoutStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStar == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_emoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tv_starName;
      TextView tvStarName = ViewBindings.findChildViewById(rootView, id);
      if (tvStarName == null) {
        break missingId;
      }

      id = R.id.tvStarNum;
      // The result is assigned to an EvaporateTextView variable, so a view of a different class
      // under this id fails here with a ClassCastException, not the missing-id exception.
      EvaporateTextView tvStarNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStarNum == null) {
        break missingId;
      }

      // This cast cannot fail at this point, because rootView was already cast to ConstraintLayout
      // when layoutGroup was assigned.
      return new MdrDialogItemScluBinding((ConstraintLayout) rootView, bgStarNum, emojiSymbol,
          ivEmojiBg, ivHighlight, ivLock, ivMask, ivPopLight, ivStar, ivStarBg, ivStarBgMask,
          layoutEmoji, layoutGroup, layoutStar, tvAction, tvEmoji, tvStarName, tvStarNum);
    }
    // The failed id is turned into its resource name. For example, if both ivLock and tvStarNum
    // are absent, the search stops at ivLock, so only ivLock appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
