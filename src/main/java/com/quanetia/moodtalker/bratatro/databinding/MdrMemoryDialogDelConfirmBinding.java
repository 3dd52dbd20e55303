/*
 * Binds the delete-confirm dialog: cancel and delete TextViews and an AssetsSVGAImageView under a
 * ConstraintLayout root. Both inflate overloads end in bind, which resolves the three children by
 * id and throws NullPointerException naming the first one not found, so callers never hold a
 * partial binding.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Binds mdr_memory_dialog_del_confirm: the pet, cancel and delete.
 */
public final class MdrMemoryDialogDelConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final AssetsSVGAImageView ivTalker;

  private MdrMemoryDialogDelConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnDelete, @NonNull AssetsSVGAImageView ivTalker) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.ivTalker = ivTalker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMemoryDialogDelConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a standalone tree with no parent, so the root gets no layout params from a container
    // until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMemoryDialogDelConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_memory_dialog_del_confirm, parent, false);
    // Attaching here instead of inside inflate keeps the returned view the layout root. parent
    // must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMemoryDialogDelConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order btn_cancel, btn_delete, iv_talker. If both btn_delete and iv_talker are
    // missing, only btn_delete is reported, because the first break ends the block.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_talker;
      AssetsSVGAImageView ivTalker = ViewBindings.findChildViewById(rootView, id);
      if (ivTalker == null) {
        break missingId;
      }

      return new MdrMemoryDialogDelConfirmBinding((ConstraintLayout) rootView, btnCancel, btnDelete, ivTalker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
