/*
 * Binds the root and eleven children of the mdr_bratatro_frag_unlock layout. The children are
 * animation views (four AssetsSVGAImageView and a PagAnimationView), two Space placeholders, two
 * ImageViews, an EvaporateTextView and a TextView. Both inflate overloads end in bind, which
 * resolves each id in a fixed order, stops at the first missing one, and otherwise builds the
 * holder through the private constructor. The root is cast to ConstraintLayout, and getRoot
 * returns it.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.EvaporateTextView;

/**
 * Holds the views of R.layout.mdr_bratatro_frag_unlock. Every field is non-null for any instance,
 * because bind() throws before construction if any child is absent.
 */
public final class MdrBratatroFragUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiInput2;

  @NonNull
  public final AssetsSVGAImageView asiShow;

  @NonNull
  public final AssetsSVGAImageView asiStar;

  /**
   * Declared as AssetsSVGAImageView, not ImageView. The assignment in bind throws
   * ClassCastException if iv_flower holds another class.
   */
  @NonNull
  public final AssetsSVGAImageView ivFlower;

  @NonNull
  public final ImageView ivPop;

  /**
   * A Space draws nothing. Callers can use only its position and size within the layout.
   */
  @NonNull
  public final Space locRecord;

  /**
   * Declared as PagAnimationView. bind requires pav_pool to be that class or a subclass of it.
   */
  @NonNull
  public final PagAnimationView pavPool;

  @NonNull
  public final Space spaceImagery;

  /**
   * Declared as ImageView, so the view under the textPop id must be an ImageView for bind to
   * succeed.
   */
  @NonNull
  public final ImageView textPop;

  /**
   * Declared as EvaporateTextView. A plain TextView under tv_amount would make bind throw
   * ClassCastException.
   */
  @NonNull
  public final EvaporateTextView tvAmount;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so bind is the only route to an instance and all eleven arguments have been checked
   * first.
   */
  private MdrBratatroFragUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiInput2, @NonNull AssetsSVGAImageView asiShow,
      @NonNull AssetsSVGAImageView asiStar, @NonNull AssetsSVGAImageView ivFlower,
      @NonNull ImageView ivPop, @NonNull Space locRecord, @NonNull PagAnimationView pavPool,
      @NonNull Space spaceImagery, @NonNull ImageView textPop, @NonNull EvaporateTextView tvAmount,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.asiInput2 = asiInput2;
    this.asiShow = asiShow;
    this.asiStar = asiStar;
    this.ivFlower = ivFlower;
    this.ivPop = ivPop;
    this.locRecord = locRecord;
    this.pavPool = pavPool;
    this.spaceImagery = spaceImagery;
    this.textPop = textPop;
    this.tvAmount = tvAmount;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes produce no layout params until the root
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself rather than the parent,
    // and bind searches the correct view. Attaching is done afterwards.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_unlock, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragUnlockBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Ids are checked under their exact R.id names in the order below, and id keeps the last one
    // tried. With locRecord and tv_amount both missing, locRecord is reported.
    missingId: {
      id = R.id.asi_input2;
      AssetsSVGAImageView asiInput2 = ViewBindings.findChildViewById(rootView, id);
      if (asiInput2 == null) {
        break missingId;
      }

      id = R.id.asi_show;
      AssetsSVGAImageView asiShow = ViewBindings.findChildViewById(rootView, id);
      if (asiShow == null) {
        break missingId;
      }

      id = R.id.asi_star;
      AssetsSVGAImageView asiStar = ViewBindings.findChildViewById(rootView, id);
      if (asiStar == null) {
        break missingId;
      }

      id = R.id.iv_flower;
      AssetsSVGAImageView ivFlower = ViewBindings.findChildViewById(rootView, id);
      if (ivFlower == null) {
        break missingId;
      }

      id = R.id.iv_pop;
      ImageView ivPop = ViewBindings.findChildViewById(rootView, id);
      if (ivPop == null) {
        break missingId;
      }

      id = R.id.locRecord;
      Space locRecord = ViewBindings.findChildViewById(rootView, id);
      if (locRecord == null) {
        break missingId;
      }

      id = R.id.pav_pool;
      PagAnimationView pavPool = ViewBindings.findChildViewById(rootView, id);
      if (pavPool == null) {
        break missingId;
      }

      id = R.id.space_imagery;
      Space spaceImagery = ViewBindings.findChildViewById(rootView, id);
      if (spaceImagery == null) {
        break missingId;
      }

      id = R.id.textPop;
      ImageView textPop = ViewBindings.findChildViewById(rootView, id);
      if (textPop == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      EvaporateTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a ConstraintLayout.
      return new MdrBratatroFragUnlockBinding((ConstraintLayout) rootView, asiInput2, asiShow,
          asiStar, ivFlower, ivPop, locRecord, pavPool, spaceImagery, textPop, tvAmount,
          tvProgress);
    }
    // getResourceName yields package:id/name, so a missing tv_progress gives a message ending in
    // :id/tv_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
