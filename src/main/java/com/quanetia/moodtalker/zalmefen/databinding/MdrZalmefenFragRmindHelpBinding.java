/*
 * Binds the mdr_zalmefen_frag_rmind_help layout, whose FrameLayout root holds one required
 * ImageView, btnRmindHelp. inflate creates the tree and hands the root to bind, which finds that
 * child or throws a NullPointerException naming its id. getRoot returns the FrameLayout.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;

public final class MdrZalmefenFragRmindHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnRmindHelp;

  private MdrZalmefenFragRmindHelpBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnRmindHelp) {
    this.rootView = rootView;
    this.btnRmindHelp = btnRmindHelp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragRmindHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragRmindHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root, which bind needs; the parent, if
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_help, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragRmindHelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_rmind_help;
      ImageView btnRmindHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnRmindHelp == null) {
        break missingId;
      }

      // Unlike the other bindings in this package, the root here is cast to FrameLayout, so the
      // layout's root element must be one.
      return new MdrZalmefenFragRmindHelpBinding((FrameLayout) rootView, btnRmindHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
