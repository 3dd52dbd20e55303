/*
 * Binds mdr_travel_frag_music_icon, whose root is an RFrameLayout wrapping an ImageView. bind
 * casts the root once into flMusic and looks up only iv_music, so flMusic and getRoot return the
 * same RFrameLayout.
 */
package com.quanetia.moodtalker.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.ruffian.library.widget.RFrameLayout;

public final class MdrTravelFragMusicIconBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final RFrameLayout flMusic;

  @NonNull
  public final ImageView ivMusic;

  private MdrTravelFragMusicIconBinding(@NonNull RFrameLayout rootView,
      @NonNull RFrameLayout flMusic, @NonNull ImageView ivMusic) {
    this.rootView = rootView;
    this.flMusic = flMusic;
    this.ivMusic = ivMusic;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelFragMusicIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTravelFragMusicIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RFrameLayout itself, which bind casts. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.mdr_travel_frag_music_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTravelFragMusicIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root of another type throws ClassCastException here, before id is assigned, so in that
      // case no missing-view message is built.
      RFrameLayout flMusic = (RFrameLayout) rootView;

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      return new MdrTravelFragMusicIconBinding((RFrameLayout) rootView, flMusic, ivMusic);
    }
    // Only R.id.iv_music reaches here, as it is the one id assigned in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
