/*
 * Binds mdr_zalmefen_frag_rmind_rate to three typed child fields plus its root. inflate creates
 * the detached tree and may add it to a parent, then bind looks up iv_mat, progress and wave in
 * that order. The object is built only if all three lookups succeed; otherwise bind throws a
 * NullPointerException naming the missing id, so no partly filled binding is ever returned.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.moodtalker.zalmefen.widget.WaveLoadingView;

/**
 * Typed references to the views of mdr_zalmefen_frag_rmind_rate; all three fields are never null.
 */
public final class MdrZalmefenFragRmindRateBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMat;

  @NonNull
  public final TextView progress;

  @NonNull
  public final WaveLoadingView wave;

  private MdrZalmefenFragRmindRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMat, @NonNull TextView progress, @NonNull WaveLoadingView wave) {
    this.rootView = rootView;
    this.ivMat = ivMat;
    this.progress = progress;
    this.wave = wave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragRmindRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the returned view is the layout root, never the parent, and
   * attaches it itself; a true flag with a null parent fails at addView.
   */
  @NonNull
  public static MdrZalmefenFragRmindRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks stop at the first null, so if both progress and wave are absent the message names only
   * progress.
   */
  @NonNull
  public static MdrZalmefenFragRmindRateBinding bind(@NonNull View rootView) {
    int id;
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

      // The cast requires the layout root to be a ConstraintLayout.
      return new MdrZalmefenFragRmindRateBinding((ConstraintLayout) rootView, ivMat, progress, wave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
