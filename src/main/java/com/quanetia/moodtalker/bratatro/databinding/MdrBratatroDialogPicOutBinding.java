/*
 * Wraps the mdr_bratatro_dialog_pic_out layout in a holder with typed fields for its
 * ConstraintLayout root, two buttons, a header image and an RView. inflate creates the tree and
 * passes it to bind, which resolves btn_left, btn_right, iv_header and v_menu in turn. If all four
 * are found, it builds the binding; otherwise it throws, naming the first absent id.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RView;

public final class MdrBratatroDialogPicOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final RView vMenu;

  private MdrBratatroDialogPicOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLeft, @NonNull Button btnRight, @NonNull ImageView ivHeader,
      @NonNull RView vMenu) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivHeader = ivHeader;
    this.vMenu = vMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogPicOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogPicOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root; a parent, when
    // given, is used only for its layout params until the explicit addView.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_pic_out, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroDialogPicOutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The order of the four checks decides the reported id: if iv_header and v_menu are both
    // absent, iv_header is named.
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.v_menu;
      RView vMenu = ViewBindings.findChildViewById(rootView, id);
      if (vMenu == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout; another root type throws a ClassCastException
      // after the lookups pass.
      return new MdrBratatroDialogPicOutBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          ivHeader, vMenu);
    }
    // Reports the absent view by resource name, such as package:id/v_menu, not by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
