/*
 * Gives typed access to the positive-energy item layout: a LinearLayout root with a
 * PagAnimationView and a MultiFadeTextView. Both inflate overloads end in bind, which finds each
 * child by id and builds the instance only after that. A layout that lacks a child therefore fails
 * at once instead of leaving a null field.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;

/**
 * 积极能量
 */
public final class MdrBratatroItemPositiveEnergyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PagAnimationView pavThumb;

  @NonNull
  public final MultiFadeTextView tvContent;

  private MdrBratatroItemPositiveEnergyBinding(@NonNull LinearLayout rootView,
      @NonNull PagAnimationView pavThumb, @NonNull MultiFadeTextView tvContent) {
    this.rootView = rootView;
    this.pavThumb = pavThumb;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroItemPositiveEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroItemPositiveEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout parameters without attaching the view. Attachment
    // happens below only on request, and requesting it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mdr_bratatro_item_positive_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroItemPositiveEnergyBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // A break skips the return and reaches the throw, with id still naming the view that was not
    // found. pav_thumb is checked first, so if both children are absent the message names
    // pav_thumb.
    missingId: {
      id = R.id.pav_thumb;
      PagAnimationView pavThumb = ViewBindings.findChildViewById(rootView, id);
      if (pavThumb == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MultiFadeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new MdrBratatroItemPositiveEnergyBinding((LinearLayout) rootView, pavThumb,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
