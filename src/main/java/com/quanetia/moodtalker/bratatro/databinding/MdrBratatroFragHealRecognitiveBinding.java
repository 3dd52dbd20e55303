/*
 * Wraps one inflated layout whose root is a LinearLayout and exposes that root plus fifteen of its
 * descendant views as typed final fields. Either inflate overload inflates the layout and hands
 * its root to bind. bind looks up each descendant by id in a fixed order and calls the private
 * constructor only when every lookup succeeds. The first lookup that comes back null ends the
 * search, and bind throws with that view's resource name. The root is never searched for; it is
 * cast and stored twice, as rootView and as llRecognitive.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.text.ThinBoldTextView;

/**
 * Typed references to every view in the mdr_bratatro_frag_heal_recognitive layout, resolved once
 * in bind. Instances come only from bind or inflate, so every field is non-null.
 */
public final class MdrBratatroFragHealRecognitiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiDialog1;

  @NonNull
  public final AssetsSVGAImageView asiDialog2;

  @NonNull
  public final AssetsSVGAImageView asiDialog3;

  @NonNull
  public final AssetsSVGAImageView asiLine1;

  @NonNull
  public final AssetsSVGAImageView asiLine2;

  @NonNull
  public final AssetsSVGAImageView asiRecnNext;

  @NonNull
  public final AssetsSVGAImageView asiRecnPre;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root view rather
   * than by an id lookup.
   */
  @NonNull
  public final LinearLayout llRecognitive;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView ttContent;

  @NonNull
  public final TextView ttIllusion;

  @NonNull
  public final TextView ttIncentive;

  @NonNull
  public final AppCompatTextView tvIllusion;

  @NonNull
  public final AppCompatTextView tvIncentive;

  @NonNull
  public final ThinBoldTextView tvTitle;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Only bind calls this, after every lookup has returned non-null; it just copies references and
   * does no checking of its own.
   */
  private MdrBratatroFragHealRecognitiveBinding(@NonNull LinearLayout rootView,
      @NonNull AssetsSVGAImageView asiDialog1, @NonNull AssetsSVGAImageView asiDialog2,
      @NonNull AssetsSVGAImageView asiDialog3, @NonNull AssetsSVGAImageView asiLine1,
      @NonNull AssetsSVGAImageView asiLine2, @NonNull AssetsSVGAImageView asiRecnNext,
      @NonNull AssetsSVGAImageView asiRecnPre, @NonNull LinearLayout llRecognitive,
      @NonNull ScrollView scrollview, @NonNull TextView ttContent, @NonNull TextView ttIllusion,
      @NonNull TextView ttIncentive, @NonNull AppCompatTextView tvIllusion,
      @NonNull AppCompatTextView tvIncentive, @NonNull ThinBoldTextView tvTitle,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.asiDialog1 = asiDialog1;
    this.asiDialog2 = asiDialog2;
    this.asiDialog3 = asiDialog3;
    this.asiLine1 = asiLine1;
    this.asiLine2 = asiLine2;
    this.asiRecnNext = asiRecnNext;
    this.asiRecnPre = asiRecnPre;
    this.llRecognitive = llRecognitive;
    this.scrollview = scrollview;
    this.ttContent = ttContent;
    this.ttIllusion = ttIllusion;
    this.ttIncentive = ttIncentive;
    this.tvIllusion = tvIllusion;
    this.tvIncentive = tvIncentive;
    this.tvTitle = tvTitle;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind was given, typed as a LinearLayout; after inflate with attachToParent
    // it is also a child of that parent.
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragHealRecognitiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no LayoutParams, and the view stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragHealRecognitiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than the parent, while
    // parent is still used to build LayoutParams for that root.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_recognitive, parent, false);
    // Attaching by hand keeps root pointing at the layout root that bind needs; on this path
    // parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws when the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragHealRecognitiveBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the view that was not
    // found; the block ends in a return, so the code after it runs only through a break.
    missingId: {
      id = R.id.asi_dialog1;
      // findChildViewById searches the root's descendants, not the root itself, and gives null for
      // an absent id. The result is cast to the declared type, so a view of another class throws
      // ClassCastException instead.
      AssetsSVGAImageView asiDialog1 = ViewBindings.findChildViewById(rootView, id);
      if (asiDialog1 == null) {
        break missingId;
      }

      id = R.id.asi_dialog2;
      AssetsSVGAImageView asiDialog2 = ViewBindings.findChildViewById(rootView, id);
      if (asiDialog2 == null) {
        break missingId;
      }

      id = R.id.asi_dialog3;
      AssetsSVGAImageView asiDialog3 = ViewBindings.findChildViewById(rootView, id);
      if (asiDialog3 == null) {
        break missingId;
      }

      id = R.id.asi_line1;
      AssetsSVGAImageView asiLine1 = ViewBindings.findChildViewById(rootView, id);
      if (asiLine1 == null) {
        break missingId;
      }

      id = R.id.asi_line2;
      AssetsSVGAImageView asiLine2 = ViewBindings.findChildViewById(rootView, id);
      if (asiLine2 == null) {
        break missingId;
      }

      id = R.id.asi_recn_next;
      AssetsSVGAImageView asiRecnNext = ViewBindings.findChildViewById(rootView, id);
      if (asiRecnNext == null) {
        break missingId;
      }

      id = R.id.asi_recn_pre;
      AssetsSVGAImageView asiRecnPre = ViewBindings.findChildViewById(rootView, id);
      if (asiRecnPre == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here. Because of this cast, a
      // root that is not a ViewGroup at all already failed at asi_dialog1, since the lookup then
      // finds nothing.
      LinearLayout llRecognitive = (LinearLayout) rootView;

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tt_content;
      TextView ttContent = ViewBindings.findChildViewById(rootView, id);
      if (ttContent == null) {
        break missingId;
      }

      id = R.id.tt_illusion;
      TextView ttIllusion = ViewBindings.findChildViewById(rootView, id);
      if (ttIllusion == null) {
        break missingId;
      }

      id = R.id.tt_incentive;
      TextView ttIncentive = ViewBindings.findChildViewById(rootView, id);
      if (ttIncentive == null) {
        break missingId;
      }

      id = R.id.tv_illusion;
      AppCompatTextView tvIllusion = ViewBindings.findChildViewById(rootView, id);
      if (tvIllusion == null) {
        break missingId;
      }

      id = R.id.tv_incentive;
      AppCompatTextView tvIncentive = ViewBindings.findChildViewById(rootView, id);
      if (tvIncentive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ThinBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; rootView is cast again for the root
      // field, which gives the same object as llRecognitive.
      return new MdrBratatroFragHealRecognitiveBinding((LinearLayout) rootView, asiDialog1,
          asiDialog2, asiDialog3, asiLine1, asiLine2, asiRecnNext, asiRecnPre, llRecognitive,
          scrollview, ttContent, ttIllusion, ttIncentive, tvIllusion, tvIncentive, tvTitle,
          vpContent);
    }
    // Example: if only tt_content is absent, the eight lookups before it pass and id still holds
    // R.id.tt_content, so the message ends with a resource name of the form package:id/tt_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
