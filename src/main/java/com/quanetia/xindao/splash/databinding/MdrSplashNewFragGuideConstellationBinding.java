/*
 * Binds the new-guide constellation layout, whose only required child is a ComposeView, to typed
 * fields; inflate delegates to bind.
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

import com.quanetia.xindao.splash.R;

public final class MdrSplashNewFragGuideConstellationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView constellationView;

  private MdrSplashNewFragGuideConstellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView constellationView) {
    this.rootView = rootView;
    this.constellationView = constellationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSplashNewFragGuideConstellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrSplashNewFragGuideConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent adds the root afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mdr_splash_new_frag_guide_constellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrSplashNewFragGuideConstellationBinding bind(@NonNull View rootView) {
    // With a single lookup no labeled block is needed; a missing view throws at once with the id's
    // resource name.
    int id = R.id.constellationView;
    // The search covers the root's descendants, and a view with this id that is not a ComposeView
    // fails the cast with ClassCastException.
    ComposeView constellationView = ViewBindings.findChildViewById(rootView, id);
    if (constellationView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout or this cast throws; the ComposeView is returned as
    // found, with no content set here.
    return new MdrSplashNewFragGuideConstellationBinding((ConstraintLayout) rootView,
        constellationView);
  }
}
