/*
 * Binds the mdr_webapp_toolbar layout, whose root is itself the Toolbar, with no child lookups.
 * inflate delegates to bind, which casts the root and stores it as both the root and
 * mdrWebTbToolbar.
 */
package app.webapp.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quanetia.xindao.feature.webapp.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Refers to the same Toolbar as getRoot.
   */
  @NonNull
  public final Toolbar mdrWebTbToolbar;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar mdrWebTbToolbar) {
    this.rootView = rootView;
    this.mdrWebTbToolbar = mdrWebTbToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the Toolbar itself, which bind casts; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_webapp_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // With no required children, the only failures in bind are this null check and the cast below,
    // which throws ClassCastException for a root that is not a Toolbar.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Toolbar mdrWebTbToolbar = (Toolbar) rootView;

    return new ToolbarBinding((Toolbar) rootView, mdrWebTbToolbar);
  }
}
