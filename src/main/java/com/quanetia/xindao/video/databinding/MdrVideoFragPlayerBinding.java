/*
 * Wraps the mdr_video_frag_player layout, whose root is itself a VideoPlayerLayout with a
 * btn_pause child. bind checks only that one child and exposes the root both through getRoot and
 * through playerVideo.
 */
package com.quanetia.xindao.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.player.VideoPlayerLayout;
import com.quanetia.xindao.video.R;

public final class MdrVideoFragPlayerBinding implements ViewBinding {
  @NonNull
  private final VideoPlayerLayout rootView;

  @NonNull
  public final View btnPause;

  /**
   * Same object as rootView: bind assigns the cast root here, not a looked-up child.
   */
  @NonNull
  public final VideoPlayerLayout playerVideo;

  private MdrVideoFragPlayerBinding(@NonNull VideoPlayerLayout rootView, @NonNull View btnPause,
      @NonNull VideoPlayerLayout playerVideo) {
    this.rootView = rootView;
    this.btnPause = btnPause;
    this.playerVideo = playerVideo;
  }

  @Override
  @NonNull
  public VideoPlayerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrVideoFragPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrVideoFragPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_video_frag_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrVideoFragPlayerBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block; the null check throws at once,
    // naming btn_pause, and btnPause stays a plain View so no type cast can fail on it.
    View btnPause = ViewBindings.findChildViewById(rootView, R.id.btn_pause);
    if (btnPause == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.btn_pause)));
    }

    // The root must be a VideoPlayerLayout; otherwise this cast throws ClassCastException after
    // btn_pause was found.
    VideoPlayerLayout playerVideo = (VideoPlayerLayout) rootView;

    return new MdrVideoFragPlayerBinding((VideoPlayerLayout) rootView, btnPause, playerVideo);
  }
}
