/*
 * Binds the sticker dialog layout: an RConstraintLayout root with a confirm Button, a LinearLayout
 * llLists and two RecyclerViews, rvFrame and rvSticker. Both inflate overloads end in bind. bind
 * looks up the four children in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class MdrTestDialogStickerBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout llLists;

  /**
   * rvFrame and rvSticker share one type, so only their ids tell them apart; swapping their
   * lookups in bind would mix them up without any error.
   */
  @NonNull
  public final RecyclerView rvFrame;

  @NonNull
  public final RecyclerView rvSticker;

  private MdrTestDialogStickerBinding(@NonNull RConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull LinearLayout llLists, @NonNull RecyclerView rvFrame,
      @NonNull RecyclerView rvSticker) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.llLists = llLists;
    this.rvFrame = rvFrame;
    this.rvSticker = rvSticker;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTestDialogStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTestDialogStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from returning the parent, so bind receives the dialog's own root
    // while still getting layout params from parent.
    View root = inflater.inflate(R.layout.mdr_test_dialog_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTestDialogStickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run btnConfirm, llLists, rvFrame, rvSticker. If both lists were missing, only
    // R.id.rvFrame would be reported, because the block exits at the first miss.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.llLists;
      LinearLayout llLists = ViewBindings.findChildViewById(rootView, id);
      if (llLists == null) {
        break missingId;
      }

      id = R.id.rvFrame;
      RecyclerView rvFrame = ViewBindings.findChildViewById(rootView, id);
      if (rvFrame == null) {
        break missingId;
      }

      id = R.id.rvSticker;
      RecyclerView rvSticker = ViewBindings.findChildViewById(rootView, id);
      if (rvSticker == null) {
        break missingId;
      }

      // The root must be an RConstraintLayout or this cast throws ClassCastException.
      return new MdrTestDialogStickerBinding((RConstraintLayout) rootView, btnConfirm, llLists,
          rvFrame, rvSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
