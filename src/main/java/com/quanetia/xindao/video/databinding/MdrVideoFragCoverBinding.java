/*
 * Wraps the mdr_video_frag_cover layout: a ConstraintLayout root containing two ImageViews, a
 * fragment container, an AssetsSVGAImageView and an RTextView. inflate creates the view tree, and
 * bind walks the five child ids in order. bind returns a binding only when every id resolves and
 * otherwise throws with the resource name of the first missing id. The root doubles as
 * flCoverContent, so that field and getRoot refer to the same view.
 */
package com.quanetia.xindao.video.databinding;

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

public final class MdrVideoFragCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBullet;

  @NonNull
  public final ImageView flClose;

  @NonNull
  public final ConstraintLayout flCoverContent;

  @NonNull
  public final FragmentContainerView fragControl;

  @NonNull
  public final AssetsSVGAImageView ivPlayLoading;

  @NonNull
  public final RTextView tvInput;

  private MdrVideoFragCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBullet, @NonNull ImageView flClose,
      @NonNull ConstraintLayout flCoverContent, @NonNull FragmentContainerView fragControl,
      @NonNull AssetsSVGAImageView ivPlayLoading, @NonNull RTextView tvInput) {
    this.rootView = rootView;
    this.btnBullet = btnBullet;
    this.flClose = flClose;
    this.flCoverContent = flCoverContent;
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
  public static MdrVideoFragCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrVideoFragCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false at inflate time and done by addView afterwards, so when
    // attachToParent is true the root is already in parent before bind runs; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.mdr_video_frag_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrVideoFragCoverBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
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

      // No lookup here: the root is cast and reused, so a root that is not a ConstraintLayout
      // fails with ClassCastException after btn_bullet and fl_close have been found.
      ConstraintLayout flCoverContent = (ConstraintLayout) rootView;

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
      // findChildViewById is generic, so its result is cast to RTextView at this assignment; a
      // tv_input view of a different class throws ClassCastException rather than being reported as
      // missing.
      RTextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      return new MdrVideoFragCoverBinding((ConstraintLayout) rootView, btnBullet, flClose,
          flCoverContent, fragControl, ivPlayLoading, tvInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
