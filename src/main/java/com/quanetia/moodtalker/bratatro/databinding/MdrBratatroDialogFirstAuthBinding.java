/*
 * Gives typed access to the four child views of the inflated dialog layout, so callers avoid
 * repeated lookups. Both inflate overloads build the view tree and hand its root to bind. bind
 * resolves each child in a fixed order and either constructs the binding or throws naming the
 * first ID it could not find. getRoot then returns the same root view that bind received.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RView;

/**
 * Holds the views of layout mdr_bratatro_dialog_first_auth. bind sets every field once, and none
 * is null afterwards.
 */
public final class MdrBratatroDialogFirstAuthBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the View return type declared by
   * ViewBinding to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RView vBack;

  @NonNull
  public final RImageView vHeader;

  private MdrBratatroDialogFirstAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull RView vBack,
      @NonNull RImageView vHeader) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.vBack = vBack;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogFirstAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no LayoutParams from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogFirstAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater even when attachToParent is true. This way parent only supplies
    // LayoutParams, and the call returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_first_auth, parent, false);
    if (attachToParent) {
      // This path requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroDialogFirstAuthBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the ID of the missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches below rootView, and its result is cast to the declared type. A
      // view with this ID but another class therefore throws ClassCastException instead of being
      // reported as missing.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.v_header;
      RImageView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new MdrBratatroDialogFirstAuthBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirm, vBack, vHeader);
    }
    // getResourceName gives the package:type/entry form. For example, with btn_cancel present and
    // btn_confirm absent, the message ends in id/btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
