/*
 * Wraps an inflated R.layout.mdr_zalmefen_frag_music tree rooted at a ConstraintLayout and exposes
 * six required children: four AssetsSVGAImageView instances, an ImageView and a Guideline. Both
 * inflate overloads end in the three-argument form, which inflates detached, optionally adds the
 * root to parent, and then calls bind. bind checks the ids in a fixed order and throws on the
 * first absent one, so a binding exists only when all six were found.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Typed handle on the views of R.layout.mdr_zalmefen_frag_music; the root is a ConstraintLayout.
 */
public final class MusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AssetsSVGAImageView asiMusic;

  @NonNull
  public final AssetsSVGAImageView bgmTransition;

  @NonNull
  public final ImageView ivHolder;

  @NonNull
  public final AssetsSVGAImageView pavHouse;

  @NonNull
  public final AssetsSVGAImageView pavWindow;

  /**
   * A Guideline is a View in the hierarchy, so findChildViewById locates it by id like any other
   * child.
   */
  @NonNull
  public final Guideline viewWindow;

  private MusicBinding(@NonNull ConstraintLayout root, @NonNull AssetsSVGAImageView asiMusic,
      @NonNull AssetsSVGAImageView bgmTransition, @NonNull ImageView ivHolder,
      @NonNull AssetsSVGAImageView pavHouse, @NonNull AssetsSVGAImageView pavWindow,
      @NonNull Guideline viewWindow) {
    this.root = root;
    this.asiMusic = asiMusic;
    this.bgmTransition = bgmTransition;
    this.ivHolder = ivHolder;
    this.pavHouse = pavHouse;
    this.pavWindow = pavWindow;
    this.viewWindow = viewWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MusicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_music, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup casts the found view to the local's type, so an id that resolves to a different
   * class ends in ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static MusicBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed check breaks here with id naming the first absent child. For example, with
    // asi_music present but bgm_transition absent, the second check breaks and the error names
    // bgm_transition.
    missingId: {
      id = R.id.asi_music;
      AssetsSVGAImageView asiMusic = ViewBindings.findChildViewById(rootView, id);
      if (asiMusic == null) {
        break missingId;
      }

      id = R.id.bgm_transition;
      AssetsSVGAImageView bgmTransition = ViewBindings.findChildViewById(rootView, id);
      if (bgmTransition == null) {
        break missingId;
      }

      id = R.id.iv_holder;
      ImageView ivHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivHolder == null) {
        break missingId;
      }

      id = R.id.pav_house;
      AssetsSVGAImageView pavHouse = ViewBindings.findChildViewById(rootView, id);
      if (pavHouse == null) {
        break missingId;
      }

      id = R.id.pav_window;
      AssetsSVGAImageView pavWindow = ViewBindings.findChildViewById(rootView, id);
      if (pavWindow == null) {
        break missingId;
      }

      id = R.id.view_window;
      Guideline viewWindow = ViewBindings.findChildViewById(rootView, id);
      if (viewWindow == null) {
        break missingId;
      }

      // Reached only after all six checks pass; a root that is not a ConstraintLayout fails this
      // cast.
      return new MusicBinding((ConstraintLayout) rootView, asiMusic, bgmTransition, ivHolder,
          pavHouse, pavWindow, viewWindow);
    }
    // Builds the message from the resource name of the id left behind by the failing step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
