package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Holds the views of mdr_bratatro_frag_goodbye_guide; every field is non-null once bind returns,
 * since a missing view throws instead.
 */
public final class GoodbyeGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiEgg;

  @NonNull
  public final AssetsSVGAImageView asiPop;

  @NonNull
  public final Space spaceTalker;

  private GoodbyeGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiEgg, @NonNull AssetsSVGAImageView asiPop,
      @NonNull Space spaceTalker) {
    this.rootView = rootView;
    this.asiEgg = asiEgg;
    this.asiPop = asiPop;
    this.spaceTalker = spaceTalker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodbyeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodbyeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root's layout params come from parent but
    // attaching stays under this method's control.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_goodbye_guide, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodbyeGuideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message.
    int id;
    // Each failed lookup breaks here with id set to the view that was not found, so the error
    // names the first missing one.
    missingId: {
      id = R.id.asi_egg;
      AssetsSVGAImageView asiEgg = ViewBindings.findChildViewById(rootView, id);
      if (asiEgg == null) {
        break missingId;
      }

      id = R.id.asi_pop;
      AssetsSVGAImageView asiPop = ViewBindings.findChildViewById(rootView, id);
      if (asiPop == null) {
        break missingId;
      }

      id = R.id.space_talker;
      Space spaceTalker = ViewBindings.findChildViewById(rootView, id);
      if (spaceTalker == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new GoodbyeGuideBinding((ConstraintLayout) rootView, asiEgg, asiPop, spaceTalker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException first if id has no name in this package's
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
