/*
 * Binds the mdr_video_frag_cover layout under a ConstraintLayout root. Its children are two
 * ImageViews, a FragmentContainerView, an AssetsSVGAImageView and an RTextView. bind looks the
 * five children up in order and throws NullPointerException naming the first one absent. Otherwise
 * it builds a binding whose fields never change. The root is exposed twice, through getRoot() and
 * the public container field.
 */
package app.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.video.R;
import com.ruffian.library.widget.RTextView;

public final class VideoCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBullet;

  @NonNull
  public final ImageView flClose;

  /**
   * The same ConstraintLayout object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView fragControl;

  @NonNull
  public final AssetsSVGAImageView ivPlayLoading;

  @NonNull
  public final RTextView tvInput;

  private VideoCoverBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBullet,
      @NonNull ImageView flClose, @NonNull ConstraintLayout container,
      @NonNull FragmentContainerView fragControl, @NonNull AssetsSVGAImageView ivPlayLoading,
      @NonNull RTextView tvInput) {
    this.rootView = rootView;
    this.btnBullet = btnBullet;
    this.flClose = flClose;
    this.container = container;
    this.fragControl = fragControl;
    this.ivPlayLoading = ivPlayLoading;
    this.tvInput = tvInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; with attachToParent true it is added by hand and
    // so must not be null.
    View root = inflater.inflate(R.layout.mdr_video_frag_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCoverBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.btn_bullet;
      ImageView btnBullet = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet == null) {
        break missingId;
      }

      id = R.id.fl_close;
      ImageView flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      // The root is cast, not looked up. A missing btn_bullet or fl_close is reported before a
      // root of another class fails here with ClassCastException.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

      id = R.id.frag_control;
      FragmentContainerView fragControl = ViewBindings.findChildViewById(rootView, id);
      if (fragControl == null) {
        break missingId;
      }

      id = R.id.iv_play_loading;
      AssetsSVGAImageView ivPlayLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayLoading == null) {
        break missingId;
      }

      id = R.id.tv_input;
      RTextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      // containerRoot fills both the rootView and container parameters.
      return new VideoCoverBinding(containerRoot, btnBullet, flClose, containerRoot,
          fragControl, ivPlayLoading, tvInput);
    }
    // The exception names the package:type/entry form of the id held when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
