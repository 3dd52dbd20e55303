/*
 * Gives typed, non-null access to the ten child views of the unlock-progress dialog layout.
 * inflate builds the view tree from the layout resource and delegates to bind. bind looks up each
 * id in turn, stops at the first one that is absent and throws, naming it. Only a complete set of
 * views reaches the private constructor, so callers never have to null-check the fields.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.widget.UnlockTabView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RView;

/**
 * Bindings are immutable after construction; getRoot and the public fields are the whole
 * interface.
 */
public final class MdrBratatroDialogUnlockProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RConstraintLayout clsProgress;

  @NonNull
  public final FragmentContainerView fragContent;

  @NonNull
  public final ImageView ivRose;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout llTab1;

  @NonNull
  public final LinearLayout llTab2;

  /**
   * The two UnlockTabView fields are found by id exactly like the platform views; the cast to the
   * custom type comes from the generic return of findChildViewById.
   */
  @NonNull
  public final UnlockTabView utTab1;

  @NonNull
  public final UnlockTabView utTab2;

  @NonNull
  public final RView vProgress;

  /**
   * Only bind calls this, after every view has been found, so each parameter is non-null by the
   * time it is stored.
   */
  private MdrBratatroDialogUnlockProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull RConstraintLayout clsProgress,
      @NonNull FragmentContainerView fragContent, @NonNull ImageView ivRose,
      @NonNull ImageView ivStart, @NonNull LinearLayout llTab1, @NonNull LinearLayout llTab2,
      @NonNull UnlockTabView utTab1, @NonNull UnlockTabView utTab2, @NonNull RView vProgress) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clsProgress = clsProgress;
    this.fragContent = fragContent;
    this.ivRose = ivRose;
    this.ivStart = ivStart;
    this.llTab1 = llTab1;
    this.llTab2 = llTab2;
    this.utTab1 = utTab1;
    this.utTab2 = utTab2;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogUnlockProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogUnlockProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; attaching, if asked for, is done separately by addView so
    // the returned root stays the layout's root.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_unlock_progress, parent, false);
    // With attachToParent true the parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroDialogUnlockProgressBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it holds the id that could not be found.
    int id;
    // A null from any lookup jumps past the return to the exception below, so later ids are never
    // searched once one is missing.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cls_progress;
      RConstraintLayout clsProgress = ViewBindings.findChildViewById(rootView, id);
      if (clsProgress == null) {
        break missingId;
      }

      id = R.id.frag_content;
      FragmentContainerView fragContent = ViewBindings.findChildViewById(rootView, id);
      if (fragContent == null) {
        break missingId;
      }

      id = R.id.iv_rose;
      ImageView ivRose = ViewBindings.findChildViewById(rootView, id);
      if (ivRose == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.ll_tab1;
      LinearLayout llTab1 = ViewBindings.findChildViewById(rootView, id);
      if (llTab1 == null) {
        break missingId;
      }

      id = R.id.ll_tab2;
      LinearLayout llTab2 = ViewBindings.findChildViewById(rootView, id);
      if (llTab2 == null) {
        break missingId;
      }

      id = R.id.ut_tab1;
      UnlockTabView utTab1 = ViewBindings.findChildViewById(rootView, id);
      if (utTab1 == null) {
        break missingId;
      }

      id = R.id.ut_tab2;
      UnlockTabView utTab2 = ViewBindings.findChildViewById(rootView, id);
      if (utTab2 == null) {
        break missingId;
      }

      id = R.id.v_progress;
      RView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MdrBratatroDialogUnlockProgressBinding((ConstraintLayout) rootView, btnClose,
          clsProgress, fragContent, ivRose, ivStart, llTab1, llTab2, utTab1, utTab2, vProgress);
    }
    // Converts the numeric id into its full resource name so the exception message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
