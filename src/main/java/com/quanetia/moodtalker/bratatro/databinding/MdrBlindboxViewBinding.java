/*
 * Holds the mdr_blindbox_view layout with no child fields. bind only checks its root for null.
 * inflate attaches the layout's views to parent and binds the parent as root.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrBlindboxViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private MdrBlindboxViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBlindboxViewBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else touches rootView, so this check is the only guard
    // against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MdrBlindboxViewBinding(rootView);
  }

  @NonNull
  public static MdrBlindboxViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate call attaches the views to parent, and the parent becomes the binding's root.
    inflater.inflate(R.layout.mdr_blindbox_view, parent);
    return bind(parent);
  }
}
