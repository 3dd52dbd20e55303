/*
 * Gives typed access to the photo egg layout, which has two required children: an ImageView and an
 * AssetsSVGAImageView. inflate creates the tree and passes its root to bind. bind returns an
 * instance only if both children exist, and otherwise throws naming the missing id.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class MdrBratatroFragPhotoEggBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlate;

  /**
   * An AssetsSVGAImageView; bind throws a ClassCastException if the view with this id is of
   * another class.
   */
  @NonNull
  public final AssetsSVGAImageView pavImagery;

  private MdrBratatroFragPhotoEggBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlate, @NonNull AssetsSVGAImageView pavImagery) {
    this.rootView = rootView;
    this.ivPlate = ivPlate;
    this.pavImagery = pavImagery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragPhotoEggBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragPhotoEggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's own root, not the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_photo_egg, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragPhotoEggBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // iv_plate is checked before pav_imagery; if both are missing, only iv_plate is reported.
    missingId: {
      id = R.id.iv_plate;
      ImageView ivPlate = ViewBindings.findChildViewById(rootView, id);
      if (ivPlate == null) {
        break missingId;
      }

      id = R.id.pav_imagery;
      AssetsSVGAImageView pavImagery = ViewBindings.findChildViewById(rootView, id);
      if (pavImagery == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new MdrBratatroFragPhotoEggBinding((ConstraintLayout) rootView, ivPlate, pavImagery);
    }
    // id holds the id of the lookup that failed, and getResourceName turns it into a name ending
    // in id/iv_plate or id/pav_imagery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
