/*
 * Wraps the mdr_splash_new_frag_guide_letter layout: a ConstraintLayout root with one required
 * ComposeView, letterView. Construction runs inflate, then an optional attach, then bind. bind
 * checks for the child before casting the root and is the only path to the private constructor.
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

public final class MdrSplashNewFragGuideLetterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView letterView;

  /**
   * Private, so a holder exists only after bind has confirmed that letterView is present.
   */
  private MdrSplashNewFragGuideLetterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView letterView) {
    this.rootView = rootView;
    this.letterView = letterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSplashNewFragGuideLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrSplashNewFragGuideLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view, which bind needs. When
    // attachToParent is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.mdr_splash_new_frag_guide_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrSplashNewFragGuideLetterBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // The labeled block lets a failed lookup jump straight to the throw instead of nesting the
    // success path.
    missingId: {
      id = R.id.letterView;
      ComposeView letterView = ViewBindings.findChildViewById(rootView, id);
      if (letterView == null) {
        break missingId;
      }

      return new MdrSplashNewFragGuideLetterBinding((ConstraintLayout) rootView, letterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
