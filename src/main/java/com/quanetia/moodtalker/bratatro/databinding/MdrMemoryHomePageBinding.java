/*
 * Binds the mdr_memory_home_page layout: inflate builds it, and bind looks up six required
 * children (bg_bottom, bg_home, bg_transition, frag_main, layout_bg, sky_bottom) in that order.
 * The constructor stores them with the ConstraintLayout root in final fields. A missing id stops
 * the lookups and becomes a NullPointerException naming it. The binding only holds view
 * references; it does not itself place fragments into frag_main or set any images.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrMemoryHomePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgBottom;

  @NonNull
  public final ImageView bgHome;

  @NonNull
  public final ImageView bgTransition;

  @NonNull
  public final FragmentContainerView fragMain;

  @NonNull
  public final ConstraintLayout layoutBg;

  @NonNull
  public final ImageView skyBottom;

  private MdrMemoryHomePageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgBottom,
      @NonNull ImageView bgHome, @NonNull ImageView bgTransition,
      @NonNull FragmentContainerView fragMain, @NonNull ConstraintLayout layoutBg,
      @NonNull ImageView skyBottom) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.bgHome = bgHome;
    this.bgTransition = bgTransition;
    this.fragMain = fragMain;
    this.layoutBg = layoutBg;
    this.skyBottom = skyBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMemoryHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMemoryHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, which bind requires;
    // attaching is a separate step below.
    View root = inflater.inflate(R.layout.mdr_memory_home_page, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMemoryHomePageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bg_bottom;
      ImageView bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.bg_home;
      ImageView bgHome = ViewBindings.findChildViewById(rootView, id);
      if (bgHome == null) {
        break missingId;
      }

      id = R.id.bg_transition;
      ImageView bgTransition = ViewBindings.findChildViewById(rootView, id);
      if (bgTransition == null) {
        break missingId;
      }

      id = R.id.frag_main;
      // The found view is cast to FragmentContainerView at this assignment, so a different view
      // class at frag_main throws ClassCastException rather than reaching the null check.
      FragmentContainerView fragMain = ViewBindings.findChildViewById(rootView, id);
      if (fragMain == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      ConstraintLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.sky_bottom;
      ImageView skyBottom = ViewBindings.findChildViewById(rootView, id);
      if (skyBottom == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout; otherwise
      // ClassCastException is thrown after all six lookups succeed.
      return new MdrMemoryHomePageBinding((ConstraintLayout) rootView, bgBottom, bgHome,
          bgTransition, fragMain, layoutBg, skyBottom);
    }
    // Example: if bg_transition is absent, bg_bottom and bg_home are found first, id is
    // R.id.bg_transition, and frag_main, layout_bg and sky_bottom are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
