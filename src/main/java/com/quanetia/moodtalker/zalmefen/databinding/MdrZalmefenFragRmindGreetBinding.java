/*
 * Binds four required children of the mdr_zalmefen_frag_rmind_greet layout to final fields: an
 * ImageView, a ScrollView, an AppCompatTextView and a TextView. inflate builds the view tree and
 * passes its root to bind. bind looks up each child by id and either constructs the binding or
 * throws with the resource name of the missing id. getRoot returns the ConstraintLayout root.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;

public final class MdrZalmefenFragRmindGreetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPopArrow;

  @NonNull
  public final ScrollView sclPop;

  @NonNull
  public final AppCompatTextView tvPop;

  @NonNull
  public final TextView tvTheme;

  private MdrZalmefenFragRmindGreetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPopArrow, @NonNull ScrollView sclPop, @NonNull AppCompatTextView tvPop,
      @NonNull TextView tvTheme) {
    this.rootView = rootView;
    this.ivPopArrow = ivPopArrow;
    this.sclPop = sclPop;
    this.tvPop = tvPop;
    this.tvTheme = tvTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragRmindGreetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragRmindGreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is left to the check below,
    // so the root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_greet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragRmindGreetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Lookups go iv_pop_arrow, scl_pop, tv_pop, tv_theme, and the first absent one ends the
      // search and names itself in the error.
      id = R.id.iv_pop_arrow;
      ImageView ivPopArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPopArrow == null) {
        break missingId;
      }

      id = R.id.scl_pop;
      ScrollView sclPop = ViewBindings.findChildViewById(rootView, id);
      if (sclPop == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      // The view under tv_pop must be an AppCompatTextView or a subclass, since the generic result
      // is assigned to that type and a plainer TextView would throw ClassCastException here.
      AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root element is another type
      // throws ClassCastException here.
      return new MdrZalmefenFragRmindGreetBinding((ConstraintLayout) rootView, ivPopArrow, sclPop,
          tvPop, tvTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
