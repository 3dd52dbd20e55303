/*
 * Gives typed access to the views of the layout R.layout.mdr_vip_frag_guide_start. inflate creates
 * the view tree and passes it to bind, which can also be called alone on a tree that is already
 * inflated. bind looks up twenty required child views by id, and the private constructor stores
 * them with the root in final fields. Lookup stops at the first absent id and throws, so no partly
 * filled binding ever escapes and every field of a returned instance is non-null.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.vip.R;

public final class MdrVipFragGuideStartBinding implements ViewBinding {
  /**
   * The inflated root, cast to ConstraintLayout in bind. It is private, so callers reach it only
   * through getRoot, which returns it with the narrower ConstraintLayout type instead of plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, these AssetsSVGAImageView fields are set once in the constructor
   * and are never null in a binding that bind returned.
   */
  @NonNull
  public final AssetsSVGAImageView asiBike;

  @NonNull
  public final AssetsSVGAImageView asiHeader1;

  @NonNull
  public final AssetsSVGAImageView asiHeader2;

  @NonNull
  public final AssetsSVGAImageView asiPerson;

  @NonNull
  public final View bgBottom;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clsBottom;

  @NonNull
  public final ConstraintLayout clsContent;

  /**
   * The three FragmentContainerView fields are held only as views; this class adds no fragment to
   * them.
   */
  @NonNull
  public final FragmentContainerView fragHonor;

  @NonNull
  public final FragmentContainerView fragPsychology;

  @NonNull
  public final FragmentContainerView fragRights;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivWaveBottom;

  @NonNull
  public final ImageView ivWaveTop;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final AppCompatTextView tvBike;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final View vBikeCover;

  /**
   * Private, so bind is the only way to build an instance. Many parameters share a type, such as
   * four AssetsSVGAImageView and five ImageView, so a swap in bind's call would still compile but
   * bind the wrong views.
   */
  private MdrVipFragGuideStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiBike, @NonNull AssetsSVGAImageView asiHeader1,
      @NonNull AssetsSVGAImageView asiHeader2, @NonNull AssetsSVGAImageView asiPerson,
      @NonNull View bgBottom, @NonNull Button btnNext, @NonNull ConstraintLayout clsBottom,
      @NonNull ConstraintLayout clsContent, @NonNull FragmentContainerView fragHonor,
      @NonNull FragmentContainerView fragPsychology, @NonNull FragmentContainerView fragRights,
      @NonNull ImageView ivBack, @NonNull ImageView ivMood, @NonNull ImageView ivTitle,
      @NonNull ImageView ivWaveBottom, @NonNull ImageView ivWaveTop,
      @NonNull NestedScrollView scrollContent, @NonNull AppCompatTextView tvBike,
      @NonNull AppCompatTextView tvDesc, @NonNull View vBikeCover) {
    this.rootView = rootView;
    this.asiBike = asiBike;
    this.asiHeader1 = asiHeader1;
    this.asiHeader2 = asiHeader2;
    this.asiPerson = asiPerson;
    this.bgBottom = bgBottom;
    this.btnNext = btnNext;
    this.clsBottom = clsBottom;
    this.clsContent = clsContent;
    this.fragHonor = fragHonor;
    this.fragPsychology = fragPsychology;
    this.fragRights = fragRights;
    this.ivBack = ivBack;
    this.ivMood = ivMood;
    this.ivTitle = ivTitle;
    this.ivWaveBottom = ivWaveBottom;
    this.ivWaveTop = ivWaveTop;
    this.scrollContent = scrollContent;
    this.tvBike = tvBike;
    this.tvDesc = tvDesc;
    this.vBikeCover = vBikeCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's layout_ attributes get no parent
   * LayoutParams; use the three-argument form when the destination parent is known.
   */
  @NonNull
  public static MdrVipFragGuideStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrVipFragGuideStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, yet it still gets the parent so it can build
    // LayoutParams from the root's layout_ attributes; the next step does any attaching.
    View root = inflater.inflate(R.layout.mdr_vip_frag_guide_start, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly. The
    // view is added before bind runs, so it stays attached even if bind then throws for a missing
    // id.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrVipFragGuideStartBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Labeled block: each failed lookup breaks to the code after the block, where id still holds
    // the id just tried, so no extra flag is needed.
    missingId: {
      id = R.id.asi_bike;
      // The generic result is cast at the assignment, so a view with this id but another class
      // fails with ClassCastException rather than giving null.
      AssetsSVGAImageView asiBike = ViewBindings.findChildViewById(rootView, id);
      if (asiBike == null) {
        break missingId;
      }

      id = R.id.asi_header1;
      AssetsSVGAImageView asiHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (asiHeader1 == null) {
        break missingId;
      }

      id = R.id.asi_header2;
      AssetsSVGAImageView asiHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (asiHeader2 == null) {
        break missingId;
      }

      id = R.id.asi_person;
      AssetsSVGAImageView asiPerson = ViewBindings.findChildViewById(rootView, id);
      if (asiPerson == null) {
        break missingId;
      }

      id = R.id.bgBottom;
      View bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.clsBottom;
      ConstraintLayout clsBottom = ViewBindings.findChildViewById(rootView, id);
      if (clsBottom == null) {
        break missingId;
      }

      id = R.id.clsContent;
      ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
      if (clsContent == null) {
        break missingId;
      }

      id = R.id.frag_honor;
      FragmentContainerView fragHonor = ViewBindings.findChildViewById(rootView, id);
      if (fragHonor == null) {
        break missingId;
      }

      id = R.id.frag_psychology;
      FragmentContainerView fragPsychology = ViewBindings.findChildViewById(rootView, id);
      if (fragPsychology == null) {
        break missingId;
      }

      id = R.id.frag_rights;
      FragmentContainerView fragRights = ViewBindings.findChildViewById(rootView, id);
      if (fragRights == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_mood;
      ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_wave_bottom;
      ImageView ivWaveBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivWaveBottom == null) {
        break missingId;
      }

      id = R.id.iv_wave_top;
      ImageView ivWaveTop = ViewBindings.findChildViewById(rootView, id);
      if (ivWaveTop == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_bike;
      AppCompatTextView tvBike = ViewBindings.findChildViewById(rootView, id);
      if (tvBike == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.v_bike_cover;
      View vBikeCover = ViewBindings.findChildViewById(rootView, id);
      if (vBikeCover == null) {
        break missingId;
      }

      // Reached only once all twenty lookups succeed. The cast of rootView comes last, so a root
      // that is not a ConstraintLayout throws ClassCastException only after every child was found.
      return new MdrVipFragGuideStartBinding((ConstraintLayout) rootView, asiBike, asiHeader1,
          asiHeader2, asiPerson, bgBottom, btnNext, clsBottom, clsContent, fragHonor,
          fragPsychology, fragRights, ivBack, ivMood, ivTitle, ivWaveBottom, ivWaveTop,
          scrollContent, tvBike, tvDesc, vBikeCover);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; for example, if
    // tv_desc is the first absent view, the name ends in id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view, even if later ones in the order are also
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
