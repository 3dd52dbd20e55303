/*
 * Wraps a parent that layout mdr_bratatro_view_dimension_word has been inflated into. The binding
 * declares no view fields, so it holds only that root, and getRoot returns the parent passed to
 * inflate.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrBratatroViewDimensionWordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private MdrBratatroViewDimensionWordBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Adds the layout's views to parent and binds parent; a null parent throws before inflating.
   */
  @NonNull
  public static MdrBratatroViewDimensionWordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mdr_bratatro_view_dimension_word, parent);
    return bind(parent);
  }

  /**
   * With no views to look up, bind only checks that rootView is non-null and never inspects its
   * children.
   */
  @NonNull
  public static MdrBratatroViewDimensionWordBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MdrBratatroViewDimensionWordBinding(rootView);
  }
}
