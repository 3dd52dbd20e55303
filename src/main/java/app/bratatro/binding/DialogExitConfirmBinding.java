/*
 * Binds the views of layout mdr_bratatro_dialog_exit_confirm, which has two buttons, a header
 * image, two texts and a backing view. The inflate methods create the tree and pass its root to
 * bind. bind resolves all six children by id in a fixed order and stops at the first one it cannot
 * find. The resulting object keeps every view in a public final field that is set once and never
 * reassigned.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RView;

public final class DialogExitConfirmBinding implements ViewBinding {
  /**
   * Root of the dialog tree; getRoot returns this same instance on each call.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnLeave;

  @NonNull
  public final RImageView ivHeader;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final RView vBack;

  private DialogExitConfirmBinding(@NonNull ConstraintLayout root, @NonNull Button btnCancel,
      @NonNull Button btnLeave, @NonNull RImageView ivHeader, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle, @NonNull RView vBack) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnLeave = btnLeave;
    this.ivHeader = ivHeader;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogExitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it; the false keeps the
    // inflater from attaching it.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_exit_confirm, parent, false);
    if (attachToParent) {
      // Attaching after inflation lets bind always receive the dialog root, not the parent; a null
      // parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if both btn_cancel and btn_leave are absent the error names
      // btn_cancel.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_leave;
      Button btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.iv_header;
      RImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      // Both buttons are required; a layout variant with only one of them cannot be bound by this
      // class.
      return new DialogExitConfirmBinding((ConstraintLayout) rootView, btnCancel, btnLeave, ivHeader,
          tvDesc, tvTitle, vBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a missing view, so
    // callers catching it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
