/*
 * Holds the mdr_blindbox_frag_result layout, rooted in a ConstraintLayout, with four typed
 * children: an animation view, a preview image, a result view and a FrameLayout. inflate makes the
 * root without attaching it, adds it to parent only on request, and passes it to bind. bind finds
 * the children in order and throws on the first one missing.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.dialog.HealingBlindBoxResultView;
import com.quanetia.widgets.svga.PagAnimationView;

public final class MdrBlindboxFragResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PagAnimationView pagAnimationView;

  @NonNull
  public final ImageView preImage;

  @NonNull
  public final HealingBlindBoxResultView resultView;

  @NonNull
  public final FrameLayout vFlyImage;

  private MdrBlindboxFragResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagAnimationView pagAnimationView, @NonNull ImageView preImage,
      @NonNull HealingBlindBoxResultView resultView, @NonNull FrameLayout vFlyImage) {
    this.rootView = rootView;
    this.pagAnimationView = pagAnimationView;
    this.preImage = preImage;
    this.resultView = resultView;
    this.vFlyImage = vFlyImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBlindboxFragResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBlindboxFragResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to supply layout params here; attachment is done explicitly below. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.mdr_blindbox_frag_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBlindboxFragResultBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id set to that view's ID. For example, if resultView is
    // absent, pagAnimationView and preImage were found, vFlyImage is never searched for, and the
    // message names resultView.
    missingId: {
      id = R.id.pagAnimationView;
      PagAnimationView pagAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (pagAnimationView == null) {
        break missingId;
      }

      id = R.id.preImage;
      ImageView preImage = ViewBindings.findChildViewById(rootView, id);
      if (preImage == null) {
        break missingId;
      }

      id = R.id.resultView;
      // The found view is cast to HealingBlindBoxResultView on assignment, so a view of another
      // class under this ID throws ClassCastException.
      HealingBlindBoxResultView resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.vFlyImage;
      FrameLayout vFlyImage = ViewBindings.findChildViewById(rootView, id);
      if (vFlyImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException
      // here.
      return new MdrBlindboxFragResultBinding((ConstraintLayout) rootView, pagAnimationView,
          preImage, resultView, vFlyImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
