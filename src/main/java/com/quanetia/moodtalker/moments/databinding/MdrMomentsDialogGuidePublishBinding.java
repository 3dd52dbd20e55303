/*
 * Binds the layout R.layout.mdr_moments_dialog_guide_publish to its three required animation
 * views: one AssetsSVGAImageView and two PagAnimationView fields. inflate creates the tree and
 * calls bind. bind resolves each id, throws on the first one that is missing, and otherwise wraps
 * the views and the ConstraintLayout root in a binding whose fields never change.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.svga.PagAnimationView;

public final class MdrMomentsDialogGuidePublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiFinger;

  @NonNull
  public final PagAnimationView btnPublish;

  @NonNull
  public final PagAnimationView pavPop;

  private MdrMomentsDialogGuidePublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiFinger, @NonNull PagAnimationView btnPublish,
      @NonNull PagAnimationView pavPop) {
    this.rootView = rootView;
    this.asiFinger = asiFinger;
    this.btnPublish = btnPublish;
    this.pavPop = pavPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsDialogGuidePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsDialogGuidePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is added to parent afterwards and only on
    // request, so the returned binding always wraps the inflated root. A null parent with
    // attachToParent=true fails at addView.
    View root = inflater.inflate(R.layout.mdr_moments_dialog_guide_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsDialogGuidePublishBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.asi_finger;
      AssetsSVGAImageView asiFinger = ViewBindings.findChildViewById(rootView, id);
      if (asiFinger == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      PagAnimationView btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.pav_pop;
      PagAnimationView pavPop = ViewBindings.findChildViewById(rootView, id);
      if (pavPop == null) {
        break missingId;
      }

      // Both PagAnimationView arguments share a type, so their order must match the constructor,
      // or btnPublish and pavPop are silently swapped.
      return new MdrMomentsDialogGuidePublishBinding((ConstraintLayout) rootView, asiFinger,
          btnPublish, pavPop);
    }
    // id is the last lookup attempted. If asi_finger is missing, the message names asi_finger, and
    // btn_publish and pav_pop are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
