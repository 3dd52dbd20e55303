/*
 * Inflates the layout mdr_bratatro_dialog_skin_select and keeps typed references to a Button, a
 * RecyclerView and a TextView below its ConstraintLayout root. Both inflate overloads hand the
 * root to bind, which finds the three views by id and throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class SkinSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RecyclerView rvSkins;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once all three views are found, so every public field is non-null.
   */
  private SkinSelectBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull RecyclerView rvSkins, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rvSkins = rvSkins;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, comes back; a parent is then
    // required only when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_skin_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Checked in the order btn_confirm, rv_skins, tv_title: if the button is missing, the
    // RecyclerView and TextView are never looked up and btn_confirm is the id reported.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rv_skins;
      RecyclerView rvSkins = ViewBindings.findChildViewById(rootView, id);
      if (rvSkins == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SkinSelectBinding((ConstraintLayout) rootView, btnConfirm, rvSkins, tvTitle);
    }
    // The resource name has the package:type/entry form, so the message ends with, for example,
    // :id/rv_skins.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
