/*
 * Wraps a parent that layout mdr_bratatro_view_goodbye_item has been inflated into. The binding
 * has no view fields, so the root is all it carries, and getRoot returns the parent given to
 * inflate.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrBratatroViewGoodbyeItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private MdrBratatroViewGoodbyeItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout's views are added to parent, then parent itself is bound; a null parent throws
   * before inflating.
   */
  @NonNull
  public static MdrBratatroViewGoodbyeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mdr_bratatro_view_goodbye_item, parent);
    return bind(parent);
  }

  /**
   * There are no ids to find, so the only check is that rootView is non-null.
   */
  @NonNull
  public static MdrBratatroViewGoodbyeItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MdrBratatroViewGoodbyeItemBinding(rootView);
  }
}
