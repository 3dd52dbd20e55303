/*
 * Binds the mdr_bratatro_frag_heal_halfcvs layout. inflate builds the view tree and passes its
 * root to bind. bind resolves six children by id in a set order and, when all are present, casts
 * the root to ConstraintLayout and calls the private constructor. The first missing id stops the
 * lookups and is reported through a NullPointerException with its resource name.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of the mdr_bratatro_frag_heal_halfcvs layout. Unlike the other page bindings,
 * the root has no field of its own besides rootView.
 */
public final class MdrBratatroFragHealHalfcvsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clsEgg;

  @NonNull
  public final ImageView ivBubble;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final ImageView ivShine;

  @NonNull
  public final ConstraintLayout moodLast;

  /**
   * Typed as plain View, so any view carrying v_cover satisfies the lookup. The other fields need
   * a matching class, because the result of findChildViewById is cast to the declared type on
   * assignment.
   */
  @NonNull
  public final View vCover;

  /**
   * Only bind calls this, passing the root and six looked-up views, none of them null.
   */
  private MdrBratatroFragHealHalfcvsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clsEgg, @NonNull ImageView ivBubble,
      @NonNull CircleImageView ivIcon, @NonNull ImageView ivShine,
      @NonNull ConstraintLayout moodLast, @NonNull View vCover) {
    this.rootView = rootView;
    this.clsEgg = clsEgg;
    this.ivBubble = ivBubble;
    this.ivIcon = ivIcon;
    this.ivShine = ivShine;
    this.moodLast = moodLast;
    this.vCover = vCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragHealHalfcvsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragHealHalfcvsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not parent, is returned and bound. When
    // attachToParent is true, the root is then added by hand, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_halfcvs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragHealHalfcvsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of a missing one is reported below.
    int id;
    // Each lookup writes its id before searching, so after a break id names the missing view. For
    // example, with cls_egg and iv_bubble found but iv_icon absent, the exception names iv_icon.
    missingId: {
      id = R.id.cls_egg;
      ConstraintLayout clsEgg = ViewBindings.findChildViewById(rootView, id);
      if (clsEgg == null) {
        break missingId;
      }

      id = R.id.iv_bubble;
      ImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      CircleImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_shine;
      ImageView ivShine = ViewBindings.findChildViewById(rootView, id);
      if (ivShine == null) {
        break missingId;
      }

      id = R.id.mood_last;
      ConstraintLayout moodLast = ViewBindings.findChildViewById(rootView, id);
      if (moodLast == null) {
        break missingId;
      }

      id = R.id.v_cover;
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      // The root is cast only after all six lookups. A root that is not a ConstraintLayout fails
      // here with ClassCastException, not with the missing-view message.
      return new MdrBratatroFragHealHalfcvsBinding((ConstraintLayout) rootView, clsEgg, ivBubble,
          ivIcon, ivShine, moodLast, vCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
