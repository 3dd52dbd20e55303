/*
 * Binds the mdr_bratatro_frag_heal_music layout to typed references for its root and three
 * children: one SVGA view and two ImageViews. inflate creates the hierarchy and hands it to bind.
 * bind finds each child by id and throws if one is missing. clsRoot is the root itself, so it and
 * getRoot() return the same ConstraintLayout.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HealMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiMusic;

  @NonNull
  public final ImageView btnPlay;

  /**
   * Filled by casting the root view, not by an id search.
   */
  @NonNull
  public final ConstraintLayout clsRoot;

  @NonNull
  public final ImageView ivMusic;

  private HealMusicBinding(@NonNull ConstraintLayout rootView,
                           @NonNull AssetsSVGAImageView asiMusic, @NonNull ImageView btnPlay,
                           @NonNull ConstraintLayout clsRoot, @NonNull ImageView ivMusic) {
    this.rootView = rootView;
    this.asiMusic = asiMusic;
    this.btnPlay = btnPlay;
    this.clsRoot = clsRoot;
    this.ivMusic = ivMusic;
  }

  @NonNull
  public static HealMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; if attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealMusicBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // id is set before each search so that after a break it names the lookup that failed; for
    // example, a missing btn_play yields a message for btn_play, and iv_music is never searched.
    missingId: {
      id = R.id.asi_music;
      AssetsSVGAImageView asiMusic = ViewBindings.findChildViewById(rootView, id);
      if (asiMusic == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, but only once
      // asi_music and btn_play have been found.
      ConstraintLayout clsRoot = (ConstraintLayout) rootView;

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and clsRoot hold the same object.
      return new HealMusicBinding((ConstraintLayout) rootView, asiMusic, btnPlay, clsRoot, ivMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
