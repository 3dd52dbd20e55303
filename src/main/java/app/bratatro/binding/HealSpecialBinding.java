/*
 * Binds the mdr_bratatro_frag_heal_special layout, whose FrameLayout root holds one
 * FragmentContainerView with id frag_special. inflate builds the tree unattached, adds it to the
 * parent on request and hands it to bind. bind checks the single child and then builds the
 * instance.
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

public final class HealSpecialBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the root both as the root and as this field.
   */
  @androidx.annotation.NonNull
  public final FrameLayout frame;

  @androidx.annotation.NonNull
  public final FragmentContainerView fragSpecial;

  private HealSpecialBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull FrameLayout frame,
      @androidx.annotation.NonNull FragmentContainerView fragSpecial) {
    this.rootView = rootView;
    this.frame = frame;
    this.fragSpecial = fragSpecial;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static HealSpecialBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it after the
   * detached inflate.
   */
  @androidx.annotation.NonNull
  public static HealSpecialBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static HealSpecialBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Cast before the lookup, so a root that is not a FrameLayout throws ClassCastException
      // before frag_special is checked.
      FrameLayout frame = (FrameLayout) rootView;
      id = R.id.frag_special;
      FragmentContainerView fragSpecial = ViewBindings.findChildViewById(rootView, id);
      if (fragSpecial == null) {
        break missingId;
      }
      return new HealSpecialBinding((FrameLayout) rootView, frame, fragSpecial);
    }
    // Reached only when frag_special is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
