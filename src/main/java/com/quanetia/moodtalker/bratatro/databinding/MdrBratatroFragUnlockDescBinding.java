/*
 * Binds the root of the mdr_bratatro_frag_unlock_desc layout and its two children, an ImageView
 * and an AppCompatTextView. Either inflate overload can create it, and bind throws when iv_desc or
 * tv_desc is absent.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Holds the two views of R.layout.mdr_bratatro_frag_unlock_desc. Both are non-null for any
 * instance, since bind() throws first.
 */
public final class MdrBratatroFragUnlockDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDesc;

  @NonNull
  public final AppCompatTextView tvDesc;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private MdrBratatroFragUnlockDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDesc, @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.ivDesc = ivDesc;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragUnlockDescBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no layout params until the root is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragUnlockDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root and not the parent, and
    // bind looks in that root. Attaching is done below.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_unlock_desc, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragUnlockDescBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // iv_desc is checked before tv_desc, so with both missing the message names iv_desc. id keeps
    // the failing value for the code after this block.
    missingId: {
      id = R.id.iv_desc;
      ImageView ivDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new MdrBratatroFragUnlockDescBinding((ConstraintLayout) rootView, ivDesc, tvDesc);
    }
    // The message ends in the package:id/name form of the failing id, such as :id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
