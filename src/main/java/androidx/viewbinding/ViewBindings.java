package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * Collection of utility methods for View to ViewBinding bindings.
 */
public class ViewBindings {
  private ViewBindings() { }

  /**
   * A view lookup utility that searches the children of the given root for a view with the
   * given ID. The root itself is not matched.
   *
   * @param root View root to search from.
   * @param id   View ID to match against.
   * @param <T>  The view type, inferred from the assignment of the return value.
   * @return The first child view that matches the ID we're searching for, or null.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public static <T extends View> T findChildViewById(View root, @IdRes int id) {
    // A plain View has no children to search. The root's own id is never compared.
    if (!(root instanceof ViewGroup)) {
      return null;
    }

    ViewGroup parent = (ViewGroup) root;
    for (int i = 0, count = parent.getChildCount(); i < count; i++) {
      // Each child's findViewById searches that child and its subtree, so the first match in child
      // order wins.
      View view = parent.getChildAt(i).findViewById(id);
      if (view != null) {
        return (T) view;
      }
    }
    return null;
  }
}
