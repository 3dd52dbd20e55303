/*
 * Binds the mdr_webapp_frag_light_web layout, whose FrameLayout root doubles as the flParent
 * field, together with its single required ContentLoadingProgressBar. inflate creates the tree and
 * delegates to bind, which throws if cpd_loading is absent.
 */
package app.webapp.binding;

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

public final class LightWebFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar cpdLoading;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final FrameLayout flParent;

  private LightWebFragBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar cpdLoading, @NonNull FrameLayout flParent) {
    this.rootView = rootView;
    this.cpdLoading = cpdLoading;
    this.flParent = flParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightWebFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightWebFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_webapp_frag_light_web, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightWebFragBinding bind(@NonNull View rootView) {
    int id;
    // cpd_loading is the only lookup, so it is the only id the error path can report.
    missingId: {
      id = R.id.cpd_loading;
      ContentLoadingProgressBar cpdLoading = ViewBindings.findChildViewById(rootView, id);
      if (cpdLoading == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for, because findChildViewById only looks
      // below the root; a root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout flParent = (FrameLayout) rootView;

      return new LightWebFragBinding((FrameLayout) rootView, cpdLoading, flParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
