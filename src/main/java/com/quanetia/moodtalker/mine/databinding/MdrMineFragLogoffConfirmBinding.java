/*
 * Binds the mdr_mine_frag_logoff_confirm layout: a cancel Button, a confirm view, a description
 * and a title. Unlike most of the other bindings, the root here is an RConstraintLayout, so
 * getRoot returns that type. inflate creates the tree and bind resolves the four children,
 * throwing on the first absent one.
 */
package com.quanetia.moodtalker.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.mine.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class MdrMineFragLogoffConfirmBinding implements ViewBinding {
  /**
   * bind casts the given view to RConstraintLayout, so a tree whose root is a plain
   * ConstraintLayout fails to bind.
   */
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final Button btnLogoffCancel;

  @NonNull
  public final AppCompatTextView btnLogoffConfirm;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private MdrMineFragLogoffConfirmBinding(@NonNull RConstraintLayout rootView,
      @NonNull Button btnLogoffCancel, @NonNull AppCompatTextView btnLogoffConfirm,
      @NonNull AppCompatTextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLogoffCancel = btnLogoffCancel;
    this.btnLogoffConfirm = btnLogoffConfirm;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMineFragLogoffConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMineFragLogoffConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself for bind; attaching, if asked for, is
    // done separately below.
    View root = inflater.inflate(R.layout.mdr_mine_frag_logoff_confirm, parent, false);
    // When attachToParent is true, parent must not be null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMineFragLogoffConfirmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_logoff_cancel;
      Button btnLogoffCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoffCancel == null) {
        break missingId;
      }

      // btn_logoff_confirm is read as an AppCompatTextView, not a Button; a view of another type
      // under this id throws ClassCastException on assignment.
      id = R.id.btn_logoff_confirm;
      AppCompatTextView btnLogoffConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoffConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every field of the result is non-null.
      return new MdrMineFragLogoffConfirmBinding((RConstraintLayout) rootView, btnLogoffCancel,
          btnLogoffConfirm, tvDesc, tvTitle);
    }
    // Builds the error from the resource name of the id that failed, for example one ending in
    // id/tv_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
