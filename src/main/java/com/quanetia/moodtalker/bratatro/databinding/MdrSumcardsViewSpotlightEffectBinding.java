/*
 * Binds the nine child views of the mdr_sumcards_view_spotlight_effect layout to public final
 * fields: two AssetsSVGAImageView, two ImageView, three SpotlightBubbleView, one LinearLayout and
 * one AppCompatTextView. inflate adds the layout into the caller's parent and binds that parent,
 * while bind can also be called on a view that already holds the children. bind resolves the ids
 * in a fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.SpotlightBubbleView;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class MdrSumcardsViewSpotlightEffectBinding implements ViewBinding {
  /**
   * When the binding comes from inflate, this is the parent passed in, not a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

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
  public final SpotlightBubbleView slPop1;

  @NonNull
  public final SpotlightBubbleView slPop2;

  @NonNull
  public final SpotlightBubbleView slPop3;

  @NonNull
  public final AppCompatTextView tvTitle;

  private MdrSumcardsViewSpotlightEffectBinding(@NonNull View rootView,
      @NonNull AssetsSVGAImageView asiHand, @NonNull AssetsSVGAImageView asiUser,
      @NonNull ImageView ivSpotlightOff, @NonNull ImageView ivSpotlightOn,
      @NonNull LinearLayout llTitle, @NonNull SpotlightBubbleView slPop1,
      @NonNull SpotlightBubbleView slPop2, @NonNull SpotlightBubbleView slPop3,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.asiHand = asiHand;
    this.asiUser = asiUser;
    this.ivSpotlightOff = ivSpotlightOff;
    this.ivSpotlightOn = ivSpotlightOn;
    this.llTitle = llTitle;
    this.slPop1 = slPop1;
    this.slPop2 = slPop2;
    this.slPop3 = slPop3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewSpotlightEffectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this makes a null parent fail before anything
    // is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent and the return value is ignored, so parent is the view that
    // bind searches.
    inflater.inflate(R.layout.mdr_sumcards_view_spotlight_effect, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrSumcardsViewSpotlightEffectBinding bind(@NonNull View rootView) {
    // After a failed lookup this still holds the id that was not found, which is reported below.
    int id;
    // Example: if sl_pop2 is missing, the five earlier views and sl_pop1 are found, id is set to
    // R.id.sl_pop2, and the break skips the sl_pop3 and tv_title lookups.
    missingId: {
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

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded.
      return new MdrSumcardsViewSpotlightEffectBinding(rootView, asiHand, asiUser, ivSpotlightOff,
          ivSpotlightOn, llTitle, slPop1, slPop2, slPop3, tvTitle);
    }
    // The message carries the full resource name, so it names the missing id rather than printing
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
