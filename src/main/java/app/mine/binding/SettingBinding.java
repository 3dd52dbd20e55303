/*
 * Binds the mdr_mine_act_setting layout, exposing a logout RTextView, two TextImageSizeView rows
 * for notify and security, a back icon, a notification SwitchCompat and three text views. inflate
 * builds the views and bind resolves all eight IDs in a fixed order, throwing on the first one
 * missing, so every field of a built binding is non-null.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.mine.R;
import com.quanetia.widgets.text.TextImageSizeView;
import com.ruffian.library.widget.RTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Field names differ from the IDs: logoutButton is btn_logout, notifyItem is item_notify,
   * securityItem is item_security.
   */
  @NonNull
  public final RTextView logoutButton;

  @NonNull
  public final TextImageSizeView notifyItem;

  @NonNull
  public final TextImageSizeView securityItem;

  @NonNull
  public final ImageView back;

  /**
   * Bound to switch_notify; this class never reads or sets its checked state.
   */
  @NonNull
  public final SwitchCompat notifySwitch;

  @NonNull
  public final TextView personal;

  @NonNull
  public final TextView refshare;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which passes only non-null views.
   */
  private SettingBinding(@NonNull ConstraintLayout root, @NonNull RTextView logoutButton,
      @NonNull TextImageSizeView notifyItem, @NonNull TextImageSizeView securityItem, @NonNull ImageView back,
      @NonNull SwitchCompat notifySwitch, @NonNull TextView personal, @NonNull TextView refshare,
      @NonNull TextView title) {
    this.root = root;
    this.logoutButton = logoutButton;
    this.notifyItem = notifyItem;
    this.securityItem = securityItem;
    this.back = back;
    this.notifySwitch = notifySwitch;
    this.personal = personal;
    this.refshare = refshare;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false makes inflate return the layout's own root, which bind casts; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.mdr_mine_act_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be named in the error.
    int id;
    // Eight lookups run in the order of the fields; a layout missing both switch_notify and
    // tv_title reports switch_notify, because the block exits at the first null.
    missingId: {
      id = R.id.btn_logout;
      RTextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.item_notify;
      TextImageSizeView notifyItem = ViewBindings.findChildViewById(rootView, id);
      if (notifyItem == null) {
        break missingId;
      }

      id = R.id.item_security;
      TextImageSizeView securityItem = ViewBindings.findChildViewById(rootView, id);
      if (securityItem == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.switch_notify;
      SwitchCompat notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.tv_personal;
      TextView personal = ViewBindings.findChildViewById(rootView, id);
      if (personal == null) {
        break missingId;
      }

      id = R.id.tv_refshare;
      TextView refshare = ViewBindings.findChildViewById(rootView, id);
      if (refshare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SettingBinding((ConstraintLayout) rootView, logoutButton, notifyItem,
          securityItem, back, notifySwitch, personal, refshare, title);
    }
    // getResourceName resolves the integer id to its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
