/*
 * Wraps an inflated mdr_bratatro_frag_new_memory view tree in typed fields for iv_pop and
 * tvUnreadDot. inflate builds the view and hands its root to bind. bind must find both children
 * before it constructs the binding, and otherwise throws with the missing ID's resource name.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RTextView;

/**
 * Binds the FrameLayout root of R.layout.mdr_bratatro_frag_new_memory to its two required
 * children. Every field is non-null once the object is built.
 */
public final class MdrBratatroFragNewMemoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPop;

  @NonNull
  public final RTextView tvUnreadDot;

  private MdrBratatroFragNewMemoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPop,
      @NonNull RTextView tvUnreadDot) {
    this.rootView = rootView;
    this.ivPop = ivPop;
    this.tvUnreadDot = tvUnreadDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragNewMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no LayoutParams for the root, so the root's layout_*
    // XML attributes are ignored and a container that adds it later applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragNewMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_new_memory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragNewMemoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // iv_pop is checked before tvUnreadDot, so if both are absent the error names iv_pop.
      id = R.id.iv_pop;
      ImageView ivPop = ViewBindings.findChildViewById(rootView, id);
      if (ivPop == null) {
        break missingId;
      }

      id = R.id.tvUnreadDot;
      RTextView tvUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadDot == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed, so a root of the wrong type
      // shows up as a ClassCastException, never as the missing-ID message.
      return new MdrBratatroFragNewMemoryBinding((FrameLayout) rootView, ivPop, tvUnreadDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
