/*
 * Binds the mdr_travel_dialog_develop layout: a ConstraintLayout root with two buttons and an
 * RView, each looked up by id. inflate creates the tree and forwards its root to bind. bind
 * returns a holder only after all three children are found, and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package app.travel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.ruffian.library.widget.RView;

public final class DialogDevelopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDevelop;

  @NonNull
  public final RView vBack;

  private DialogDevelopBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDevelop, @NonNull RView vBack) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDevelop = btnDevelop;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDevelopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDevelopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; passing true to the inflater would make it return
    // the parent instead of the root that bind needs.
    View root = inflater.inflate(R.layout.mdr_travel_dialog_develop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDevelopBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are absent: btn_cancel
      // before btn_develop before v_back.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_develop;
      Button btnDevelop = ViewBindings.findChildViewById(rootView, id);
      if (btnDevelop == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      return new DialogDevelopBinding((ConstraintLayout) rootView, btnCancel, btnDevelop, vBack);
    }
    // id still holds the id of the lookup that failed, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
