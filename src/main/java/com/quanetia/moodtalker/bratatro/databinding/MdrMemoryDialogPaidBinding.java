/*
 * Binds the mdr_memory_dialog_paid layout: inflate builds the views, and bind requires five
 * children under the root: btn_confirm, iv_bottom, iv_header, tv_desc and tv_title. The private
 * constructor stores them with the root in final fields. The lookups run in that order and the
 * first null ends the labelled block, leaving its id for the error message. Each child's Java type
 * comes from the variable it is assigned to, so ivHeader must be an RImageView and ivBottom an
 * RView in the layout.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RView;

public final class MdrMemoryDialogPaidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RView ivBottom;

  @NonNull
  public final RImageView ivHeader;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private MdrMemoryDialogPaidBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull RView ivBottom, @NonNull RImageView ivHeader,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivBottom = ivBottom;
    this.ivHeader = ivHeader;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMemoryDialogPaidBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it detached; only the three-argument overload can
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMemoryDialogPaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so this call returns it rather than parent; attaching is done
    // separately below when requested.
    View root = inflater.inflate(R.layout.mdr_memory_dialog_paid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMemoryDialogPaidBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      RView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_header;
      // The generic lookup casts its result to RImageView at this assignment, so a view of another
      // class at iv_header throws ClassCastException instead of returning null.
      RImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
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

      return new MdrMemoryDialogPaidBinding((ConstraintLayout) rootView, btnConfirm, ivBottom,
          ivHeader, tvDesc, tvTitle);
    }
    // Example: with tv_desc absent and the first three found, id holds R.id.tv_desc, and tv_title
    // is not checked before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
