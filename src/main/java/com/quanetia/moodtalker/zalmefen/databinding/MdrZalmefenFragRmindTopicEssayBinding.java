/*
 * Binds a popup-style layout whose three children are an arrow image, a scroll view and an
 * AppCompatTextView. Inflation ends in bind, which either returns a complete binding or throws
 * naming the first child id it could not find.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;

/**
 * Binding for the mdr_zalmefen_frag_rmind_topic_essay layout. It has three required views that are
 * never null once bind returns.
 */
public final class MdrZalmefenFragRmindTopicEssayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPopArrow;

  @NonNull
  public final ScrollView sclPop;

  @NonNull
  public final AppCompatTextView tvPop;

  private MdrZalmefenFragRmindTopicEssayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPopArrow, @NonNull ScrollView sclPop,
      @NonNull AppCompatTextView tvPop) {
    this.rootView = rootView;
    this.ivPopArrow = ivPopArrow;
    this.sclPop = sclPop;
    this.tvPop = tvPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragRmindTopicEssayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragRmindTopicEssayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_topic_essay, parent, false);
    // Attaching here rather than through inflate keeps root as the layout's own top view. parent
    // must be non-null whenever attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragRmindTopicEssayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
      // The view under tv_pop must be an AppCompatTextView or a subclass; a plain TextView there
      // fails the assignment with ClassCastException.
      AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      return new MdrZalmefenFragRmindTopicEssayBinding((ConstraintLayout) rootView, ivPopArrow,
          sclPop, tvPop);
    }
    // Example: with scl_pop absent, iv_pop_arrow was found, tv_pop is never looked up, and the
    // exception names scl_pop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
