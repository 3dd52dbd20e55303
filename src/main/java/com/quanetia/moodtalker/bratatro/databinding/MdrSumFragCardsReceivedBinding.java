/*
 * Binds the mdr_sum_frag_cards_received layout: a ConstraintLayout root with a FrameLayout, a
 * FragmentContainerView, two ImageViews and a plain View. The inflate overloads build the tree,
 * and bind looks up all five ids. It returns a holder only when each one is present; otherwise it
 * throws with the name of the first absent id.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrSumFragCardsReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flShine;

  @NonNull
  public final FragmentContainerView fragContent;

  @NonNull
  public final ImageView ivShine;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vCover;

  /**
   * The assignment casts the found view, so a view under vRing that is not an ImageView throws
   * ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final ImageView vRing;

  private MdrSumFragCardsReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flShine, @NonNull FragmentContainerView fragContent,
      @NonNull ImageView ivShine, @NonNull View vCover, @NonNull ImageView vRing) {
    this.rootView = rootView;
    this.flShine = flShine;
    this.fragContent = fragContent;
    this.ivShine = ivShine;
    this.vCover = vCover;
    this.vRing = vRing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumFragCardsReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent so the root gets parent-generated layout params, but leaves attaching to
   * the explicit addView. That addView runs only when attachToParent is true and needs a non-null
   * parent.
   */
  @NonNull
  public static MdrSumFragCardsReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_sum_frag_cards_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrSumFragCardsReceivedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.flShine;
      FrameLayout flShine = ViewBindings.findChildViewById(rootView, id);
      if (flShine == null) {
        break missingId;
      }

      id = R.id.fragContent;
      // The FragmentContainerView is only located here; bind places no fragment in it.
      FragmentContainerView fragContent = ViewBindings.findChildViewById(rootView, id);
      if (fragContent == null) {
        break missingId;
      }

      id = R.id.ivShine;
      ImageView ivShine = ViewBindings.findChildViewById(rootView, id);
      if (ivShine == null) {
        break missingId;
      }

      id = R.id.vCover;
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      id = R.id.vRing;
      ImageView vRing = ViewBindings.findChildViewById(rootView, id);
      if (vRing == null) {
        break missingId;
      }

      return new MdrSumFragCardsReceivedBinding((ConstraintLayout) rootView, flShine, fragContent,
          ivShine, vCover, vRing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
