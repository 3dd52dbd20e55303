/*
 * Binds a MultiFadeTextView and a TextView from the mdr_bratatro_item_three_dimension layout to
 * its LinearLayout root; the inflate overloads create the tree, and bind checks both ids and
 * throws on the first one absent.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.MultiFadeTextView;

public final class MdrBratatroItemThreeDimensionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiFadeTextView mftContent;

  @NonNull
  public final TextView tvType;

  private MdrBratatroItemThreeDimensionBinding(@NonNull LinearLayout rootView,
      @NonNull MultiFadeTextView mftContent, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.mftContent = mftContent;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroItemThreeDimensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroItemThreeDimensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching is done by hand, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.mdr_bratatro_item_three_dimension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroItemThreeDimensionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // mft_content is checked before tv_type, so if both are missing the message names
      // mft_content.
      id = R.id.mft_content;
      MultiFadeTextView mftContent = ViewBindings.findChildViewById(rootView, id);
      if (mftContent == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The layout root must itself be a LinearLayout, otherwise this cast throws
      // ClassCastException.
      return new MdrBratatroItemThreeDimensionBinding((LinearLayout) rootView, mftContent, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
