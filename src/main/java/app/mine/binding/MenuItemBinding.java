/*
 * Binds a menu item layout that is inflated straight into a given parent, so the binding's root is
 * that parent and no new root view is created. bind looks up the arrow ImageView among the
 * parent's children and throws with its id name when it is absent.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quanetia.moodtalker.mine.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuItemBinding implements ViewBinding {
  /**
   * Typed as View because it is the parent passed to inflate, not a view created from the layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView itemMenuArrow;

  private MenuItemBinding(@NonNull View root, @NonNull ImageView itemMenuArrow) {
    this.root = root;
    this.itemMenuArrow = itemMenuArrow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * No overload without a parent exists; the explicit null check throws before inflating. The
   * two-argument inflate attaches the layout's views to parent, and bind then runs on parent
   * itself.
   */
  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mdr_mine_item_menu, parent);
    return bind(parent);
  }

  /**
   * Only item_menu_arrow is required; it is searched for among the children of rootView, which
   * here is the parent.
   */
  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.item_menu_arrow;
      ImageView itemMenuArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemMenuArrow == null) {
        break missingId;
      }

      // No cast is needed, since root is kept as a plain View.
      return new MenuItemBinding(rootView, itemMenuArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
