/*
 * Binds the logout-confirm dialog layout, whose top view is an RConstraintLayout, to its cancel
 * and confirm text views, a title and an RView. bind checks the four ids in order and throws on
 * the first one absent, so a returned instance has every field set; inflate only creates the tree
 * and calls bind.
 */
package com.quanetia.moodtalker.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.mine.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RView;

public final class MdrMineDialogLogoutConfirmBinding implements ViewBinding {
  /**
   * Typed RConstraintLayout, unlike the roots of the other dialogs here; bind casts to it, so a
   * plain ConstraintLayout at the top of the layout would throw ClassCastException.
   */
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RView vLine;

  private MdrMineDialogLogoutConfirmBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull TextView tvTitle, @NonNull RView vLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMineDialogLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMineDialogLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root, not the parent, is returned; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.mdr_mine_dialog_logout_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMineDialogLogoutConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order btn_cancel, btn_confirm, tv_title, v_line decides which id is named when several
    // are absent.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      RView vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new MdrMineDialogLogoutConfirmBinding((RConstraintLayout) rootView, btnCancel,
          btnConfirm, tvTitle, vLine);
    }
    // Only a break reaches here, and id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
