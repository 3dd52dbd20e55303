/*
 * Binds the mdr_splash_frag_guide layout to its ConstraintLayout root and four required children:
 * a background ImageView, an AppCompatTextView and two FragmentContainerView hosts. inflate
 * produces the view tree and passes it to bind, which finds each child, throws on the first
 * missing one, and only then builds the immutable binding.
 */
package app.splash.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.splash.R;

public final class GuideFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final AppCompatTextView btnSkip;

  /**
   * fragGuide and fragImagery are only container views; this class places no fragments in them,
   * which is done through a FragmentManager.
   */
  @NonNull
  public final FragmentContainerView fragGuide;

  @NonNull
  public final FragmentContainerView fragImagery;

  private GuideFragBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull AppCompatTextView btnSkip, @NonNull FragmentContainerView fragGuide,
      @NonNull FragmentContainerView fragImagery) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnSkip = btnSkip;
    this.fragGuide = fragGuide;
    this.fragImagery = fragImagery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.mdr_splash_frag_guide, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideFragBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the failure path can name whichever of bg, btn_skip,
    // frag_guide or frag_imagery was missing first.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      AppCompatTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.frag_guide;
      FragmentContainerView fragGuide = ViewBindings.findChildViewById(rootView, id);
      if (fragGuide == null) {
        break missingId;
      }

      id = R.id.frag_imagery;
      FragmentContainerView fragImagery = ViewBindings.findChildViewById(rootView, id);
      if (fragImagery == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new GuideFragBinding((ConstraintLayout) rootView, bg, btnSkip, fragGuide, fragImagery);
    }
    // getResourceName yields the id's resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
