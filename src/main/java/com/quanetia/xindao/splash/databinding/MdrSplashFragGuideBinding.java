/*
 * Binds the splash guide layout, which holds a skip text view and a fragment container, into typed
 * fields. inflate delegates to bind, which looks up btn_skip and then guideFrag, and throws
 * NullPointerException naming the first one absent.
 */
package com.quanetia.xindao.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.splash.R;

public final class MdrSplashFragGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSkip;

  /**
   * Typed as FragmentContainerView, so a view with this id of any other class fails the cast
   * during bind.
   */
  @NonNull
  public final FragmentContainerView guideFrag;

  private MdrSplashFragGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSkip, @NonNull FragmentContainerView guideFrag) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.guideFrag = guideFrag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSplashFragGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrSplashFragGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachment happens below, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.mdr_splash_frag_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrSplashFragGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search the root's descendants in this order, so if both views are missing the
      // error names btn_skip.
      id = R.id.btn_skip;
      AppCompatTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.guideFrag;
      FragmentContainerView guideFrag = ViewBindings.findChildViewById(rootView, id);
      if (guideFrag == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new MdrSplashFragGuideBinding((ConstraintLayout) rootView, btnSkip, guideFrag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
