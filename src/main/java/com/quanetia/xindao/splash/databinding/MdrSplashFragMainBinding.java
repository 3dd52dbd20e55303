/*
 * Binds the splash main layout into typed fields: the root, an image, three PagAnimationViews and
 * a slogan image. bind first casts the root to ConstraintLayout and stores it as adContent. It
 * then looks up five children in order and throws NullPointerException with the resource name of
 * the first missing one.
 */
package com.quanetia.xindao.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.splash.R;

public final class MdrSplashFragMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so getRoot() and adContent are interchangeable; it has no
   * id lookup of its own and cannot be reported missing.
   */
  @NonNull
  public final ConstraintLayout adContent;

  @NonNull
  public final ImageView flower;

  @NonNull
  public final PagAnimationView ivBear;

  @NonNull
  public final PagAnimationView ivDeer;

  @NonNull
  public final PagAnimationView ivFox;

  @NonNull
  public final ImageView ivSlogan;

  private MdrSplashFragMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adContent, @NonNull ImageView flower,
      @NonNull PagAnimationView ivBear, @NonNull PagAnimationView ivDeer,
      @NonNull PagAnimationView ivFox, @NonNull ImageView ivSlogan) {
    this.rootView = rootView;
    this.adContent = adContent;
    this.flower = flower;
    this.ivBear = ivBear;
    this.ivDeer = ivDeer;
    this.ivFox = ivFox;
    this.ivSlogan = ivSlogan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSplashFragMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrSplashFragMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_splash_frag_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrSplashFragMainBinding bind(@NonNull View rootView) {
    // The root layout itself is the ad content container.
    ConstraintLayout adContent = (ConstraintLayout) rootView;
    // The cast above runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than a missing-id error; id then tracks the lookup that fails.
    int id;
    missingId: {
      id = R.id.flower;
      ImageView flower = ViewBindings.findChildViewById(rootView, id);
      if (flower == null) {
        break missingId;
      }

      id = R.id.ivBear;
      PagAnimationView ivBear = ViewBindings.findChildViewById(rootView, id);
      if (ivBear == null) {
        break missingId;
      }

      id = R.id.ivDeer;
      PagAnimationView ivDeer = ViewBindings.findChildViewById(rootView, id);
      if (ivDeer == null) {
        break missingId;
      }

      id = R.id.ivFox;
      PagAnimationView ivFox = ViewBindings.findChildViewById(rootView, id);
      if (ivFox == null) {
        break missingId;
      }

      id = R.id.iv_slogan;
      ImageView ivSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivSlogan == null) {
        break missingId;
      }

      // The first two arguments are the same root reference cast twice; ivBear, ivDeer and ivFox
      // share a type, so their order must match the constructor's.
      return new MdrSplashFragMainBinding((ConstraintLayout) rootView, adContent, flower, ivBear,
          ivDeer, ivFox, ivSlogan);
    }
    // If ivDeer is absent, for example, the check on ivBear has already passed and the message
    // names ivDeer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
