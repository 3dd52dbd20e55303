/*
 * Binds the mdr_vip_dialog_expired layout, which holds two buttons, a header ImageView, title and
 * description texts and a bottom RView. inflate creates the tree and hands the root to bind, which
 * looks up six IDs beneath the root in field order and wraps them, with the root, in a holder
 * whose fields are final.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MdrVipDialogExpiredBinding implements ViewBinding {
  
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RView vBottom;

  private MdrVipDialogExpiredBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnRecharge, @NonNull ImageView ivHeader, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull RView vBottom) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRecharge = btnRecharge;
    this.ivHeader = ivHeader;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vBottom = vBottom;
  }

  
  @NonNull
  public static MdrVipDialogExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static MdrVipDialogExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout parameters. If attachToParent is
    // true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.mdr_vip_dialog_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static MdrVipDialogExpiredBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If btn_recharge is absent, id still holds R.id.btn_recharge when the block breaks, so the
    // message names btn_recharge and iv_header onward is never searched.
    missingId: {
      id = R.id.btn_cancel;
      // Only the root's direct children and their descendants are searched. A root that is not a
      // ViewGroup yields null at once, so the error reports btn_cancel.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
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

      id = R.id.v_bottom;
      RView vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a wrong root type raises ClassCastException only
      // after every child has been found.
      return new MdrVipDialogExpiredBinding((ConstraintLayout) rootView, btnCancel, btnRecharge,
          ivHeader, tvDesc, tvTitle, vBottom);
    }
    // getResourceName gives the full resource name of the last ID tried, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
