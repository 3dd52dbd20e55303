/*
 * Binds the mdr_bratatro_frag_say_goodbye layout, whose FrameLayout root contains one
 * FragmentContainerView with id frag_goodbye. inflate creates the tree detached, attaches it to
 * the parent only on request, then calls bind. bind verifies that child and builds the instance,
 * or throws naming the missing id.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class SayGoodbyeBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root itself; frame and getRoot() return one object.
   */
  @androidx.annotation.NonNull
  public final FrameLayout frame;

  @androidx.annotation.NonNull
  public final FragmentContainerView fragGoodbye;

  private SayGoodbyeBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull FrameLayout frame,
      @androidx.annotation.NonNull FragmentContainerView fragGoodbye) {
    this.rootView = rootView;
    this.frame = frame;
    this.fragGoodbye = fragGoodbye;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SayGoodbyeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then calling addView keeps the inflated root as the
   * result rather than the parent; a true attachToParent requires a non-null parent.
   */
  @androidx.annotation.NonNull
  public static SayGoodbyeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_say_goodbye, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SayGoodbyeBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Cast first, so a root that is not a FrameLayout throws ClassCastException before
      // frag_goodbye is looked up.
      FrameLayout frame = (FrameLayout) rootView;
      id = R.id.frag_goodbye;
      FragmentContainerView fragGoodbye = ViewBindings.findChildViewById(rootView, id);
      if (fragGoodbye == null) {
        break missingId;
      }
      return new SayGoodbyeBinding((FrameLayout) rootView, frame, fragGoodbye);
    }
    // frag_goodbye is the only lookup, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
