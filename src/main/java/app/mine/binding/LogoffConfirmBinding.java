/*
 * Binds the logoff confirmation layout: a Button to cancel, an AppCompatTextView to confirm, a
 * description and a title. bind finds these four children by id in that order, and the root is
 * typed as RConstraintLayout. When any of them is absent, bind stops at it and throws an exception
 * that carries its resource name, so a binding is never built from only some of the views.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanetia.moodtalker.mine.R;
import com.ruffian.library.widget.RConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LogoffConfirmBinding implements ViewBinding {
  /**
   * Kept as RConstraintLayout so getRoot returns that type; it is the same view passed to bind.
   */
  @NonNull
  private final RConstraintLayout root;

  @NonNull
  public final Button btnLogoffCancel;

  @NonNull
  public final AppCompatTextView btnLogoffConfirm;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind once all four lookups have succeeded.
   */
  private LogoffConfirmBinding(@NonNull RConstraintLayout root, @NonNull Button btnLogoffCancel,
      @NonNull AppCompatTextView btnLogoffConfirm, @NonNull AppCompatTextView tvDesc,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.btnLogoffCancel = btnLogoffCancel;
    this.btnLogoffConfirm = btnLogoffConfirm;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so no layout params are taken from a container and nothing is
   * attached.
   */
  @NonNull
  public static LogoffConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calls the inflater with attachToRoot false and attaches manually; attachToParent true requires
   * a non-null parent, since addView is called on it.
   */
  @NonNull
  public static LogoffConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_mine_frag_logoff_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of checks is btn_logoff_cancel, btn_logoff_confirm, tv_desc, tv_title; a missing tv_desc
   * means the two buttons were found and the message names tv_desc.
   */
  @NonNull
  public static LogoffConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_logoff_cancel;
      Button btnLogoffCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoffCancel == null) {
        break missingId;
      }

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

      // The cast to RConstraintLayout runs only after every child check passes, so a root of
      // another type fails here.
      return new LogoffConfirmBinding((RConstraintLayout) rootView, btnLogoffCancel,
          btnLogoffConfirm, tvDesc, tvTitle);
    }
    // getResourceName turns id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
