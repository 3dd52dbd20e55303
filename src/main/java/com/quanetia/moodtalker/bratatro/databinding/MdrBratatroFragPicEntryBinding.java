/*
 * Binds mdr_bratatro_frag_pic_entry to one looked-up ImageView plus its root, through inflate or
 * bind.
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

/**
 * Binds mdr_bratatro_frag_pic_entry. Its root FrameLayout is also exposed as clsBack.
 */
public final class MdrBratatroFragPicEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView and as the result of getRoot, so any change made through one of them
   * acts on the same view.
   */
  @NonNull
  public final FrameLayout clsBack;

  @NonNull
  public final ImageView ivPic;

  private MdrBratatroFragPicEntryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clsBack, @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.clsBack = clsBack;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragPicEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragPicEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching is done by hand below so the
    // returned view stays the layout root.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_pic_entry, parent, false);
    if (attachToParent) {
      // attachToParent may be true only with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragPicEntryBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      // clsBack is the root itself, not a looked-up child, so it needs no null check. A root that
      // is not a FrameLayout throws ClassCastException here, before iv_pic is searched.
      FrameLayout clsBack = (FrameLayout) rootView;

      // iv_pic is the only id that can be missing, so it is the only name the error below can
      // report.
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      return new MdrBratatroFragPicEntryBinding((FrameLayout) rootView, clsBack, ivPic);
    }
    // Reached only when iv_pic was not found; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
