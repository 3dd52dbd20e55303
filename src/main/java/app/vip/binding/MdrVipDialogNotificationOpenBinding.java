/*
 * Binds the mdr_vip_dialog_notification_open layout, which holds open and refuse buttons, an
 * RImageView header, a title text and a bottom RView. inflate builds the tree and delegates to
 * bind, which resolves five IDs beneath the root in order and throws NullPointerException naming
 * the first one that is absent.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MdrVipDialogNotificationOpenBinding implements ViewBinding {
  
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final Button btnRefuse;

  @NonNull
  public final RImageView ivHeader;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RView vBottom;

  private MdrVipDialogNotificationOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOpen, @NonNull Button btnRefuse, @NonNull RImageView ivHeader,
      @NonNull TextView tvTitle, @NonNull RView vBottom) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.btnRefuse = btnRefuse;
    this.ivHeader = ivHeader;
    this.tvTitle = tvTitle;
    this.vBottom = vBottom;
  }

  
  @NonNull
  public static MdrVipDialogNotificationOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static MdrVipDialogNotificationOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding the view to parent. It is added by hand
    // below only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.mdr_vip_dialog_notification_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static MdrVipDialogNotificationOpenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block sends every failed lookup to one shared error path, with id left at the ID
    // that failed.
    missingId: {
      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      Button btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.iv_header;
      // iv_header must resolve to an RImageView; a view of another class under that ID fails with
      // ClassCastException here rather than with a missing-ID error.
      RImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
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

      // The root is cast to ConstraintLayout only after all five lookups pass.
      return new MdrVipDialogNotificationOpenBinding((ConstraintLayout) rootView, btnOpen, btnRefuse,
          ivHeader, tvTitle, vBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance that was given to bind.
    return rootView;
  }

}
