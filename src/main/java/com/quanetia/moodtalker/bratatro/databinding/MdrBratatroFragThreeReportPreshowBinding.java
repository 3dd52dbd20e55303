/*
 * Binds the root and nine children of the mdr_bratatro_frag_three_report_preshow layout: two
 * AssetsSVGAImageView fields, an avatar ImageView, and three parallel pairs of mood LinearLayout
 * and TextView. inflate inflates the layout, attaches it to the parent when asked, and then defers
 * to bind. bind resolves every id in a fixed order and throws on the first missing one. getRoot
 * returns the ConstraintLayout that bind cast the root to.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Holds the views of R.layout.mdr_bratatro_frag_three_report_preshow. All nine child fields are
 * non-null for any instance, since bind() throws before construction if one is missing.
 */
public final class MdrBratatroFragThreeReportPreshowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AssetsSVGAImageView. A view of another class under asi_person makes the assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final AssetsSVGAImageView asiPerson;

  @NonNull
  public final AssetsSVGAImageView asiPop;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * llMood1 to llMood3 pair with tvMood1 to tvMood3 by trailing digit, and each pair is bound from
   * ids with the same suffix.
   */
  @NonNull
  public final LinearLayout llMood1;

  @NonNull
  public final LinearLayout llMood2;

  @NonNull
  public final LinearLayout llMood3;

  @NonNull
  public final TextView tvMood1;

  @NonNull
  public final TextView tvMood2;

  @NonNull
  public final TextView tvMood3;

  /**
   * Private, so an instance comes only from bind, after every child lookup has succeeded.
   */
  private MdrBratatroFragThreeReportPreshowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiPerson, @NonNull AssetsSVGAImageView asiPop,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llMood1, @NonNull LinearLayout llMood2,
      @NonNull LinearLayout llMood3, @NonNull TextView tvMood1, @NonNull TextView tvMood2,
      @NonNull TextView tvMood3) {
    this.rootView = rootView;
    this.asiPerson = asiPerson;
    this.asiPop = asiPop;
    this.ivAvatar = ivAvatar;
    this.llMood1 = llMood1;
    this.llMood2 = llMood2;
    this.llMood3 = llMood3;
    this.tvMood1 = tvMood1;
    this.tvMood2 = tvMood2;
    this.tvMood3 = tvMood3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragThreeReportPreshowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no layout params until the root is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragThreeReportPreshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root and not the parent.
    // Attaching happens separately below, which keeps bind working on the right view.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_three_report_preshow, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragThreeReportPreshowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id first, so id holds the failing value after a break. With asi_pop and
    // tv_mood1 both missing, asi_pop is reported because it is checked earlier.
    missingId: {
      id = R.id.asi_person;
      AssetsSVGAImageView asiPerson = ViewBindings.findChildViewById(rootView, id);
      if (asiPerson == null) {
        break missingId;
      }

      id = R.id.asi_pop;
      AssetsSVGAImageView asiPop = ViewBindings.findChildViewById(rootView, id);
      if (asiPop == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_mood1;
      LinearLayout llMood1 = ViewBindings.findChildViewById(rootView, id);
      if (llMood1 == null) {
        break missingId;
      }

      id = R.id.ll_mood2;
      LinearLayout llMood2 = ViewBindings.findChildViewById(rootView, id);
      if (llMood2 == null) {
        break missingId;
      }

      id = R.id.ll_mood3;
      LinearLayout llMood3 = ViewBindings.findChildViewById(rootView, id);
      if (llMood3 == null) {
        break missingId;
      }

      id = R.id.tv_mood1;
      TextView tvMood1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMood1 == null) {
        break missingId;
      }

      id = R.id.tv_mood2;
      TextView tvMood2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMood2 == null) {
        break missingId;
      }

      id = R.id.tv_mood3;
      TextView tvMood3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMood3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new MdrBratatroFragThreeReportPreshowBinding((ConstraintLayout) rootView, asiPerson,
          asiPop, ivAvatar, llMood1, llMood2, llMood3, tvMood1, tvMood2, tvMood3);
    }
    // The resource name has package:id/name form, for example a message ending in :id/iv_avatar
    // when iv_avatar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
