/*
 * Binds the layout R.layout.mdr_moments_dialog_error_pro to typed fields for its six required
 * child views, so callers use those fields instead of repeated findViewById calls. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each view by id, throws a
 * NullPointerException naming the first id it cannot find, and otherwise builds one instance whose
 * fields never change. bind can also be called on a tree inflated elsewhere, as long as its root
 * is a ConstraintLayout.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.ruffian.library.widget.RView;

public final class MdrMomentsDialogErrorProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RView vMenu;

  private MdrMomentsDialogErrorProBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLeft, @NonNull Button btnRight, @NonNull ImageView ivHeader,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull RView vMenu) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivHeader = ivHeader;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vMenu = vMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsDialogErrorProBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is not attached; the caller
    // must add getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsDialogErrorProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach=false lets the inflater size the root from the parent's layout
    // params while still returning the inflated root; attaching here would make inflate return
    // parent instead. attachToParent=true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.mdr_moments_dialog_error_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsDialogErrorProBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_menu;
      RView vMenu = ViewBindings.findChildViewById(rootView, id);
      if (vMenu == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MdrMomentsDialogErrorProBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          ivHeader, tvDesc, tvTitle, vMenu);
    }
    // id still holds the failed lookup: if only tv_desc is absent, the first three checks pass and
    // the message names tv_desc. Views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
