/*
 * Wraps the mdr_splash_new_frag_guide_skill layout, exposing its ConstraintLayout root and a
 * required ComposeView, skillView. Each inflate call creates new views from the layout. bind then
 * finds skillView below the root and throws a NullPointerException naming the ID if it is absent.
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

public final class MdrSplashNewFragGuideSkillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView skillView;

  private MdrSplashNewFragGuideSkillBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView skillView) {
    this.rootView = rootView;
    this.skillView = skillView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSplashNewFragGuideSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrSplashNewFragGuideSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_splash_new_frag_guide_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrSplashNewFragGuideSkillBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.skillView;
      // A null result, whether the ID is absent or rootView has nothing to search, ends at the
      // throw below.
      ComposeView skillView = ViewBindings.findChildViewById(rootView, id);
      if (skillView == null) {
        break missingId;
      }

      // The root's type is not checked until this cast; a root of another type throws a
      // ClassCastException.
      return new MdrSplashNewFragGuideSkillBinding((ConstraintLayout) rootView, skillView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
