/*
 * Wraps the mdr_astrology_act_content layout, whose root is itself a FragmentContainerView, in a
 * typed holder. Both inflate overloads end in bind, which exposes that single view as both getRoot
 * and fragContent.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrAstrologyActContentBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragContent;

  private MdrAstrologyActContentBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragContent) {
    this.rootView = rootView;
    this.fragContent = fragContent;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrAstrologyActContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrAstrologyActContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // the parent without attaching the view. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.mdr_astrology_act_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrAstrologyActContentBinding bind(@NonNull View rootView) {
    // This is the only binding here that checks for a null root itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fragContent and the root are the same object. The cast throws ClassCastException if rootView
    // is any other type.
    FragmentContainerView fragContent = (FragmentContainerView) rootView;

    return new MdrAstrologyActContentBinding((FragmentContainerView) rootView, fragContent);
  }
}
