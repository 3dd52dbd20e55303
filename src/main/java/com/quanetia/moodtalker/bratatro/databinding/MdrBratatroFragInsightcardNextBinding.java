/*
 * Wraps the insight card next layout, binding eleven views under its ConstraintLayout root, most
 * of them in numbered groups. The inflate overloads produce the view tree and pass it to bind,
 * which resolves the ids in declaration order and builds the binding only if none is missing. The
 * numbered fields are separate references, so any per-index handling is left to the caller.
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
 * Binding for mdr_bratatro_frag_insightcard_next: three days of moods and the next-report notice.
 */
public final class MdrBratatroFragInsightcardNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiPerson;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * ivMood1 to ivMood3 pair by number with tvMood1 to tvMood3; the binding keeps that pairing only
   * in names, not in any structure.
   */
  @NonNull
  public final ImageView ivMood1;

  @NonNull
  public final ImageView ivMood2;

  @NonNull
  public final ImageView ivMood3;

  /**
   * Two LinearLayout rows are bound but only one tv_tomorrow text; anything inside ll_tomorrow2 is
   * reached only through llTomorrow2.
   */
  @NonNull
  public final LinearLayout llTomorrow1;

  @NonNull
  public final LinearLayout llTomorrow2;

  @NonNull
  public final TextView tvMood1;

  @NonNull
  public final TextView tvMood2;

  @NonNull
  public final TextView tvMood3;

  @NonNull
  public final TextView tvTomorrow1;

  /**
   * The twelve arguments arrive in the order bind resolves them, starting with the root.
   */
  private MdrBratatroFragInsightcardNextBinding(@NonNull ConstraintLayout rootView, @NonNull AssetsSVGAImageView asiPerson, @NonNull ImageView ivAvatar, @NonNull ImageView ivMood1, @NonNull ImageView ivMood2, @NonNull ImageView ivMood3, @NonNull LinearLayout llTomorrow1, @NonNull LinearLayout llTomorrow2, @NonNull TextView tvMood1, @NonNull TextView tvMood2, @NonNull TextView tvMood3, @NonNull TextView tvTomorrow1) {
    this.rootView = rootView;
    this.asiPerson = asiPerson;
    this.ivAvatar = ivAvatar;
    this.ivMood1 = ivMood1;
    this.ivMood2 = ivMood2;
    this.ivMood3 = ivMood3;
    this.llTomorrow1 = llTomorrow1;
    this.llTomorrow2 = llTomorrow2;
    this.tvMood1 = tvMood1;
    this.tvMood2 = tvMood2;
    this.tvMood3 = tvMood3;
    this.tvTomorrow1 = tvTomorrow1;
  }

  /**
   * Typed as ConstraintLayout, narrower than the ViewBinding contract, because bind casts the root
   * to that class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragInsightcardNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragInsightcardNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps parent's layout params on the
    // root while this method controls whether it is added.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_insightcard_next, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing view throws NullPointerException naming its id.
   */
  @NonNull
  public static MdrBratatroFragInsightcardNextBinding bind(@NonNull View rootView) {
    // Lookups run asi_person, iv_avatar, the three iv_mood ids, the two ll_tomorrow ids, the three
    // tv_mood ids, then tv_tomorrow1. id holds the one in progress, so if ll_tomorrow2 is missing
    // the message names it and the tv_mood and tv_tomorrow1 lookups are skipped.
    int id;
    missingId: {
      id = R.id.asi_person;
      AssetsSVGAImageView asiPerson = ViewBindings.findChildViewById(rootView, id);
      if (asiPerson == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_mood1;
      ImageView ivMood1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMood1 == null) {
        break missingId;
      }

      id = R.id.iv_mood2;
      ImageView ivMood2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMood2 == null) {
        break missingId;
      }

      id = R.id.iv_mood3;
      ImageView ivMood3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMood3 == null) {
        break missingId;
      }

      id = R.id.ll_tomorrow1;
      LinearLayout llTomorrow1 = ViewBindings.findChildViewById(rootView, id);
      if (llTomorrow1 == null) {
        break missingId;
      }

      id = R.id.ll_tomorrow2;
      LinearLayout llTomorrow2 = ViewBindings.findChildViewById(rootView, id);
      if (llTomorrow2 == null) {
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

      id = R.id.tv_tomorrow1;
      TextView tvTomorrow1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTomorrow1 == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view; a root that is not a ConstraintLayout
      // makes this cast throw ClassCastException.
      return new MdrBratatroFragInsightcardNextBinding((ConstraintLayout) rootView, asiPerson, ivAvatar, ivMood1, ivMood2, ivMood3, llTomorrow1, llTomorrow2, tvMood1, tvMood2, tvMood3, tvTomorrow1);
    }
    // getResourceName gives the full resource name for id, so the message identifies the missing
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
