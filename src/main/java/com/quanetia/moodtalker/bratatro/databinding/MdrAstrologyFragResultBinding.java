/*
 * Wraps the mdr_astrology_frag_result layout, rooted in a FrameLayout, in a holder exposing
 * fifteen typed child views: a back button, a scroll container, share controls and several
 * astrology section views. inflate creates the root without attaching it, optionally adds it to a
 * parent, then calls bind. bind resolves each child by ID in a fixed order and builds the binding
 * only once all fifteen are found. Fields are set once in the constructor, so a binding stays tied
 * to the view tree it was built from.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.memory.astrology.widget.AstrologyStarContainerView;
import com.quanetia.moodtalker.memory.view.AstrologyBystandView;
import com.quanetia.moodtalker.memory.view.AstrologyInnerView;
import com.quanetia.moodtalker.memory.view.AstrologyRemindView;
import com.quanetia.moodtalker.memory.view.AstrologySuggestView;
import com.quanetia.moodtalker.memory.view.AstrologyTagsView;
import com.quanetia.widgets.svga.PagAnimationView;

public final class MdrAstrologyFragResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AstrologyStarContainerView astrologyStarContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout clsContent;

  @NonNull
  public final ConstraintLayout clsPage;

  @NonNull
  public final FragmentContainerView fragShare;

  @NonNull
  public final PagAnimationView pavStar;

  @NonNull
  public final Space spaceTop;

  /**
   * Held as an ImageView, and bind casts the tv_share view to that class.
   */
  @NonNull
  public final ImageView tvShare;

  @NonNull
  public final FrameLayout tvShareQrBackground;

  @NonNull
  public final AstrologyBystandView vBystand;

  @NonNull
  public final AstrologyInnerView vInner;

  @NonNull
  public final AstrologyRemindView vRemind;

  @NonNull
  public final NestedScrollView vScroll;

  @NonNull
  public final AstrologySuggestView vSuggest;

  @NonNull
  public final AstrologyTagsView vTags;

  private MdrAstrologyFragResultBinding(@NonNull FrameLayout rootView,
      @NonNull AstrologyStarContainerView astrologyStarContainer, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout clsContent, @NonNull ConstraintLayout clsPage,
      @NonNull FragmentContainerView fragShare, @NonNull PagAnimationView pavStar,
      @NonNull Space spaceTop, @NonNull ImageView tvShare,
      @NonNull FrameLayout tvShareQrBackground, @NonNull AstrologyBystandView vBystand,
      @NonNull AstrologyInnerView vInner, @NonNull AstrologyRemindView vRemind,
      @NonNull NestedScrollView vScroll, @NonNull AstrologySuggestView vSuggest,
      @NonNull AstrologyTagsView vTags) {
    this.rootView = rootView;
    this.astrologyStarContainer = astrologyStarContainer;
    this.btnBack = btnBack;
    this.clsContent = clsContent;
    this.clsPage = clsPage;
    this.fragShare = fragShare;
    this.pavStar = pavStar;
    this.spaceTop = spaceTop;
    this.tvShare = tvShare;
    this.tvShareQrBackground = tvShareQrBackground;
    this.vBystand = vBystand;
    this.vInner = vInner;
    this.vRemind = vRemind;
    this.vScroll = vScroll;
    this.vSuggest = vSuggest;
    this.vTags = vTags;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrAstrologyFragResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrAstrologyFragResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent.
    // The explicit addView below then decides attachment.
    View root = inflater.inflate(R.layout.mdr_astrology_frag_result, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrAstrologyFragResultBinding bind(@NonNull View rootView) {
    int id;
    // The fifteen lookups stop at the first miss. For example, if v_scroll is missing,
    // astrologyStarContainer through v_remind have already been found, v_suggest and v_tags are
    // never looked up, and the exception names v_scroll.
    missingId: {
      id = R.id.astrologyStarContainer;
      // Resource ID names here mix camelCase and snake_case. Each lookup reads its own R.id
      // constant, so renaming an ID in the layout requires changing the matching reference here.
      AstrologyStarContainerView astrologyStarContainer = ViewBindings.findChildViewById(rootView, id);
      if (astrologyStarContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      // The assignment casts the found view to ImageView, so a different view class under btn_back
      // throws ClassCastException instead of being treated as missing.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cls_content;
      ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
      if (clsContent == null) {
        break missingId;
      }

      id = R.id.clsPage;
      ConstraintLayout clsPage = ViewBindings.findChildViewById(rootView, id);
      if (clsPage == null) {
        break missingId;
      }

      id = R.id.frag_share;
      FragmentContainerView fragShare = ViewBindings.findChildViewById(rootView, id);
      if (fragShare == null) {
        break missingId;
      }

      id = R.id.pav_star;
      PagAnimationView pavStar = ViewBindings.findChildViewById(rootView, id);
      if (pavStar == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_share;
      ImageView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_share_qr_background;
      FrameLayout tvShareQrBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQrBackground == null) {
        break missingId;
      }

      id = R.id.v_bystand;
      AstrologyBystandView vBystand = ViewBindings.findChildViewById(rootView, id);
      if (vBystand == null) {
        break missingId;
      }

      id = R.id.v_inner;
      AstrologyInnerView vInner = ViewBindings.findChildViewById(rootView, id);
      if (vInner == null) {
        break missingId;
      }

      id = R.id.v_remind;
      AstrologyRemindView vRemind = ViewBindings.findChildViewById(rootView, id);
      if (vRemind == null) {
        break missingId;
      }

      id = R.id.v_scroll;
      NestedScrollView vScroll = ViewBindings.findChildViewById(rootView, id);
      if (vScroll == null) {
        break missingId;
      }

      id = R.id.v_suggest;
      AstrologySuggestView vSuggest = ViewBindings.findChildViewById(rootView, id);
      if (vSuggest == null) {
        break missingId;
      }

      id = R.id.v_tags;
      AstrologyTagsView vTags = ViewBindings.findChildViewById(rootView, id);
      if (vTags == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Another root type throws ClassCastException after all
      // child lookups have passed.
      return new MdrAstrologyFragResultBinding((FrameLayout) rootView, astrologyStarContainer,
          btnBack, clsContent, clsPage, fragShare, pavStar, spaceTop, tvShare, tvShareQrBackground,
          vBystand, vInner, vRemind, vScroll, vSuggest, vTags);
    }
    // Reached only through a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
