/*
 * Gives typed access to the views of the camera screen layout. inflate builds the tree from
 * R.layout.mdr_bratatro_frag_photo_camera, adds it to a parent if asked, and passes the root to
 * bind. bind finds six children by id, in the order the fields are declared. It either returns an
 * instance holding all six or throws, naming the first id it could not find. Nothing in an
 * instance can be reassigned, and callers reach the views through getRoot and the public final
 * fields.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrBratatroFragPhotoCameraBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as ViewBinding requires; it is the same object that bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAuth;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ImageView ivShoot;

  @NonNull
  public final LinearLayout llPermission;

  /**
   * A CameraX PreviewView; bind will not build an instance without it, so it is never null on a
   * returned binding.
   */
  @NonNull
  public final PreviewView vPreview;

  private MdrBratatroFragPhotoCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAuth, @NonNull ImageView ivAlbum, @NonNull ImageView ivRotate,
      @NonNull ImageView ivShoot, @NonNull LinearLayout llPermission,
      @NonNull PreviewView vPreview) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.ivAlbum = ivAlbum;
    this.ivRotate = ivRotate;
    this.ivShoot = ivShoot;
    this.llPermission = llPermission;
    this.vPreview = vPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragPhotoCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragPhotoCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the new root rather than the parent,
    // while parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_photo_camera, parent, false);
    // Asking for attachment with a null parent makes addView throw a NullPointerException, so a
    // parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragPhotoCameraBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_auth;
      Button btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.iv_shoot;
      ImageView ivShoot = ViewBindings.findChildViewById(rootView, id);
      if (ivShoot == null) {
        break missingId;
      }

      id = R.id.ll_permission;
      LinearLayout llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }

      id = R.id.v_preview;
      PreviewView vPreview = ViewBindings.findChildViewById(rootView, id);
      if (vPreview == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example when bind is
      // given a child view instead of this layout's root.
      return new MdrBratatroFragPhotoCameraBinding((ConstraintLayout) rootView, btnAuth, ivAlbum,
          ivRotate, ivShoot, llPermission, vPreview);
    }
    // id still holds the value set just before the failing break: if iv_rotate is absent, id is
    // R.id.iv_rotate and the message ends with a name of the form package:id/iv_rotate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
