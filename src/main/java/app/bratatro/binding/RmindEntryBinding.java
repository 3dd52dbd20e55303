/*
 * Binds the mdr_bratatro_frag_rmind_entry layout, exposing an ImageView with id iv_rmind_loc and a
 * TextView with id tv_rmind_name under a ConstraintLayout root. inflate creates the tree
 * unattached, adds it to the parent if asked, and delegates to bind. bind either finds both
 * children or throws, naming the first one that is absent.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class RmindEntryBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView ivRmindLoc;

  @androidx.annotation.NonNull
  public final TextView tvRmindName;

  private RmindEntryBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView ivRmindLoc, @androidx.annotation.NonNull TextView tvRmindName) {
    this.rootView = rootView;
    this.ivRmindLoc = ivRmindLoc;
    this.tvRmindName = tvRmindName;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RmindEntryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a parent and false, the parent
   * still supplies the root's layout parameters, but the view is left detached for the caller to
   * add.
   */
  @androidx.annotation.NonNull
  public static RmindEntryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_rmind_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RmindEntryBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // iv_rmind_loc is checked first, so when both children are missing, the error names
      // iv_rmind_loc.
      id = R.id.iv_rmind_loc;
      ImageView ivRmindLoc = ViewBindings.findChildViewById(rootView, id);
      if (ivRmindLoc == null) {
        break missingId;
      }

      id = R.id.tv_rmind_name;
      TextView tvRmindName = ViewBindings.findChildViewById(rootView, id);
      if (tvRmindName == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a ConstraintLayout fails only after both
      // children are found.
      return new RmindEntryBinding((ConstraintLayout) rootView, ivRmindLoc, tvRmindName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
