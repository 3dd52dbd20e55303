/*
 * View binding for the light web layout, whose root FrameLayout holds a ContentLoadingProgressBar.
 * inflate always inflates detached and then adds the root to the parent itself only when asked.
 * bind then looks up the required child by ID and either builds the binding or throws an exception
 * that names the ID it could not find.
 */
package com.quanetia.xindao.feature.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.feature.webapp.R;

public final class MdrWebappFragLightWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar cpdLoading;

  @NonNull
  public final FrameLayout flRoot;

  private MdrWebappFragLightWebBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar cpdLoading, @NonNull FrameLayout flRoot) {
    this.rootView = rootView;
    this.cpdLoading = cpdLoading;
    this.flRoot = flRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrWebappFragLightWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrWebappFragLightWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching
    // happens below through addView.
    View root = inflater.inflate(R.layout.mdr_webapp_frag_light_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrWebappFragLightWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id is set before each lookup so that, on break, the code after the block can report the
    // resource name of the exact view that was not found.
    missingId: {
      id = R.id.cpd_loading;
      ContentLoadingProgressBar cpdLoading = ViewBindings.findChildViewById(rootView, id);
      if (cpdLoading == null) {
        break missingId;
      }

      // flRoot is the root itself, cast rather than looked up, so flRoot and getRoot() return the
      // same view.
      FrameLayout flRoot = (FrameLayout) rootView;

      return new MdrWebappFragLightWebBinding((FrameLayout) rootView, cpdLoading, flRoot);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
