/*
 * Holds nothing but the parent that received the merged views of mdr_zalmefen_star_graph_square.
 * Inflate adds those views to the parent and binds the parent. Bind accepts any non-null view and
 * looks up no children, so a missing view inside the layout goes undetected here.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quanetia.moodtalker.zalmefen.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the merge-style mdr_zalmefen_star_graph_square layout; the parent stands in as the
 * root view.
 */
public final class StarGraphSquareBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private StarGraphSquareBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StarGraphSquareBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check gives a named NullPointerException before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached straight into the parent, so no separate root view exists to return.
    inflater.inflate(R.layout.mdr_zalmefen_star_graph_square, parent);
    return StarGraphSquareBinding.bind(parent);
  }

  @NonNull
  public static StarGraphSquareBinding bind(@NonNull View rootView) {
    // No child lookup happens, so any non-null view is accepted as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new StarGraphSquareBinding(rootView);
  }
}
