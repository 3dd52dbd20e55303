/*
 * Binds the mdr_zalmefen_frag_rmind_main layout, a ConstraintLayout root with a
 * FragmentContainerView and a Space below it. inflate builds the tree and passes the root to bind.
 * bind resolves both children by id in order and builds the binding, or throws a
 * NullPointerException with the resource name of the first child not found.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;

public final class MdrZalmefenFragRmindMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds only the container view; this binding adds no fragment to it and keeps no fragment
   * reference.
   */
  @NonNull
  public final FragmentContainerView fragRmind;

  @NonNull
  public final Space spaceTool;

  private MdrZalmefenFragRmindMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragRmind, @NonNull Space spaceTool) {
    this.rootView = rootView;
    this.fragRmind = fragRmind;
    this.spaceTool = spaceTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragRmindMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragRmindMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_main, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragRmindMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // frag_rmind is checked before space_tool, so if both are missing the message names
      // frag_rmind.
      id = R.id.frag_rmind;
      FragmentContainerView fragRmind = ViewBindings.findChildViewById(rootView, id);
      if (fragRmind == null) {
        break missingId;
      }

      id = R.id.space_tool;
      Space spaceTool = ViewBindings.findChildViewById(rootView, id);
      if (spaceTool == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new MdrZalmefenFragRmindMainBinding((ConstraintLayout) rootView, fragRmind, spaceTool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
