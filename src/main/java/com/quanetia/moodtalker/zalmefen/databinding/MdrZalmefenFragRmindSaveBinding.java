/*
 * Ties mdr_zalmefen_frag_rmind_save to fifteen typed child fields and its root, among them a
 * ViewPager2 and four tag text views. inflate builds the tree without attaching it, adds it to a
 * parent only on request, and hands it to bind. bind looks each required id up in turn and calls
 * the private constructor only when none of them is missing. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.moodtalker.zalmefen.R;
import com.ruffian.library.widget.RImageView;

/**
 * Typed references to every view with an id in mdr_zalmefen_frag_rmind_save. Every field is set once
 * in the constructor and is never null.
 */
public final class MdrZalmefenFragRmindSaveBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnChange;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final Button btnQuit;

  @NonNull
  public final ImageView btnRight;

  /**
   * Typed as FrameLayout, while the explain binding types the same R.id.cls_card as
   * ConstraintLayout. Each field type must match the view in its own layout, because a mismatch
   * surfaces as a ClassCastException inside bind.
   */
  @NonNull
  public final FrameLayout clsCard;

  @NonNull
  public final FrameLayout flCard;

  @NonNull
  public final RImageView ivCard;

  @NonNull
  public final Space spaceCard;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final TextView tvTag4;

  @NonNull
  public final View vEdge;

  @NonNull
  public final ViewPager2 vpCard;

  /**
   * Private; only bind calls it, after all fifteen lookups have returned views, so no argument
   * check is repeated here.
   */
  private MdrZalmefenFragRmindSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnChange, @NonNull Button btnConfirm, @NonNull ImageView btnLeft,
      @NonNull Button btnQuit, @NonNull ImageView btnRight, @NonNull FrameLayout clsCard,
      @NonNull FrameLayout flCard, @NonNull RImageView ivCard, @NonNull Space spaceCard,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTag3,
      @NonNull TextView tvTag4, @NonNull View vEdge, @NonNull ViewPager2 vpCard) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.btnConfirm = btnConfirm;
    this.btnLeft = btnLeft;
    this.btnQuit = btnQuit;
    this.btnRight = btnRight;
    this.clsCard = clsCard;
    this.flCard = flCard;
    this.ivCard = ivCard;
    this.spaceCard = spaceCard;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTag4 = tvTag4;
    this.vEdge = vEdge;
    this.vpCard = vpCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragRmindSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToParent false, so the root gets the parent's layout params
   * but stays detached, then attaches it with addView when asked. A null parent with
   * attachToParent true fails there with a NullPointerException.
   */
  @NonNull
  public static MdrZalmefenFragRmindSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block gives one exit for every failed lookup, and each step stores its id before
   * searching, so after a break id holds the id that came back null. For example, if btn_quit is
   * missing, btn_change, btn_confirm and btn_left are found, id becomes R.id.btn_quit, and the
   * exception names it; btn_right and the later ids are never looked up.
   */
  @NonNull
  public static MdrZalmefenFragRmindSaveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_change;
      ImageView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_quit;
      Button btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.cls_card;
      FrameLayout clsCard = ViewBindings.findChildViewById(rootView, id);
      if (clsCard == null) {
        break missingId;
      }

      id = R.id.fl_card;
      FrameLayout flCard = ViewBindings.findChildViewById(rootView, id);
      if (flCard == null) {
        break missingId;
      }

      id = R.id.iv_card;
      RImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.space_card;
      Space spaceCard = ViewBindings.findChildViewById(rootView, id);
      if (spaceCard == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag3;
      TextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.tv_tag4;
      TextView tvTag4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag4 == null) {
        break missingId;
      }

      id = R.id.v_edge;
      View vEdge = ViewBindings.findChildViewById(rootView, id);
      if (vEdge == null) {
        break missingId;
      }

      id = R.id.vp_card;
      ViewPager2 vpCard = ViewBindings.findChildViewById(rootView, id);
      if (vpCard == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; rootView must be a ConstraintLayout or the
      // cast throws.
      return new MdrZalmefenFragRmindSaveBinding((ConstraintLayout) rootView, btnChange, btnConfirm,
          btnLeft, btnQuit, btnRight, clsCard, flCard, ivCard, spaceCard, tvTag1, tvTag2, tvTag3,
          tvTag4, vEdge, vpCard);
    }
    // getResourceName gives the full package:type/entry name of the failing id; if rootView's
    // resources cannot resolve that id, this call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
