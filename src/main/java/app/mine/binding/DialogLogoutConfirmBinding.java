/*
 * Binds the logout confirmation dialog layout, whose root is an RConstraintLayout, not a plain
 * ConstraintLayout. Its four children, two AppCompatTextView buttons, a title TextView and an
 * RView line, are looked up by bind in that order. The binding is built only after all four are
 * found; otherwise bind throws an exception naming the first id that was absent.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanetia.moodtalker.mine.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLogoutConfirmBinding implements ViewBinding {
  /**
   * Declared as RConstraintLayout so getRoot can return that narrower type instead of View.
   */
  @NonNull
  private final RConstraintLayout root;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RView vLine;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private DialogLogoutConfirmBinding(@NonNull RConstraintLayout root,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull TextView tvTitle, @NonNull RView vLine) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return root;
  }

  /**
   * No parent is used, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static DialogLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false is always passed to the inflater; attaching, if requested, happens through
   * parent.addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_mine_dialog_logout_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btn_cancel, btn_confirm, tv_title, v_line; if btn_confirm is absent, only
   * btn_cancel was resolved and the exception names btn_confirm.
   */
  @NonNull
  public static DialogLogoutConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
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

      // The root is cast to RConstraintLayout only here, after every child check passes.
      return new DialogLogoutConfirmBinding((RConstraintLayout) rootView, btnCancel, btnConfirm,
          tvTitle, vLine);
    }
    // The message carries the resource name for id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
