/*
 * Wraps mdr_bratatro_frag_photo_msg: a ScrollView and a MultiFadeTextView found by id under a
 * FrameLayout root, reached through inflate or bind. bind checks scl_content and then tv_content,
 * and it casts the root only after both are found.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.MultiFadeTextView;

/**
 * Binds the two views of mdr_bratatro_frag_photo_msg. The root must be a FrameLayout, or bind
 * throws ClassCastException.
 */
public final class MdrBratatroFragPhotoMsgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView sclContent;

  @NonNull
  public final MultiFadeTextView tvContent;

  private MdrBratatroFragPhotoMsgBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView sclContent, @NonNull MultiFadeTextView tvContent) {
    this.rootView = rootView;
    this.sclContent = sclContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragPhotoMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragPhotoMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params for the root, and because nothing is attached
    // here the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_photo_msg, parent, false);
    if (attachToParent) {
      // attachToParent may be true only when parent is non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragPhotoMsgBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    // If both views are missing, the error names only scl_content, because it is looked up first.
    missingId: {
      id = R.id.scl_content;
      ScrollView sclContent = ViewBindings.findChildViewById(rootView, id);
      if (sclContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MultiFadeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; a root that is not a FrameLayout fails
      // here.
      return new MdrBratatroFragPhotoMsgBinding((FrameLayout) rootView, sclContent, tvContent);
    }
    // id holds the last id tried, which is the missing one, and getResourceName turns it into the
    // full resource name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
