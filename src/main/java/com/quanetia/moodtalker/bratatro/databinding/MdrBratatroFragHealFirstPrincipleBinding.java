/*
 * Gives typed access to the views of the mdr_bratatro_frag_heal_first_principle layout. Either
 * inflate overload builds the tree and passes its root to bind. bind resolves twelve children by
 * id in a fixed order, reuses the root as clsPage, and only then calls the private constructor. A
 * failed lookup ends the labeled block early and becomes a NullPointerException carrying the
 * resource name of the missing id.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;

/**
 * Holds the views of the mdr_bratatro_frag_heal_first_principle layout. A binding exists only when
 * every listed view was found, so no field is ever null.
 */
public final class MdrBratatroFragHealFirstPrincipleBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same object as the public clsPage field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiCover;

  @NonNull
  public final ConstraintLayout clsChart;

  /**
   * Set from the root view itself rather than a lookup, so clsPage == getRoot().
   */
  @NonNull
  public final ConstraintLayout clsPage;

  @NonNull
  public final LinearLayout llAfter;

  @NonNull
  public final LinearLayout llBefore;

  @NonNull
  public final Space locEgg;

  @NonNull
  public final ScrollView sclContent;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvOuter;

  @NonNull
  public final MultiFadeTextView tvTopic;

  @NonNull
  public final TextView tvWord1;

  @NonNull
  public final TextView tvWord2;

  @NonNull
  public final TextView tvWord3;

  /**
   * Reached only from bind, where every argument has already been checked for null.
   */
  private MdrBratatroFragHealFirstPrincipleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiCover, @NonNull ConstraintLayout clsChart,
      @NonNull ConstraintLayout clsPage, @NonNull LinearLayout llAfter,
      @NonNull LinearLayout llBefore, @NonNull Space locEgg, @NonNull ScrollView sclContent,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvOuter,
      @NonNull MultiFadeTextView tvTopic, @NonNull TextView tvWord1, @NonNull TextView tvWord2,
      @NonNull TextView tvWord3) {
    this.rootView = rootView;
    this.asiCover = asiCover;
    this.clsChart = clsChart;
    this.clsPage = clsPage;
    this.llAfter = llAfter;
    this.llBefore = llBefore;
    this.locEgg = locEgg;
    this.sclContent = sclContent;
    this.tvContent = tvContent;
    this.tvOuter = tvOuter;
    this.tvTopic = tvTopic;
    this.tvWord1 = tvWord1;
    this.tvWord2 = tvWord2;
    this.tvWord3 = tvWord3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). The root gets no layout params from a parent and
   * is not added anywhere, so the caller must place it.
   */
  @NonNull
  public static MdrBratatroFragHealFirstPrincipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragHealFirstPrincipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the layout root rather than the
    // parent. When attachToParent is true, the root is added afterwards, and that throws a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_first_principle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragHealFirstPrincipleBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of a missing one is reported below.
    int id;
    // Each lookup first stores its id, so breaking out reports exactly the view that was absent.
    // Order decides which id is named when several are missing. For example, with both tv_word2
    // and tv_word3 absent, the message names tv_word2.
    missingId: {
      id = R.id.asi_cover;
      AssetsSVGAImageView asiCover = ViewBindings.findChildViewById(rootView, id);
      if (asiCover == null) {
        break missingId;
      }

      id = R.id.cls_chart;
      ConstraintLayout clsChart = ViewBindings.findChildViewById(rootView, id);
      if (clsChart == null) {
        break missingId;
      }

      // No lookup and no null check here. The cast throws ClassCastException if the inflated root
      // is some other type, and that error is not turned into the missing-view message.
      ConstraintLayout clsPage = (ConstraintLayout) rootView;

      id = R.id.ll_after;
      LinearLayout llAfter = ViewBindings.findChildViewById(rootView, id);
      if (llAfter == null) {
        break missingId;
      }

      id = R.id.ll_before;
      LinearLayout llBefore = ViewBindings.findChildViewById(rootView, id);
      if (llBefore == null) {
        break missingId;
      }

      id = R.id.loc_egg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.scl_content;
      ScrollView sclContent = ViewBindings.findChildViewById(rootView, id);
      if (sclContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_outer;
      AppCompatTextView tvOuter = ViewBindings.findChildViewById(rootView, id);
      if (tvOuter == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      MultiFadeTextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tv_word1;
      TextView tvWord1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord1 == null) {
        break missingId;
      }

      id = R.id.tv_word2;
      TextView tvWord2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord2 == null) {
        break missingId;
      }

      id = R.id.tv_word3;
      TextView tvWord3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord3 == null) {
        break missingId;
      }

      return new MdrBratatroFragHealFirstPrincipleBinding((ConstraintLayout) rootView, asiCover,
          clsChart, clsPage, llAfter, llBefore, locEgg, sclContent, tvContent, tvOuter, tvTopic,
          tvWord1, tvWord2, tvWord3);
    }
    // Only a break reaches this line, so id names a failed lookup. The thrown NullPointerException
    // is unchecked, so callers of inflate and bind receive it without any declared throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
