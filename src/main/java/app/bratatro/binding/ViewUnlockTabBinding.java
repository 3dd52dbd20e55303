/*
 * Binds the views of layout mdr_bratatro_view_unlock_tab, which inflate adds straight into a
 * parent the caller supplies. The binding's root is that parent itself, not a view created from
 * the layout, so getRoot() returns the caller's container. bind finds two RImageView children and
 * three Space children by id under the given view. Unlike the other bindings in this package there
 * is no inflate without a parent and no choice about attaching.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RImageView;

public final class ViewUnlockTabBinding implements ViewBinding {
  /**
   * Typed as View, since it is whatever view was passed to bind, normally the parent given to
   * inflate.
   */
  @NonNull
  private final View root;

  @NonNull
  public final RImageView ivFirst;

  @NonNull
  public final RImageView ivSecond;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceInset;

  @NonNull
  public final Space spaceTop;

  private ViewUnlockTabBinding(@NonNull View root, @NonNull RImageView ivFirst,
      @NonNull RImageView ivSecond, @NonNull Space spaceBottom, @NonNull Space spaceInset,
      @NonNull Space spaceTop) {
    this.root = root;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.spaceBottom = spaceBottom;
    this.spaceInset = spaceInset;
    this.spaceTop = spaceTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewUnlockTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked even though the parameter is marked non-null, so a null parent fails with a message
    // naming it before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent adds the layout's views to parent.
    inflater.inflate(R.layout.mdr_bratatro_view_unlock_tab, parent);
    // Binds against the parent, so the ids are looked up among the views just added to it together
    // with any it already had.
    return bind(parent);
  }

  @NonNull
  public static ViewUnlockTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If parent already holds another view with id iv_first, the lookup returns whichever one is
      // found first, which may not be the one just inflated.
      id = R.id.iv_first;
      RImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.iv_second;
      RImageView ivSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_inset;
      Space spaceInset = ViewBindings.findChildViewById(rootView, id);
      if (spaceInset == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      // No cast is needed because the root is stored as a plain View.
      return new ViewUnlockTabBinding(rootView, ivFirst, ivSecond, spaceBottom, spaceInset, spaceTop);
    }
    // Names the first absent id; with this order a missing space_inset is reported before
    // space_top is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
