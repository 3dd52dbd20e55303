/*
 * Holds typed references to the heal-music layout: the root, exposed both as getRoot() and as
 * clsMusic, and three descendants looked up by ID. Both inflate overloads inflate the layout
 * detached, may add it to a parent, and then call bind, the only code that builds an instance.
 * bind throws, naming the first of asi_music, btn_play or iv_music that it cannot find.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Typed references to the views of layout mdr_bratatro_frag_heal_music. clsMusic is the root view
 * itself, so it and getRoot() are the same object.
 */
public final class MdrBratatroFragHealMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiMusic;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ConstraintLayout clsMusic;

  @NonNull
  public final ImageView ivMusic;

  private MdrBratatroFragHealMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiMusic, @NonNull ImageView btnPlay,
      @NonNull ConstraintLayout clsMusic, @NonNull ImageView ivMusic) {
    this.rootView = rootView;
    this.asiMusic = asiMusic;
    this.btnPlay = btnPlay;
    this.clsMusic = clsMusic;
    this.ivMusic = ivMusic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragHealMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragHealMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true. The root is added before bind runs, so
    // it stays in the parent if bind throws.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragHealMusicBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID for the error message.
    int id;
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

      // The root itself, cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after asi_music and btn_play are found and before iv_music is
      // checked.
      ConstraintLayout clsMusic = (ConstraintLayout) rootView;

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      return new MdrBratatroFragHealMusicBinding((ConstraintLayout) rootView, asiMusic, btnPlay,
          clsMusic, ivMusic);
    }
    // Reached only through a break, so id names the one lookup that failed. For example, it holds
    // R.id.btn_play when btn_play is absent, and that ID's qualified resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
