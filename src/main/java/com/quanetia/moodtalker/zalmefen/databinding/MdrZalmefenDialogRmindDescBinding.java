/*
 * Turns the mdr_zalmefen_dialog_rmind_desc layout into typed view references. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each required child by id
 * and either builds the binding or throws. Callers then use the public fields, and getRoot gives
 * the top ConstraintLayout to show.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.ruffian.library.widget.RView;

/**
 * Holds the views of mdr_zalmefen_dialog_rmind_desc. Instances exist only after bind has found every
 * view, so no field is ever null.
 */
public final class MdrZalmefenDialogRmindDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RView vBack;

  private MdrZalmefenDialogRmindDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull RecyclerView rvContent, @NonNull RView vBack) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvContent = rvContent;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenDialogRmindDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenDialogRmindDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it;
    // attaching is done in the next step. With attachToParent true, the parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.mdr_zalmefen_dialog_rmind_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenDialogRmindDescBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a missing child is reported before a
      // root that is not a ConstraintLayout fails with ClassCastException.
      return new MdrZalmefenDialogRmindDescBinding((ConstraintLayout) rootView, btnClose, rvContent,
          vBack);
    }
    // Example: if rv_content is absent, id still holds R.id.rv_content here, and getResourceName
    // gives its full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
