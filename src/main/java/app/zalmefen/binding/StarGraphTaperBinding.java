/*
 * Attaches the merged contents of mdr_zalmefen_star_graph_taper to a caller's parent and wraps
 * that parent as the root. Inflate does the attaching and then calls bind. Bind only checks for
 * null, so it never verifies which views the parent contains.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quanetia.moodtalker.zalmefen.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the merge-style mdr_zalmefen_star_graph_taper layout; the parent serves as the root.
 */
public final class StarGraphTaperBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private StarGraphTaperBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StarGraphTaperBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull marker does not stop a null at runtime, so the null is rejected here by name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching during inflation is required because the layout has no root element of its own.
    inflater.inflate(R.layout.mdr_zalmefen_star_graph_taper, parent);
    return StarGraphTaperBinding.bind(parent);
  }

  @NonNull
  public static StarGraphTaperBinding bind(@NonNull View rootView) {
    // Only null is rejected; the view's type and children are not checked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new StarGraphTaperBinding(rootView);
  }
}
