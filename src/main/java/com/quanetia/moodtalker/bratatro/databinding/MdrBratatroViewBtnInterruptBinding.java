/*
 * Binds layout mdr_bratatro_view_btn_interrupt, whose views are inflated straight into a caller's
 * ViewGroup, so the binding's root is that parent rather than a view of its own. The only field,
 * flProgress, is found by id among the parent's descendants.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrBratatroViewBtnInterruptBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flProgress;

  private MdrBratatroViewBtnInterruptBinding(@NonNull View rootView,
      @NonNull FrameLayout flProgress) {
    this.rootView = rootView;
    this.flProgress = flProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroViewBtnInterruptBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with a NullPointerException whose message
    // is "parent" and nothing is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent adds the layout's views to parent, which is why bind is
    // then given parent itself.
    inflater.inflate(R.layout.mdr_bratatro_view_btn_interrupt, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrBratatroViewBtnInterruptBinding bind(@NonNull View rootView) {
    int id = R.id.fl_progress;
    FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
    if (flProgress == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MdrBratatroViewBtnInterruptBinding(rootView, flProgress);
  }
}
