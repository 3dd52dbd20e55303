/*
 * View binding for the toolbar layout, whose root view is itself the Toolbar. No child lookups are
 * needed, so bind only null-checks and casts the root.
 */
package com.quanetia.xindao.feature.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quanetia.xindao.feature.webapp.R;

public final class MdrWebappToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  private MdrWebappToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrWebappToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrWebappToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_webapp_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrWebappToolbarBinding bind(@NonNull View rootView) {
    // This layout has no child IDs to resolve, so a null root is the only case rejected with an
    // exception here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // toolbar and rootView are the same object, so both fields and getRoot() refer to one Toolbar;
    // a root of another class throws ClassCastException.
    Toolbar toolbar = (Toolbar) rootView;

    return new MdrWebappToolbarBinding((Toolbar) rootView, toolbar);
  }
}
