/*
 * Gives typed access to the photo group layout's five required children. inflate creates the tree
 * from R.layout.mdr_bratatro_frag_photo_group, optionally adds it to a parent, and passes the root
 * to bind. bind looks up each child by id in declaration order. It returns an instance only when
 * every lookup succeeds, and otherwise throws naming the first id it could not find.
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
import com.ruffian.library.widget.RImageView;

public final class MdrBratatroFragPhotoGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * In this layout fl_content is a FrameLayout; the same id is a ConstraintLayout in the group sum
   * layout, so each binding class assigns it to its own type.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLight;

  /**
   * ivPhoto is an RImageView, while the other image fields here are plain ImageView.
   */
  @NonNull
  public final RImageView ivPhoto;

  @NonNull
  public final ImageView ivTalker;

  /**
   * Private, so bind is the only way to get an instance, and every field it receives has already
   * been checked for null.
   */
  private MdrBratatroFragPhotoGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivBack, @NonNull ImageView ivLight,
      @NonNull RImageView ivPhoto, @NonNull ImageView ivTalker) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.ivLight = ivLight;
    this.ivPhoto = ivPhoto;
    this.ivTalker = ivTalker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragPhotoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragPhotoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is what bind receives; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_photo_group, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragPhotoGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run from fl_content to iv_talker; only the first missing id is reported, so further
    // gaps show up one at a time on later runs.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_talker;
      ImageView ivTalker = ViewBindings.findChildViewById(rootView, id);
      if (ivTalker == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example when bind
      // gets a descendant view instead of the layout root.
      return new MdrBratatroFragPhotoGroupBinding((ConstraintLayout) rootView, flContent, ivBack,
          ivLight, ivPhoto, ivTalker);
    }
    // Example: if fl_content, iv_back and iv_light are found but iv_photo is not, id is
    // R.id.iv_photo and the message ends with id/iv_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
