/*
 * Wraps an inflated mdr_bratatro_frag_new_home view tree in typed fields. Both inflate overloads
 * end in bind, which resolves flPop, iv_pop, tv_pop and tvUnreadDot in that order. It builds the
 * binding only when all four are found, and otherwise throws for the first one absent. The link to
 * the layout is by ID alone, so dropping or renaming one of these IDs in the XML shows up as a
 * runtime exception from bind.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the FrameLayout root of R.layout.mdr_bratatro_frag_new_home and its four required
 * children. Fields are set once by the private constructor, so instances come only from inflate or
 * bind.
 */
public final class MdrBratatroFragNewHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPop;

  @NonNull
  public final ImageView ivPop;

  @NonNull
  public final TextView tvPop;

  @NonNull
  public final RTextView tvUnreadDot;

  private MdrBratatroFragNewHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPop,
      @NonNull ImageView ivPop, @NonNull TextView tvPop, @NonNull RTextView tvUnreadDot) {
    this.rootView = rootView;
    this.flPop = flPop;
    this.ivPop = ivPop;
    this.tvPop = tvPop;
    this.tvUnreadDot = tvUnreadDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and then added by hand, so root stays this layout's
    // FrameLayout; letting the inflater attach would return parent instead. parent is still passed
    // so LayoutParams are built for it. attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragNewHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.flPop;
      FrameLayout flPop = ViewBindings.findChildViewById(rootView, id);
      if (flPop == null) {
        break missingId;
      }

      id = R.id.iv_pop;
      ImageView ivPop = ViewBindings.findChildViewById(rootView, id);
      if (ivPop == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      TextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      id = R.id.tvUnreadDot;
      RTextView tvUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadDot == null) {
        break missingId;
      }

      return new MdrBratatroFragNewHomeBinding((FrameLayout) rootView, flPop, ivPop, tvPop,
          tvUnreadDot);
    }
    // id still holds the ID that failed, and getResourceName gives it in package:id/entry form; a
    // missing tv_pop, for example, yields a message ending in id/tv_pop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
