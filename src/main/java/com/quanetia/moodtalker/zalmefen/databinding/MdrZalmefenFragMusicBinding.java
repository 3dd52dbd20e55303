/*
 * Gives a music screen's views typed fields: four AssetsSVGAImageViews, a PagAnimationView, an
 * AutoFixedImageView, a ConstraintLayout, two TextViews and an ImageView whose IDs share the
 * lifePlanTopic prefix, a plain cover View and a Guideline. inflate loads mdr_zalmefen_frag_music
 * and hands the root to bind, which resolves the twelve IDs one after another and stops at the
 * first that is absent. Every field is final, so a bound object holds these references unchanged
 * for its whole life.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.AutoFixedImageView;

/**
 * Binds the twelve children of mdr_zalmefen_frag_music that bind checks. All are required, so a
 * layout variant lacking any one of them cannot be bound.
 */
public final class MdrZalmefenFragMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiMusic;

  @NonNull
  public final AssetsSVGAImageView bgmTransition;

  @NonNull
  public final AutoFixedImageView ivHolder;

  @NonNull
  public final PagAnimationView lifePlanHouse;

  @NonNull
  public final ConstraintLayout lifePlanTopicCl;

  @NonNull
  public final TextView lifePlanTopicDay;

  @NonNull
  public final ImageView lifePlanTopicLineIv;

  @NonNull
  public final TextView lifePlanTopicTv;

  @NonNull
  public final AssetsSVGAImageView pavHouse;

  @NonNull
  public final AssetsSVGAImageView pavWindow;

  @NonNull
  public final View vCover;

  /**
   * A Guideline is a helper that ConstraintLayout positions other children against; it is still
   * bound and checked like any other view, so it must be present.
   */
  @NonNull
  public final Guideline viewWindow;

  /**
   * Arguments are positional and several share a type, four of them AssetsSVGAImageView, so a
   * swapped pair would compile and put the wrong view in a field; keep this order matching the
   * call in bind.
   */
  private MdrZalmefenFragMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiMusic, @NonNull AssetsSVGAImageView bgmTransition,
      @NonNull AutoFixedImageView ivHolder, @NonNull PagAnimationView lifePlanHouse,
      @NonNull ConstraintLayout lifePlanTopicCl, @NonNull TextView lifePlanTopicDay,
      @NonNull ImageView lifePlanTopicLineIv, @NonNull TextView lifePlanTopicTv,
      @NonNull AssetsSVGAImageView pavHouse, @NonNull AssetsSVGAImageView pavWindow,
      @NonNull View vCover, @NonNull Guideline viewWindow) {
    this.rootView = rootView;
    this.asiMusic = asiMusic;
    this.bgmTransition = bgmTransition;
    this.ivHolder = ivHolder;
    this.lifePlanHouse = lifePlanHouse;
    this.lifePlanTopicCl = lifePlanTopicCl;
    this.lifePlanTopicDay = lifePlanTopicDay;
    this.lifePlanTopicLineIv = lifePlanTopicLineIv;
    this.lifePlanTopicTv = lifePlanTopicTv;
    this.pavHouse = pavHouse;
    this.pavWindow = pavWindow;
    this.vCover = vCover;
    this.viewWindow = viewWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left unattached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters suited to it, while false keeps
    // the returned view the layout root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a break jumps past the return to the code below. Example: if
    // iv_holder is absent, asi_music and bgm_transition resolve, the third check breaks, and the
    // message names iv_holder.
    missingId: {
      id = R.id.asi_music;
      AssetsSVGAImageView asiMusic = (AssetsSVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (asiMusic == null) {
        break missingId;
      }

      id = R.id.bgm_transition;
      AssetsSVGAImageView bgmTransition = (AssetsSVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgmTransition == null) {
        break missingId;
      }

      id = R.id.iv_holder;
      AutoFixedImageView ivHolder = (AutoFixedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHolder == null) {
        break missingId;
      }

      id = R.id.life_plan_house;
      PagAnimationView lifePlanHouse = (PagAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lifePlanHouse == null) {
        break missingId;
      }

      // This ID is written in camelCase, so the field keeps exactly the same name, while
      // snake_case IDs such as life_plan_house become camelCase fields like lifePlanHouse.
      id = R.id.lifePlanTopicCl;
      ConstraintLayout lifePlanTopicCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lifePlanTopicCl == null) {
        break missingId;
      }

      id = R.id.lifePlanTopicDay;
      TextView lifePlanTopicDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lifePlanTopicDay == null) {
        break missingId;
      }

      id = R.id.lifePlanTopicLineIv;
      ImageView lifePlanTopicLineIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lifePlanTopicLineIv == null) {
        break missingId;
      }

      id = R.id.lifePlanTopicTv;
      TextView lifePlanTopicTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lifePlanTopicTv == null) {
        break missingId;
      }

      id = R.id.pav_house;
      AssetsSVGAImageView pavHouse = (AssetsSVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (pavHouse == null) {
        break missingId;
      }

      id = R.id.pav_window;
      AssetsSVGAImageView pavWindow = (AssetsSVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (pavWindow == null) {
        break missingId;
      }

      id = R.id.v_cover;
      // No cast here: the field is typed View, so any kind of view carrying this ID binds.
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      id = R.id.view_window;
      Guideline viewWindow = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (viewWindow == null) {
        break missingId;
      }

      return new MdrZalmefenFragMusicBinding((ConstraintLayout) rootView, asiMusic, bgmTransition,
          ivHolder, lifePlanHouse, lifePlanTopicCl, lifePlanTopicDay, lifePlanTopicLineIv,
          lifePlanTopicTv, pavHouse, pavWindow, vCover, viewWindow);
    }
    // Reached only through a break, with id holding the first absent view; getResourceName turns
    // the integer into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
