/*
 * Wraps the recognitive item layout, a FrameLayout root with one AppCompatTextView, as a typed
 * binding. The inflate overloads create the view and hand it to bind. bind finds the text view by
 * id, and if it is absent it fails with a NullPointerException naming the id.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * mdr_bratatro_item_recognitive
 */
public final class MdrBratatroItemRecognitiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvRecognitive;

  private MdrBratatroItemRecognitiveBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvRecognitive) {
    this.rootView = rootView;
    this.tvRecognitive = tvRecognitive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroItemRecognitiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroItemRecognitiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the item root, which bind needs. The
    // attach step below requires a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_item_recognitive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroItemRecognitiveBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // There is only one child, so a break here can only mean tv_recognitive was not found.
    missingId: {
      id = R.id.tv_recognitive;
      AppCompatTextView tvRecognitive = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognitive == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind accepts only a view of that type.
      return new MdrBratatroItemRecognitiveBinding((FrameLayout) rootView, tvRecognitive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
