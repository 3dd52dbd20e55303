/*
 * Binds R.layout.mdr_lifeplan_view_danmu_rv, whose only view is a RecyclerView at the root.
 * inflate builds it unattached and optionally adds it to the parent. bind only casts the root, so
 * getRoot() and rvDanMu return the same object.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanViewDanmuRvBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvDanMu;

  private MdrLifeplanViewDanmuRvBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvDanMu) {
    this.rootView = rootView;
    this.rvDanMu = rvDanMu;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanViewDanmuRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanViewDanmuRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_lifeplan_view_danmu_rv, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanViewDanmuRvBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed. The cast throws ClassCastException if the root is not a
    // RecyclerView, the only failure besides a null root.
    RecyclerView rvDanMu = (RecyclerView) rootView;

    return new MdrLifeplanViewDanmuRvBinding((RecyclerView) rootView, rvDanMu);
  }
}
