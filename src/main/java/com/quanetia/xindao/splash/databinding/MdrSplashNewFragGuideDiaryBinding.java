/*
 * Wraps the mdr_splash_new_frag_guide_diary layout: its ConstraintLayout root and the ComposeView
 * with ID diaryView. Callers use either inflate overload, or call bind directly on a view they
 * already inflated. Both paths run the same lookup, so a layout lacking diaryView always ends in a
 * NullPointerException.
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

public final class MdrSplashNewFragGuideDiaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final: callers reach the ComposeView directly, and it stays the same object for the
   * holder's lifetime.
   */
  @NonNull
  public final ComposeView diaryView;

  private MdrSplashNewFragGuideDiaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView diaryView) {
    this.rootView = rootView;
    this.diaryView = diaryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSplashNewFragGuideDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrSplashNewFragGuideDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated root itself, not the
    // parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.mdr_splash_new_frag_guide_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrSplashNewFragGuideDiaryBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.diaryView;
      ComposeView diaryView = ViewBindings.findChildViewById(rootView, id);
      if (diaryView == null) {
        break missingId;
      }

      return new MdrSplashNewFragGuideDiaryBinding((ConstraintLayout) rootView, diaryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
