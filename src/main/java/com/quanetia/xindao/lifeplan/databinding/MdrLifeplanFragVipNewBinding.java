/*
 * Gives typed access to the single Compose host in the VIP layout. Both inflate overloads end in
 * bind, which callers may also call on a view they inflated themselves; bind checks that the host
 * exists and throws before any object is built if it does not.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanFragVipNewBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView lifeplanComposeView;

  private MdrLifeplanFragVipNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView lifeplanComposeView) {
    this.rootView = rootView;
    this.lifeplanComposeView = lifeplanComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanFragVipNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanFragVipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but leaving it unattached lets parent supply layout params, and
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.mdr_lifeplan_frag_vip_new, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanFragVipNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lifeplan_composeView;
      ComposeView lifeplanComposeView = ViewBindings.findChildViewById(rootView, id);
      if (lifeplanComposeView == null) {
        break missingId;
      }

      // The root itself is never looked up, only cast, so the layout's root must be a
      // ConstraintLayout or this throws ClassCastException.
      return new MdrLifeplanFragVipNewBinding((ConstraintLayout) rootView, lifeplanComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
