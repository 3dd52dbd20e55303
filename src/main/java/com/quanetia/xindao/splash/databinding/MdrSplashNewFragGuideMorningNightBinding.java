/*
 * Binds the morning-night guide layout, a ComposeView and a PagAnimationView, into typed fields;
 * bind looks them up in that order and throws NullPointerException naming the first one missing.
 */
package com.quanetia.xindao.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.splash.R;

public final class MdrSplashNewFragGuideMorningNightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView morningNightView;

  /**
   * Typed as PagAnimationView; a view with the pagStar id of another class fails bind with
   * ClassCastException.
   */
  @NonNull
  public final PagAnimationView pagStar;

  private MdrSplashNewFragGuideMorningNightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView morningNightView, @NonNull PagAnimationView pagStar) {
    this.rootView = rootView;
    this.morningNightView = morningNightView;
    this.pagStar = pagStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSplashNewFragGuideMorningNightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrSplashNewFragGuideMorningNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; attachment is done by the addView call below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_splash_new_frag_guide_morning_night, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrSplashNewFragGuideMorningNightBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still set, so if morningNightView is found but
    // pagStar is not, the message names pagStar.
    missingId: {
      id = R.id.morningNightView;
      ComposeView morningNightView = ViewBindings.findChildViewById(rootView, id);
      if (morningNightView == null) {
        break missingId;
      }

      id = R.id.pagStar;
      PagAnimationView pagStar = ViewBindings.findChildViewById(rootView, id);
      if (pagStar == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast throws ClassCastException unless the layout
      // root is a ConstraintLayout.
      return new MdrSplashNewFragGuideMorningNightBinding((ConstraintLayout) rootView,
          morningNightView, pagStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
