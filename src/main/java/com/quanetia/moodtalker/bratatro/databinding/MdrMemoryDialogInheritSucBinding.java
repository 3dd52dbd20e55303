/*
 * Binds the mdr_memory_dialog_inherit_suc layout: inflate creates the views and hands the root to
 * bind. Bind requires btn_confirm, iv_bottom, iv_header and tv_title under the root and stores
 * them as final public fields beside the private root. Lookups run in that fixed order and stop at
 * the first absent id, so one call reports at most one missing view. The returned object only
 * holds references; it sets no listeners or content on the views.
 */
package com.quanetia.moodtalker.bratatro.databinding;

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

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RView;

public final class MdrMemoryDialogInheritSucBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RView ivBottom;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvTitle;

  private MdrMemoryDialogInheritSucBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull RView ivBottom, @NonNull ImageView ivHeader,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivBottom = ivBottom;
    this.ivHeader = ivHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMemoryDialogInheritSucBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so no parent layout params are applied and the caller must
    // attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMemoryDialogInheritSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; attaching, when asked,
    // happens in the next step through addView.
    View root = inflater.inflate(R.layout.mdr_memory_dialog_inherit_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMemoryDialogInheritSucBinding bind(@NonNull View rootView) {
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
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout, even after
      // all four children were found.
      return new MdrMemoryDialogInheritSucBinding((ConstraintLayout) rootView, btnConfirm, ivBottom,
          ivHeader, tvTitle);
    }
    // Example: with btn_confirm absent the block exits at its first check, id equals
    // R.id.btn_confirm, and the other three ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
