/*
 * Wraps the mdr_splash_new_frag_guide_greet layout, pairing its ConstraintLayout root with the
 * required ComposeView greetComposeView. The one-argument inflate leaves the root detached, while
 * the three-argument one can add it to a parent. Both return through bind, which throws if the
 * view is absent.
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

public final class MdrSplashNewFragGuideGreetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView greetComposeView;

  private MdrSplashNewFragGuideGreetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView greetComposeView) {
    this.rootView = rootView;
    this.greetComposeView = greetComposeView;
  }

  /**
   * Returns the same ConstraintLayout that bind received; this is the view to place in the view
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSplashNewFragGuideGreetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrSplashNewFragGuideGreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_splash_new_frag_guide_greet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrSplashNewFragGuideGreetBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.greetComposeView;
      // Only this one ID is checked; a layout missing it leaves id set to R.id.greetComposeView
      // for the message below.
      ComposeView greetComposeView = ViewBindings.findChildViewById(rootView, id);
      if (greetComposeView == null) {
        break missingId;
      }

      return new MdrSplashNewFragGuideGreetBinding((ConstraintLayout) rootView, greetComposeView);
    }
    // getResourceName gives the full package:type/entry name, which reads more clearly in the
    // message than the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
