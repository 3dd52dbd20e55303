/*
 * Binds a layout whose views are merged directly into a parent supplied by the caller, so the
 * binding holds only that parent and has no child fields. Inflate adds the layout's views to the
 * parent and then wraps the parent. Bind can also wrap any existing view without inspecting its
 * contents.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quanetia.moodtalker.zalmefen.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the merge-style mdr_zalmefen_star_graph_spoon layout; it has no root of its own, so
 * the parent acts as the root.
 */
public final class StarGraphSpoonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private StarGraphSpoonBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StarGraphSpoonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at runtime, so the parameter is checked explicitly and the
    // exception carries its name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to the parent, which a merge-root layout requires. The inflater
    // returns the parent itself, so that value is ignored and the parent is bound.
    inflater.inflate(R.layout.mdr_zalmefen_star_graph_spoon, parent);
    return StarGraphSpoonBinding.bind(parent);
  }

  @NonNull
  public static StarGraphSpoonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new StarGraphSpoonBinding(rootView);
  }
}
