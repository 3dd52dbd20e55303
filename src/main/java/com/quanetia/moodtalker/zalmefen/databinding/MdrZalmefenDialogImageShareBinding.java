/*
 * Binds the mdr_zalmefen_dialog_image_share layout, whose ConstraintLayout root also serves as
 * clsRoot and which must contain a FragmentContainerView with id frag_panel. inflate creates the
 * tree, and bind checks that one child before building the object.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;

public final class MdrZalmefenDialogImageShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clsRoot;

  @NonNull
  public final FragmentContainerView fragPanel;

  private MdrZalmefenDialogImageShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clsRoot, @NonNull FragmentContainerView fragPanel) {
    this.rootView = rootView;
    this.clsRoot = clsRoot;
    this.fragPanel = fragPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenDialogImageShareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenDialogImageShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params; it must be non-null when attachToParent
    // is true because the view is attached by hand.
    View root = inflater.inflate(R.layout.mdr_zalmefen_dialog_image_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenDialogImageShareBinding bind(@NonNull View rootView) {
    // clsRoot is the root itself, not a child lookup, so clsRoot and getRoot return the same
    // object; a root that is not a ConstraintLayout fails here before any id check.
    ConstraintLayout clsRoot = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.frag_panel;
      FragmentContainerView fragPanel = ViewBindings.findChildViewById(rootView, id);
      if (fragPanel == null) {
        break missingId;
      }

      return new MdrZalmefenDialogImageShareBinding((ConstraintLayout) rootView, clsRoot, fragPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
