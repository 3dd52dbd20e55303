/*
 * Gives typed access to the twelve child views of the photo edit layout. Either inflate method
 * creates the view tree and hands its root to bind, which finds every child by id in declaration
 * order. bind returns an instance only when all twelve are present; otherwise it throws, naming
 * the first missing id. Several fields use the RTextView, RConstraintLayout, RFrameLayout,
 * RImageView and RView widgets from com.ruffian.library. Each one must be declared with that exact
 * class in the layout, or the assignment in bind fails.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class MdrBratatroFragPhotoEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * btnError and btnSend are RTextView, not Button; code that treats them as buttons gets only
   * what TextView and that library class provide.
   */
  @NonNull
  public final RTextView btnError;

  @NonNull
  public final RTextView btnSend;

  /**
   * clsError is a plain ConstraintLayout, while clsPanel just below is an RConstraintLayout; the
   * layout must keep that split for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout clsError;

  @NonNull
  public final RConstraintLayout clsPanel;

  /**
   * An AppCompatEditText, so getText returns an Editable that may be null, not a String.
   */
  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final RFrameLayout flAdd;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RImageView ivImage;

  @NonNull
  public final TextView tvError;

  /**
   * Typed as an RView, a bare view with no child views or text of its own.
   */
  @NonNull
  public final RView vLoading;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all twelve
   * lookups have succeeded.
   */
  private MdrBratatroFragPhotoEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull RTextView btnError, @NonNull RTextView btnSend,
      @NonNull ConstraintLayout clsError, @NonNull RConstraintLayout clsPanel,
      @NonNull AppCompatEditText etContent, @NonNull RFrameLayout flAdd,
      @NonNull FrameLayout flImage, @NonNull ImageView ivClose, @NonNull RImageView ivImage,
      @NonNull TextView tvError, @NonNull RView vLoading) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnError = btnError;
    this.btnSend = btnSend;
    this.clsError = clsError;
    this.clsPanel = clsPanel;
    this.etContent = etContent;
    this.flAdd = flAdd;
    this.flImage = flImage;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.tvError = tvError;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragPhotoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is always this layout's root, which
    // bind needs; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_photo_edit, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragPhotoEditBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break out of this labeled block skips the return and goes to the throw below, with id set
    // to the lookup that failed.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_error;
      RTextView btnError = ViewBindings.findChildViewById(rootView, id);
      if (btnError == null) {
        break missingId;
      }

      id = R.id.btn_send;
      RTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cls_error;
      ConstraintLayout clsError = ViewBindings.findChildViewById(rootView, id);
      if (clsError == null) {
        break missingId;
      }

      id = R.id.cls_panel;
      RConstraintLayout clsPanel = ViewBindings.findChildViewById(rootView, id);
      if (clsPanel == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_add;
      RFrameLayout flAdd = ViewBindings.findChildViewById(rootView, id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.fl_image;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.v_loading;
      RView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other root makes this cast throw
      // ClassCastException before the constructor runs.
      return new MdrBratatroFragPhotoEditBinding((ConstraintLayout) rootView, btnBack, btnError,
          btnSend, clsError, clsPanel, etContent, flAdd, flImage, ivClose, ivImage, tvError,
          vLoading);
    }
    // Example: if every view through fl_image is found but iv_close is not, id is R.id.iv_close
    // and the exception text ends in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
