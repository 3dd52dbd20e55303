/*
 * Turns one layout resource into a view tree and hands its required child views to callers as
 * typed final fields. inflate builds the tree, bind looks up each required ID in turn, and the
 * private constructor stores the results. A missing ID ends bind with a NullPointerException
 * naming that ID by resource name, and no partly bound instance is produced.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.moodtalker.zalmefen.widget.WaveLoadingView;
import com.ruffian.library.widget.RImageView;

/**
 * View binding for layout mdr_zalmefen_frag_rmind_question. bind fills all ten view fields or
 * throws, so no field is ever null.
 */
public final class MdrZalmefenFragRmindQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragProgress;

  /**
   * The layout's iv_card view must be an RImageView or a subclass, since bind's assignment casts
   * to that type.
   */
  @NonNull
  public final RImageView ivCard;

  @NonNull
  public final ImageView ivMat;

  @NonNull
  public final ImageView ivPopArrow;

  @NonNull
  public final TextView progress;

  @NonNull
  public final ScrollView sclPop;

  @NonNull
  public final Space spaceCard;

  @NonNull
  public final AppCompatTextView tvPop;

  @NonNull
  public final Space vPanel;

  @NonNull
  public final WaveLoadingView wave;

  /**
   * Stores its arguments as given. The two Space parameters share a type, as do the ImageViews, so
   * their order in bind's call decides which field gets which view.
   */
  private MdrZalmefenFragRmindQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragProgress, @NonNull RImageView ivCard, @NonNull ImageView ivMat,
      @NonNull ImageView ivPopArrow, @NonNull TextView progress, @NonNull ScrollView sclPop,
      @NonNull Space spaceCard, @NonNull AppCompatTextView tvPop, @NonNull Space vPanel,
      @NonNull WaveLoadingView wave) {
    this.rootView = rootView;
    this.fragProgress = fragProgress;
    this.ivCard = ivCard;
    this.ivMat = ivMat;
    this.ivPopArrow = ivPopArrow;
    this.progress = progress;
    this.sclPop = sclPop;
    this.spaceCard = spaceCard;
    this.tvPop = tvPop;
    this.vPanel = vPanel;
    this.wave = wave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragRmindQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragRmindQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false but with parent, so layout params still come from parent.
    // Attaching, if asked, happens by hand next and needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragRmindQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failed check breaks to the throw below with id still naming that view, and lookups
    // after it are skipped.
    missingId: {
      id = R.id.frag_progress;
      ConstraintLayout fragProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragProgress == null) {
        break missingId;
      }

      id = R.id.iv_card;
      RImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_mat;
      ImageView ivMat = ViewBindings.findChildViewById(rootView, id);
      if (ivMat == null) {
        break missingId;
      }

      id = R.id.iv_pop_arrow;
      ImageView ivPopArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPopArrow == null) {
        break missingId;
      }

      id = R.id.progress;
      // progress is bound as a TextView, so a view of another class under this ID in the layout
      // fails with ClassCastException at this assignment.
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scl_pop;
      ScrollView sclPop = ViewBindings.findChildViewById(rootView, id);
      if (sclPop == null) {
        break missingId;
      }

      id = R.id.space_card;
      Space spaceCard = ViewBindings.findChildViewById(rootView, id);
      if (spaceCard == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      id = R.id.v_panel;
      Space vPanel = ViewBindings.findChildViewById(rootView, id);
      if (vPanel == null) {
        break missingId;
      }

      // Final check; once it passes, all ten locals are non-null.
      id = R.id.wave;
      WaveLoadingView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new MdrZalmefenFragRmindQuestionBinding((ConstraintLayout) rootView, fragProgress,
          ivCard, ivMat, ivPopArrow, progress, sclPop, spaceCard, tvPop, vPanel, wave);
    }
    // The resource name of the missing ID, in package:type/entry form, goes into the message. The
    // exception thrown is a NullPointerException, which is what callers must catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
