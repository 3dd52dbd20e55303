/*
 * Wraps the mdr_splash_new_frag_guide_word layout: a ConstraintLayout root and its ComposeView
 * wordComposeView, both held in final fields set once by the private constructor. Both inflate
 * overloads lead into bind. bind also works on a view inflated elsewhere, and it builds a holder
 * only if wordComposeView is found.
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

public final class MdrSplashNewFragGuideWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView wordComposeView;

  private MdrSplashNewFragGuideWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView wordComposeView) {
    this.rootView = rootView;
    this.wordComposeView = wordComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSplashNewFragGuideWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrSplashNewFragGuideWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater, container, true) inflates with container's layout params, adds
    // the root to container, then binds. With (inflater, null, true), addView fails on the null
    // parent.
    View root = inflater.inflate(R.layout.mdr_splash_new_frag_guide_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrSplashNewFragGuideWordBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.wordComposeView;
      ComposeView wordComposeView = ViewBindings.findChildViewById(rootView, id);
      if (wordComposeView == null) {
        break missingId;
      }

      return new MdrSplashNewFragGuideWordBinding((ConstraintLayout) rootView, wordComposeView);
    }
    // Reached only through the break above, with id equal to R.id.wordComposeView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
