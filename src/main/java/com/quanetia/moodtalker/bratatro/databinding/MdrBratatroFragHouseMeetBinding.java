/*
 * Binds the mdr_bratatro_frag_house_meet layout, whose required children are six
 * AssetsSVGAImageView animations, five FrameLayouts, an ImageView and a PagAnimationView. bind
 * resolves all thirteen by id in a fixed order and passes them to the private constructor; the
 * first absent id stops the lookups and is thrown as a NullPointerException carrying its resource
 * name. The inflate overloads only create the tree and delegate to bind, so all checks live in one
 * method. The numbered views are separate fields rather than an array, so code that walks them
 * must name each one.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.svga.PagAnimationView;

/**
 * Holds the views of layout mdr_bratatro_frag_house_meet. The numbered asiMen and flMood fields
 * each have their own id. Removing any one of them from the layout makes bind throw instead of
 * leaving a gap.
 */
public final class MdrBratatroFragHouseMeetBinding implements ViewBinding {
  /**
   * Not found by id; bind casts the root it was given to this type only after all thirteen
   * children are present.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiFire;

  /**
   * asiMen1 to asiMen5 share a type and differ only by id. bind fills each from its own numbered
   * id, so swapping two of those ids in the layout silently swaps the fields instead of failing.
   */
  @NonNull
  public final AssetsSVGAImageView asiMen1;

  @NonNull
  public final AssetsSVGAImageView asiMen2;

  @NonNull
  public final AssetsSVGAImageView asiMen3;

  @NonNull
  public final AssetsSVGAImageView asiMen4;

  @NonNull
  public final AssetsSVGAImageView asiMen5;

  /**
   * Follows the same numbered scheme: flMood1 takes fl_mood1, and so on through fl_mood5.
   */
  @NonNull
  public final FrameLayout flMood1;

  @NonNull
  public final FrameLayout flMood2;

  @NonNull
  public final FrameLayout flMood3;

  @NonNull
  public final FrameLayout flMood4;

  @NonNull
  public final FrameLayout flMood5;

  @NonNull
  public final ImageView ivEntrance;

  @NonNull
  public final PagAnimationView pagNew;

  /**
   * Argument order must match the call at the end of bind. Many parameters share a type, so a
   * misordered call would still compile and put views in the wrong fields.
   */
  private MdrBratatroFragHouseMeetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiFire, @NonNull AssetsSVGAImageView asiMen1,
      @NonNull AssetsSVGAImageView asiMen2, @NonNull AssetsSVGAImageView asiMen3,
      @NonNull AssetsSVGAImageView asiMen4, @NonNull AssetsSVGAImageView asiMen5,
      @NonNull FrameLayout flMood1, @NonNull FrameLayout flMood2, @NonNull FrameLayout flMood3,
      @NonNull FrameLayout flMood4, @NonNull FrameLayout flMood5, @NonNull ImageView ivEntrance,
      @NonNull PagAnimationView pagNew) {
    this.rootView = rootView;
    this.asiFire = asiFire;
    this.asiMen1 = asiMen1;
    this.asiMen2 = asiMen2;
    this.asiMen3 = asiMen3;
    this.asiMen4 = asiMen4;
    this.asiMen5 = asiMen5;
    this.flMood1 = flMood1;
    this.flMood2 = flMood2;
    this.flMood3 = flMood3;
    this.flMood4 = flMood4;
    this.flMood5 = flMood5;
    this.ivEntrance = ivEntrance;
    this.pagNew = pagNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragHouseMeetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragHouseMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching through addView afterwards keeps the
    // new root, not the parent, as bind's input. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_house_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragHouseMeetBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      // asi_fire is checked first and pag_new last, so that order decides which id the error names
      // when several are absent.
      id = R.id.asi_fire;
      AssetsSVGAImageView asiFire = ViewBindings.findChildViewById(rootView, id);
      if (asiFire == null) {
        break missingId;
      }

      // The numbered ids are tried in ascending order, so if asi_men2 and asi_men4 are both
      // missing, only asi_men2 is reported.
      id = R.id.asi_men1;
      AssetsSVGAImageView asiMen1 = ViewBindings.findChildViewById(rootView, id);
      if (asiMen1 == null) {
        break missingId;
      }

      id = R.id.asi_men2;
      AssetsSVGAImageView asiMen2 = ViewBindings.findChildViewById(rootView, id);
      if (asiMen2 == null) {
        break missingId;
      }

      id = R.id.asi_men3;
      AssetsSVGAImageView asiMen3 = ViewBindings.findChildViewById(rootView, id);
      if (asiMen3 == null) {
        break missingId;
      }

      id = R.id.asi_men4;
      AssetsSVGAImageView asiMen4 = ViewBindings.findChildViewById(rootView, id);
      if (asiMen4 == null) {
        break missingId;
      }

      id = R.id.asi_men5;
      AssetsSVGAImageView asiMen5 = ViewBindings.findChildViewById(rootView, id);
      if (asiMen5 == null) {
        break missingId;
      }

      id = R.id.fl_mood1;
      FrameLayout flMood1 = ViewBindings.findChildViewById(rootView, id);
      if (flMood1 == null) {
        break missingId;
      }

      id = R.id.fl_mood2;
      FrameLayout flMood2 = ViewBindings.findChildViewById(rootView, id);
      if (flMood2 == null) {
        break missingId;
      }

      id = R.id.fl_mood3;
      FrameLayout flMood3 = ViewBindings.findChildViewById(rootView, id);
      if (flMood3 == null) {
        break missingId;
      }

      id = R.id.fl_mood4;
      FrameLayout flMood4 = ViewBindings.findChildViewById(rootView, id);
      if (flMood4 == null) {
        break missingId;
      }

      id = R.id.fl_mood5;
      FrameLayout flMood5 = ViewBindings.findChildViewById(rootView, id);
      if (flMood5 == null) {
        break missingId;
      }

      id = R.id.iv_entrance;
      ImageView ivEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivEntrance == null) {
        break missingId;
      }

      id = R.id.pag_new;
      // This is the last lookup; reaching the return below means all thirteen children were found.
      PagAnimationView pagNew = ViewBindings.findChildViewById(rootView, id);
      if (pagNew == null) {
        break missingId;
      }

      // The root is cast only now, so a missing child is reported before a root of the wrong type
      // could throw ClassCastException.
      return new MdrBratatroFragHouseMeetBinding((ConstraintLayout) rootView, asiFire, asiMen1,
          asiMen2, asiMen3, asiMen4, asiMen5, flMood1, flMood2, flMood3, flMood4, flMood5, ivEntrance,
          pagNew);
    }
    // id still holds the failed lookup's id, so the message names exactly that resource in its
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
