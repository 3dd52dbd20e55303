/*
 * Wraps the layout R.layout.mdr_vip_frag_psychology_video. inflate builds the view tree and hands
 * it to bind, which finds an ImageView with id cover and a TextureView with id video, then stores
 * them with the ConstraintLayout root in final fields. bind throws on the first absent id, so a
 * returned binding never holds a null view.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;

public final class MdrVipFragPsychologyVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextureView video;

  /**
   * Private; bind is its only caller and passes the root and both children after checking each for
   * null.
   */
  private MdrVipFragPsychologyVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cover, @NonNull TextureView video) {
    this.rootView = rootView;
    this.cover = cover;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrVipFragPsychologyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrVipFragPsychologyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. Attaching, when asked for, happens on the next
    // line, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.mdr_vip_frag_psychology_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrVipFragPsychologyVideoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.video;
      TextureView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a wrong root type surfaces as
      // ClassCastException instead of the missing-view message.
      return new MdrVipFragPsychologyVideoBinding((ConstraintLayout) rootView, cover, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
