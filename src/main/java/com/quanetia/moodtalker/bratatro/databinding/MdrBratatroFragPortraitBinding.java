/*
 * Binds mdr_bratatro_frag_portrait, whose whole layout is a single FragmentContainerView.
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

/**
 * Has no child lookups, so bind never reads resources and never throws the missing-view error used
 * by the other bindings.
 */
public final class MdrBratatroFragPortraitBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Same view as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final FragmentContainerView fragPortraitContent;

  private MdrBratatroFragPortraitBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragPortraitContent) {
    this.rootView = rootView;
    this.fragPortraitContent = fragPortraitContent;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind casts; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_portrait, parent, false);
    if (attachToParent) {
      // attachToParent may be true only with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragPortraitBinding bind(@NonNull View rootView) {
    // A cast of null would succeed and store null in both fields, so this check fails at once
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    FragmentContainerView fragPortraitContent = (FragmentContainerView) rootView;

    return new MdrBratatroFragPortraitBinding((FragmentContainerView) rootView,
        fragPortraitContent);
  }
}
