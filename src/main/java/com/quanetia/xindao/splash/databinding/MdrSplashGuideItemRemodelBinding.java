/*
 * Wraps the mdr_splash_guide_item_remodel layout, whose FrameLayout root must contain an
 * AppCompatTextView with ID tv_recognitive. Both inflate overloads end in bind, and only bind
 * calls the private constructor, so a returned holder always has both views.
 */
package com.quanetia.xindao.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.splash.R;

public final class MdrSplashGuideItemRemodelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvRecognitive;

  private MdrSplashGuideItemRemodelBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvRecognitive) {
    this.rootView = rootView;
    this.tvRecognitive = tvRecognitive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSplashGuideItemRemodelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrSplashGuideItemRemodelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root without the root being attached to
    // it. Attachment follows only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.mdr_splash_guide_item_remodel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrSplashGuideItemRemodelBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_recognitive;
      // The lookup searches below rootView. A null result skips the return through the labeled
      // break and reaches the throw below.
      AppCompatTextView tvRecognitive = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognitive == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException rather than the
      // missing-view error.
      return new MdrSplashGuideItemRemodelBinding((FrameLayout) rootView, tvRecognitive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
