/*
 * Wraps the view tree of the mdr_chat_act_cvs_list layout, giving typed access to its root and its
 * fragment container. Either inflate overload inflates the layout and passes the root to bind,
 * which looks up each required child and throws if one is absent, so a returned instance always
 * holds non-null views.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;

public final class ActCvsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind casts the root itself rather than searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FragmentContainerView fragList;

  private ActCvsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FragmentContainerView fragList) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fragList = fragList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCvsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCvsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.mdr_chat_act_cvs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCvsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.frag_list;
      FragmentContainerView fragList = ViewBindings.findChildViewById(rootView, id);
      if (fragList == null) {
        break missingId;
      }

      return new ActCvsListBinding((ConstraintLayout) rootView, contentLayout, fragList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
