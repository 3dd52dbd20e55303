/*
 * Wraps the mdr_travel_pop_loc layout and binds only its FrameLayout root, with no child views.
 * inflate creates the tree, and bind null-checks and casts that root.
 */
package app.travel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.travel.R;

public final class PopLocBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PopLocBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the layout root; the parent, when given, only contributes
    // layout params.
    View root = inflater.inflate(R.layout.mdr_travel_pop_loc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLocBinding bind(@NonNull View rootView) {
    // A null root fails here with a named NullPointerException instead of at some later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopLocBinding((FrameLayout) rootView);
  }
}
