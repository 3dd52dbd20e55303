/*
 * Binds mdr_bratatro_frag_music_icon, an RFrameLayout root with one required ImageView. inflate
 * optionally attaches the root to a parent, then calls bind. bind looks up iv_music, reuses the
 * root as container, and throws if iv_music is absent.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RFrameLayout;

/**
 * container and getRoot return the same RFrameLayout.
 */
public final class MusicIconBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final RFrameLayout container;

  @NonNull
  public final ImageView ivMusic;

  /**
   * Unlike the field order, ivMusic comes before container here; the new call in bind follows this
   * parameter order.
   */
  private MusicIconBinding(@NonNull RFrameLayout rootView, @NonNull ImageView ivMusic,
      @NonNull RFrameLayout container) {
    this.rootView = rootView;
    this.ivMusic = ivMusic;
    this.container = container;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params. Attachment is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_music_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicIconBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message.
    int id;
    missingId: {
      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      // There is no lookup: container is the root, so a root that is not an RFrameLayout fails
      // here with ClassCastException.
      RFrameLayout container = (RFrameLayout) rootView;

      return new MusicIconBinding((RFrameLayout) rootView, ivMusic, container);
    }
    // Only iv_music can be named here, since it is the one id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
