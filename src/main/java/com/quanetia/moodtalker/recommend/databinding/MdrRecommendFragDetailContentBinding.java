/*
 * Wraps the detail content layout, whose only view is a FragmentContainerView at the root. bind
 * does no lookups: it checks the root for null and uses it for both rootView and fragDetail.
 */
package com.quanetia.moodtalker.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.recommend.R;

public final class MdrRecommendFragDetailContentBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragDetail;

  private MdrRecommendFragDetailContentBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragDetail) {
    this.rootView = rootView;
    this.fragDetail = fragDetail;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecommendFragDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecommendFragDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_recommend_frag_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecommendFragDetailContentBinding bind(@NonNull View rootView) {
    // The explicit null check makes a null argument fail with a message naming rootView, even
    // though the parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fragDetail is the root itself, so getRoot and fragDetail return the same object. A root that
    // is not a FragmentContainerView throws ClassCastException here.
    FragmentContainerView fragDetail = (FragmentContainerView) rootView;

    return new MdrRecommendFragDetailContentBinding((FragmentContainerView) rootView, fragDetail);
  }
}
