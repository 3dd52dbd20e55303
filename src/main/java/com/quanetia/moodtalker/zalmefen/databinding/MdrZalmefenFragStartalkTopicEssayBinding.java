/*
 * Finds the arrow, scroll and text views of the mdr_zalmefen_frag_startalk_topic_essay layout
 * under a ConstraintLayout root. inflate builds the tree and passes its root to bind, which either
 * returns a binding or throws on the first absent view. The binding only holds references; it sets
 * no content or listeners.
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
 * Holds the three views of mdr_zalmefen_frag_startalk_topic_essay. Instances come only from bind, so
 * each field is non-null.
 */
public final class MdrZalmefenFragStartalkTopicEssayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPopArrow;

  @NonNull
  public final ScrollView sclPop;

  @NonNull
  public final AppCompatTextView tvPop;

  private MdrZalmefenFragStartalkTopicEssayBinding(@NonNull ConstraintLayout rootView,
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
  public static MdrZalmefenFragStartalkTopicEssayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragStartalkTopicEssayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so that the inflater returns the layout's root, not
    // parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_topic_essay, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragStartalkTopicEssayBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out so the missing view's ID can be reported.
    int id;
    missingId: {
      // Lookups go in alphabetical order of ID: if both scl_pop and tv_pop are missing, id ends as
      // R.id.scl_pop and only that one is reported.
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
      AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new MdrZalmefenFragStartalkTopicEssayBinding((ConstraintLayout) rootView, ivPopArrow,
          sclPop, tvPop);
    }
    // The resource name replaces the bare integer so the error says which layout ID is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
