/*
 * Binds the main layout, which holds a FragmentContainerView, an image bar and a Space under a
 * ConstraintLayout root. Callers use inflate, or call bind on a view they already have. bind
 * checks frag_rmind, then iv_bar, then space_tool, and throws on the first one missing. For
 * example, a layout lacking both iv_bar and space_tool reports only iv_bar.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.quanetia.moodtalker.zalmefen.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of mdr_zalmefen_frag_rmind_main. The field names contentFragment and rightSpace
 * map to the ids frag_rmind and space_tool.
 */
public final class RmindMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the container view itself. Any fragment placed into it is not tracked by this binding.
   */
  @NonNull
  public final FragmentContainerView contentFragment;

  @NonNull
  public final ImageView ivBar;

  @NonNull
  public final Space rightSpace;

  private RmindMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView contentFragment, @NonNull ImageView ivBar,
      @NonNull Space rightSpace) {
    this.rootView = rootView;
    this.contentFragment = contentFragment;
    this.ivBar = ivBar;
    this.rightSpace = rightSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmindMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmindMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets the root get matching layout params without being attached. The
    // manual addView below is the only place where attaching happens, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmindMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frag_rmind;
      FragmentContainerView contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.iv_bar;
      ImageView ivBar = ViewBindings.findChildViewById(rootView, id);
      if (ivBar == null) {
        break missingId;
      }

      id = R.id.space_tool;
      Space rightSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. Any other root type fails with
      // ClassCastException only after all three lookups have succeeded.
      return new RmindMainBinding((ConstraintLayout) rootView, contentFragment, ivBar,
          rightSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
