/*
 * Wraps an inflated mdr_zalmefen_frag_rmind_rate tree and exposes an ImageView, a TextView and a
 * WaveLoadingView from the app's widget package. Construction always goes through bind, reached
 * either directly or from inflate after the tree is built and optionally added to a parent. Bind
 * throws if any of the three children is absent.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.moodtalker.zalmefen.widget.WaveLoadingView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the mdr_zalmefen_frag_rmind_rate layout, holding the three required children.
 */
public final class RmindRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivMat;

  /**
   * Declared as TextView, so the view under the id progress must be a TextView or subclass.
   */
  @NonNull
  public final TextView progress;

  @NonNull
  public final WaveLoadingView wave;

  private RmindRateBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivMat,
      @NonNull TextView progress, @NonNull WaveLoadingView wave) {
    this.root = root;
    this.ivMat = ivMat;
    this.progress = progress;
    this.wave = wave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RmindRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmindRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_rate, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmindRateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out to the throw below with id still holding the missing view's id.
    missingId: {
      id = R.id.iv_mat;
      ImageView ivMat = ViewBindings.findChildViewById(rootView, id);
      if (ivMat == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.wave;
      WaveLoadingView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new RmindRateBinding((ConstraintLayout) rootView, ivMat, progress, wave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
