/*
 * Binds the three required child views of a dialog layout that holds two buttons and an RView.
 * inflate creates the root without attaching it, optionally adds it to a parent, then hands it to
 * bind. bind resolves btn_cancel, btn_develop and v_back in that order and builds the holder only
 * when all three are found; otherwise it throws with the resource name of the missing id.
 */
package com.quanetia.moodtalker.travel.databinding;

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

public final class MdrTravelDialogDevelopBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDevelop;

  @NonNull
  public final RView vBack;

  private MdrTravelDialogDevelopBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnDevelop, @NonNull RView vBack) {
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

  /**
   * A null parent means no layout params are generated for the root, so the container that later
   * adds it falls back to its own default params.
   */
  @NonNull
  public static MdrTravelDialogDevelopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTravelDialogDevelopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_travel_dialog_develop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTravelDialogDevelopBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // For example, if btn_develop is absent, btnCancel is found, id then becomes the btn_develop
    // id, the break skips the return, and the message carries that id's full resource name.
    missingId: {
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

      return new MdrTravelDialogDevelopBinding((ConstraintLayout) rootView, btnCancel, btnDevelop,
          vBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
