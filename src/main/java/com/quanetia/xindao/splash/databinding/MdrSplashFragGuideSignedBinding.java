/*
 * Binds the mdr_splash_frag_guide_signed layout into twenty typed fields: the root plus nineteen
 * children. The children are four Space views, five ImageViews, two PagAnimationViews, three
 * MultiFadeTextViews, an SVGA view, a blur layout, a LinearLayout, a nested ConstraintLayout and
 * one plain View. Both inflate overloads end in bind, which looks up each child by id in
 * declaration order and builds the binding only if all nineteen are found. The first missing id
 * stops binding and is reported by resource name in a NullPointerException.
 */
package com.quanetia.xindao.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;
import com.quanetia.xindao.feature.views.vblur.BlurStaticLayout;
import com.quanetia.xindao.splash.R;

public final class MdrSplashFragGuideSignedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiPoint;

  /**
   * One of four Space fields; Space draws nothing, so these views only take up layout room.
   */
  @NonNull
  public final Space baseCloud;

  @NonNull
  public final Space baseEggs;

  @NonNull
  public final Space baseGrass;

  @NonNull
  public final Space baseShadow;

  @NonNull
  public final ImageView cloudFront;

  @NonNull
  public final ImageView cloudLeft;

  @NonNull
  public final ImageView cloudRight;

  @NonNull
  public final ImageView cloudTop;

  @NonNull
  public final ConstraintLayout clsEggs;

  @NonNull
  public final ImageView grass;

  @NonNull
  public final BlurStaticLayout ivFlower;

  @NonNull
  public final LinearLayout llCloud;

  @NonNull
  public final PagAnimationView pavEggs;

  @NonNull
  public final PagAnimationView pavEggsLoop;

  /**
   * Declared as plain View, so any view class with this id binds without a cast failure, unlike
   * the typed fields.
   */
  @NonNull
  public final View transition;

  @NonNull
  public final MultiFadeTextView tvPop1;

  @NonNull
  public final MultiFadeTextView tvPop2;

  @NonNull
  public final MultiFadeTextView tvPop3;

  /**
   * Private; only bind creates instances, after all nineteen children are found, so no public
   * field is ever null.
   */
  private MdrSplashFragGuideSignedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiPoint, @NonNull Space baseCloud, @NonNull Space baseEggs,
      @NonNull Space baseGrass, @NonNull Space baseShadow, @NonNull ImageView cloudFront,
      @NonNull ImageView cloudLeft, @NonNull ImageView cloudRight, @NonNull ImageView cloudTop,
      @NonNull ConstraintLayout clsEggs, @NonNull ImageView grass,
      @NonNull BlurStaticLayout ivFlower, @NonNull LinearLayout llCloud,
      @NonNull PagAnimationView pavEggs, @NonNull PagAnimationView pavEggsLoop,
      @NonNull View transition, @NonNull MultiFadeTextView tvPop1,
      @NonNull MultiFadeTextView tvPop2, @NonNull MultiFadeTextView tvPop3) {
    this.rootView = rootView;
    this.asiPoint = asiPoint;
    this.baseCloud = baseCloud;
    this.baseEggs = baseEggs;
    this.baseGrass = baseGrass;
    this.baseShadow = baseShadow;
    this.cloudFront = cloudFront;
    this.cloudLeft = cloudLeft;
    this.cloudRight = cloudRight;
    this.cloudTop = cloudTop;
    this.clsEggs = clsEggs;
    this.grass = grass;
    this.ivFlower = ivFlower;
    this.llCloud = llCloud;
    this.pavEggs = pavEggs;
    this.pavEggsLoop = pavEggsLoop;
    this.transition = transition;
    this.tvPop1 = tvPop1;
    this.tvPop2 = tvPop2;
    this.tvPop3 = tvPop3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSplashFragGuideSignedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrSplashFragGuideSignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for LayoutParams but never attached by the inflater; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_splash_frag_guide_signed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrSplashFragGuideSignedBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup leaves through this labeled block with id set to the failing id. Lookups
    // run top to bottom, so only the first missing view is reported even if several are absent.
    missingId: {
      id = R.id.asi_point;
      // findChildViewById searches the root's descendants, and the assignment to a typed local
      // throws ClassCastException if the found view has another class.
      AssetsSVGAImageView asiPoint = ViewBindings.findChildViewById(rootView, id);
      if (asiPoint == null) {
        break missingId;
      }

      id = R.id.baseCloud;
      Space baseCloud = ViewBindings.findChildViewById(rootView, id);
      if (baseCloud == null) {
        break missingId;
      }

      id = R.id.baseEggs;
      Space baseEggs = ViewBindings.findChildViewById(rootView, id);
      if (baseEggs == null) {
        break missingId;
      }

      id = R.id.baseGrass;
      Space baseGrass = ViewBindings.findChildViewById(rootView, id);
      if (baseGrass == null) {
        break missingId;
      }

      id = R.id.baseShadow;
      Space baseShadow = ViewBindings.findChildViewById(rootView, id);
      if (baseShadow == null) {
        break missingId;
      }

      id = R.id.cloudFront;
      ImageView cloudFront = ViewBindings.findChildViewById(rootView, id);
      if (cloudFront == null) {
        break missingId;
      }

      id = R.id.cloudLeft;
      ImageView cloudLeft = ViewBindings.findChildViewById(rootView, id);
      if (cloudLeft == null) {
        break missingId;
      }

      id = R.id.cloudRight;
      ImageView cloudRight = ViewBindings.findChildViewById(rootView, id);
      if (cloudRight == null) {
        break missingId;
      }

      id = R.id.cloudTop;
      ImageView cloudTop = ViewBindings.findChildViewById(rootView, id);
      if (cloudTop == null) {
        break missingId;
      }

      id = R.id.clsEggs;
      ConstraintLayout clsEggs = ViewBindings.findChildViewById(rootView, id);
      if (clsEggs == null) {
        break missingId;
      }

      id = R.id.grass;
      ImageView grass = ViewBindings.findChildViewById(rootView, id);
      if (grass == null) {
        break missingId;
      }

      id = R.id.ivFlower;
      BlurStaticLayout ivFlower = ViewBindings.findChildViewById(rootView, id);
      if (ivFlower == null) {
        break missingId;
      }

      id = R.id.ll_cloud;
      LinearLayout llCloud = ViewBindings.findChildViewById(rootView, id);
      if (llCloud == null) {
        break missingId;
      }

      id = R.id.pavEggs;
      PagAnimationView pavEggs = ViewBindings.findChildViewById(rootView, id);
      if (pavEggs == null) {
        break missingId;
      }

      // Looked up separately from pavEggs by its own id; both are PagAnimationView, so ids swapped
      // in the layout would raise no error.
      id = R.id.pavEggsLoop;
      PagAnimationView pavEggsLoop = ViewBindings.findChildViewById(rootView, id);
      if (pavEggsLoop == null) {
        break missingId;
      }

      id = R.id.transition;
      View transition = ViewBindings.findChildViewById(rootView, id);
      if (transition == null) {
        break missingId;
      }

      // The three pop text views are fetched last, so a missing tv_pop view is reported only after
      // all earlier ids check out.
      id = R.id.tv_pop1;
      MultiFadeTextView tvPop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPop1 == null) {
        break missingId;
      }

      id = R.id.tv_pop2;
      MultiFadeTextView tvPop2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPop2 == null) {
        break missingId;
      }

      id = R.id.tv_pop3;
      MultiFadeTextView tvPop3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPop3 == null) {
        break missingId;
      }

      // Arguments are positional and many share a type (four Space, five ImageView, three
      // MultiFadeTextView, two PagAnimationView), so swapping two of the same type would still
      // compile yet bind the wrong views; the order must match the constructor's.
      return new MdrSplashFragGuideSignedBinding((ConstraintLayout) rootView, asiPoint, baseCloud,
          baseEggs, baseGrass, baseShadow, cloudFront, cloudLeft, cloudRight, cloudTop, clsEggs,
          grass, ivFlower, llCloud, pavEggs, pavEggsLoop, transition, tvPop1, tvPop2, tvPop3);
    }
    // For example, if every view through grass is found but ivFlower is not, id holds
    // R.id.ivFlower and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
