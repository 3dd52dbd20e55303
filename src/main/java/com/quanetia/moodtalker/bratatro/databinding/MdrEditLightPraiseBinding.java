/*
 * Gives typed access to ten views of one layout: bind looks each one up by ID in a fixed order and
 * builds the object only when all are present. The inflate overloads inflate the layout, may
 * attach it to a parent, and finish through bind, so every path ends in the same checks. A missing
 * view stops the lookup and is reported by resource name in a NullPointerException.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.widgets.text.ThinBoldTextView;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;

/**
 * Built only through bind, so each public field refers to a view found under the root passed in,
 * and none is null.
 */
public final class MdrEditLightPraiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup is generic and unchecked, so a view of another class under this ID ends in a
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final EdgeTransparentView flUser;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final Space locEgg;

  @NonNull
  public final PagAnimationView pavPopper;

  /**
   * text1 through text6 share the ThinBoldTextView type and are looked up in numeric order; only
   * the first absent one is reported.
   */
  @NonNull
  public final ThinBoldTextView text1;

  @NonNull
  public final ThinBoldTextView text2;

  @NonNull
  public final ThinBoldTextView text3;

  @NonNull
  public final ThinBoldTextView text4;

  @NonNull
  public final ThinBoldTextView text5;

  @NonNull
  public final ThinBoldTextView text6;

  private MdrEditLightPraiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull EdgeTransparentView flUser, @NonNull ImageView ivUser, @NonNull Space locEgg,
      @NonNull PagAnimationView pavPopper, @NonNull ThinBoldTextView text1,
      @NonNull ThinBoldTextView text2, @NonNull ThinBoldTextView text3,
      @NonNull ThinBoldTextView text4, @NonNull ThinBoldTextView text5,
      @NonNull ThinBoldTextView text6) {
    this.rootView = rootView;
    this.flUser = flUser;
    this.ivUser = ivUser;
    this.locEgg = locEgg;
    this.pavPopper = pavPopper;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrEditLightPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrEditLightPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so that inflate returns the layout root itself, which
    // bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.mdr_edit_light_praise, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrEditLightPraiseBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is set before every lookup, so after a break it names the view that was not found. If,
    // say, pavPopper is missing, text1 to text6 are never searched.
    missingId: {
      id = R.id.flUser;
      EdgeTransparentView flUser = ViewBindings.findChildViewById(rootView, id);
      if (flUser == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.loc_egg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.pavPopper;
      PagAnimationView pavPopper = ViewBindings.findChildViewById(rootView, id);
      if (pavPopper == null) {
        break missingId;
      }

      id = R.id.text1;
      ThinBoldTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      ThinBoldTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      ThinBoldTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      ThinBoldTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      ThinBoldTextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      ThinBoldTextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new MdrEditLightPraiseBinding((ConstraintLayout) rootView, flUser, ivUser, locEgg,
          pavPopper, text1, text2, text3, text4, text5, text6);
    }
    // getResourceName turns the ID into its package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
