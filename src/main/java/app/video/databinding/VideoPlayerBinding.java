/*
 * Binds the mdr_video_frag_player layout, whose root is a VideoPlayerLayout with one required
 * child, btn_pause. bind finds that child, then casts the root. The binding keeps the root both as
 * rootView and as the public player field, so getRoot() and player return the same object.
 */
package app.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.player.VideoPlayerLayout;
import com.quanetia.xindao.video.R;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  private final VideoPlayerLayout rootView;

  /**
   * Typed only as View, so callers must cast it to reach anything beyond View methods.
   */
  @NonNull
  public final View btnPause;

  @NonNull
  public final VideoPlayerLayout player;

  private VideoPlayerBinding(@NonNull VideoPlayerLayout rootView, @NonNull View btnPause,
      @NonNull VideoPlayerLayout player) {
    this.rootView = rootView;
    this.btnPause = btnPause;
    this.player = player;
  }

  @Override
  @NonNull
  public VideoPlayerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is left detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true adds the root by hand and so needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mdr_video_frag_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Looks up the child view; if it is missing, its id is reported.
    int id;
    missingId: {
      id = R.id.btn_pause;
      View btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      // This cast comes after the lookup, so a missing btn_pause is reported first; a root of
      // another class then throws ClassCastException here.
      VideoPlayerLayout player = (VideoPlayerLayout) rootView;

      return new VideoPlayerBinding(player, btnPause, player);
    }
    // Reached only when btn_pause is missing; the message carries its full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
