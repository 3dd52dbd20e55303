/*
 * Inflates the mdr_travel_frag_detail layout, or takes an already inflated view tree, and holds
 * typed references to its root ConstraintLayout, a back ImageView and four FragmentContainerView
 * hosts. Both inflate overloads end in bind, which is the only caller of the private constructor
 * and calls it only after every child is found by id. So an instance always carries all references
 * non-null, and callers reach the layout through getRoot.
 */
package com.quanetia.moodtalker.travel.databinding;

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

import com.quanetia.moodtalker.travel.R;

public final class MdrTravelFragDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FragmentContainerView fragHeader;

  @NonNull
  public final FragmentContainerView fragLine;

  @NonNull
  public final FragmentContainerView fragMusic;

  @NonNull
  public final FragmentContainerView fragPic;

  private MdrTravelFragDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull FragmentContainerView fragHeader,
      @NonNull FragmentContainerView fragLine, @NonNull FragmentContainerView fragMusic,
      @NonNull FragmentContainerView fragPic) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fragHeader = fragHeader;
    this.fragLine = fragLine;
    this.fragMusic = fragMusic;
    this.fragPic = fragPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelFragDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTravelFragDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater returns the parent
    // instead of the inflated view when it attaches, and bind needs the inflated root. Passing
    // parent still lets the root get layout params built for that container.
    View root = inflater.inflate(R.layout.mdr_travel_frag_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTravelFragDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.frag_header;
      FragmentContainerView fragHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragHeader == null) {
        break missingId;
      }

      id = R.id.frag_line;
      FragmentContainerView fragLine = ViewBindings.findChildViewById(rootView, id);
      if (fragLine == null) {
        break missingId;
      }

      id = R.id.frag_music;
      FragmentContainerView fragMusic = ViewBindings.findChildViewById(rootView, id);
      if (fragMusic == null) {
        break missingId;
      }

      id = R.id.frag_pic;
      FragmentContainerView fragPic = ViewBindings.findChildViewById(rootView, id);
      if (fragPic == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, not the missing-view exception.
      return new MdrTravelFragDetailBinding((ConstraintLayout) rootView, btnBack, fragHeader,
          fragLine, fragMusic, fragPic);
    }
    // For example, if btn_back and frag_header were found but frag_line was not, id is
    // R.id.frag_line. getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
