/*
 * Binds the mdr_moments_vc_content_detail layout to typed references. inflate builds the view tree
 * from that layout and hands its root to bind. bind finds sixteen required child views by ID and
 * passes them, with the root, into the private constructor. The object keeps those references as
 * final fields, so callers reach each child directly instead of searching the tree again. Every
 * instance comes through bind, called either on an already inflated view or via inflate. A layout
 * lacking any of the IDs fails inside bind rather than producing a partial binding.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.moodtalker.moments.widget.MomentPicLayout;
import com.quanetia.moodtalker.moments.widget.MomentVoiceView;
import com.quanetia.xindao.feature.views.widgets.CommonRoundLayout;

public final class MdrMomentsVcContentDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and reachable only through getRoot, while the
   * children are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgShine;

  @NonNull
  public final ConstraintLayout clsBack;

  @NonNull
  public final CommonRoundLayout crlPics;

  @NonNull
  public final FrameLayout flAttach;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowShine;

  @NonNull
  public final ImageView ivEgg;

  @NonNull
  public final ImageView ivPlace;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final LinearLayout llPlace;

  @NonNull
  public final MomentPicLayout mpvPics;

  @NonNull
  public final Space spacePlace;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvPlace;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final MomentVoiceView voice;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; it only stores references and does no lookups.
   */
  private MdrMomentsVcContentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgShine, @NonNull ConstraintLayout clsBack, @NonNull CommonRoundLayout crlPics,
      @NonNull FrameLayout flAttach, @NonNull ImageView ivArrow, @NonNull ImageView ivArrowShine,
      @NonNull ImageView ivEgg, @NonNull ImageView ivPlace, @NonNull ImageView ivUser,
      @NonNull LinearLayout llPlace, @NonNull MomentPicLayout mpvPics, @NonNull Space spacePlace,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvPlace,
      @NonNull TextView tvTime, @NonNull MomentVoiceView voice) {
    this.rootView = rootView;
    this.bgShine = bgShine;
    this.clsBack = clsBack;
    this.crlPics = crlPics;
    this.flAttach = flAttach;
    this.ivArrow = ivArrow;
    this.ivArrowShine = ivArrowShine;
    this.ivEgg = ivEgg;
    this.ivPlace = ivPlace;
    this.ivUser = ivUser;
    this.llPlace = llPlace;
    this.mpvPics = mpvPics;
    this.spacePlace = spacePlace;
    this.tvContent = tvContent;
    this.tvPlace = tvPlace;
    this.tvTime = tvTime;
    this.voice = voice;
  }

  /**
   * Returns the same view that was passed to bind, cast to ConstraintLayout, which is what callers
   * attach or display.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached; the caller must add it somewhere.
   */
  @NonNull
  public static MdrMomentsVcContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsVcContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent while leaving attachment to the next step; attachToParent true therefore requires
    // a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.mdr_moments_vc_content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout; the root must be a ConstraintLayout, otherwise
   * the cast at construction throws ClassCastException, but only after all sixteen lookups
   * succeed.
   */
  @NonNull
  public static MdrMomentsVcContentDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // Example: if bg_shine and cls_back are found but crl_pics is not, the break fires with id
    // equal to R.id.crl_pics, the remaining thirteen lookups are skipped, and the exception below
    // names crl_pics.
    missingId: {
      id = R.id.bg_shine;
      // findChildViewById searches the views beneath rootView, so rootView itself does not match
      // this ID.
      View bgShine = ViewBindings.findChildViewById(rootView, id);
      if (bgShine == null) {
        break missingId;
      }

      id = R.id.cls_back;
      ConstraintLayout clsBack = ViewBindings.findChildViewById(rootView, id);
      if (clsBack == null) {
        break missingId;
      }

      id = R.id.crl_pics;
      CommonRoundLayout crlPics = ViewBindings.findChildViewById(rootView, id);
      if (crlPics == null) {
        break missingId;
      }

      id = R.id.fl_attach;
      FrameLayout flAttach = ViewBindings.findChildViewById(rootView, id);
      if (flAttach == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow_shine;
      ImageView ivArrowShine = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowShine == null) {
        break missingId;
      }

      id = R.id.iv_egg;
      ImageView ivEgg = ViewBindings.findChildViewById(rootView, id);
      if (ivEgg == null) {
        break missingId;
      }

      id = R.id.iv_place;
      ImageView ivPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivPlace == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ll_place;
      LinearLayout llPlace = ViewBindings.findChildViewById(rootView, id);
      if (llPlace == null) {
        break missingId;
      }

      id = R.id.mpv_pics;
      MomentPicLayout mpvPics = ViewBindings.findChildViewById(rootView, id);
      if (mpvPics == null) {
        break missingId;
      }

      id = R.id.space_place;
      Space spacePlace = ViewBindings.findChildViewById(rootView, id);
      if (spacePlace == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_place;
      AppCompatTextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.voice;
      MomentVoiceView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null, so every public field of the
      // result is set.
      return new MdrMomentsVcContentDetailBinding((ConstraintLayout) rootView, bgShine, clsBack,
          crlPics, flAttach, ivArrow, ivArrowShine, ivEgg, ivPlace, ivUser, llPlace, mpvPics,
          spacePlace, tvContent, tvPlace, tvTime, voice);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
