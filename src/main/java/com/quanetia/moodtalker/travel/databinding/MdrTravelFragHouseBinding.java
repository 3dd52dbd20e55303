/*
 * Binds mdr_travel_frag_house, a layout that is a single FragmentContainerView. With no children
 * to resolve, bind skips id lookups and passes the root to the constructor twice, so fragHouse and
 * getRoot are the same view.
 */
package com.quanetia.moodtalker.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.travel.R;

public final class MdrTravelFragHouseBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragHouse;

  private MdrTravelFragHouseBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragHouse) {
    this.rootView = rootView;
    this.fragHouse = fragHouse;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelFragHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTravelFragHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the FragmentContainerView itself. When
    // attachToParent is true, the view is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.mdr_travel_frag_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTravelFragHouseBinding bind(@NonNull View rootView) {
    // The null check is explicit because no lookup would fail first. A non-null root of another
    // type throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView fragHouse = (FragmentContainerView) rootView;

    return new MdrTravelFragHouseBinding((FragmentContainerView) rootView, fragHouse);
  }
}
