/*
 * Wraps the mdr_moments_dialog_theater_share layout in a holder with ten non-null child view
 * fields plus its ConstraintLayout root. inflate creates the view tree and defers to bind. bind
 * resolves each id in order and either returns the fully populated holder or throws a
 * NullPointerException carrying the resource name of the first absent view. The holder does no
 * further work; callers read its fields and getRoot.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.ruffian.library.widget.RFrameLayout;

public final class MdrMomentsDialogTheaterShareBinding implements ViewBinding {
  /**
   * Private, reached only via getRoot. The layout also contains a second ConstraintLayout,
   * phoneView, which is a separate child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * The FragmentContainerView is only looked up here. Placing a fragment in it is left to whoever
   * holds this binding.
   */
  @NonNull
  public final FragmentContainerView fragShare;

  @NonNull
  public final RFrameLayout imageContainer;

  @NonNull
  public final ImageView imageView;

  /**
   * Declared as View, so only the id has to match; the widget class in the layout is free.
   */
  @NonNull
  public final View outlineView;

  @NonNull
  public final ImageView phoneTitleView;

  @NonNull
  public final ConstraintLayout phoneView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView shareInnerView;

  @NonNull
  public final LinearLayout shareView;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private MdrMomentsDialogTheaterShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull FragmentContainerView fragShare,
      @NonNull RFrameLayout imageContainer, @NonNull ImageView imageView,
      @NonNull View outlineView, @NonNull ImageView phoneTitleView,
      @NonNull ConstraintLayout phoneView, @NonNull NestedScrollView scrollView,
      @NonNull ImageView shareInnerView, @NonNull LinearLayout shareView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.fragShare = fragShare;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
    this.outlineView = outlineView;
    this.phoneTitleView = phoneTitleView;
    this.phoneView = phoneView;
    this.scrollView = scrollView;
    this.shareInnerView = shareInnerView;
    this.shareView = shareView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsDialogTheaterShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller owns placing getRoot into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsDialogTheaterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflater returns the layout root; the parent
    // argument only supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.mdr_moments_dialog_theater_share, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsDialogTheaterShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving the block by break skips the return and lands on the throw below. The return
    // therefore runs only when btnClose through shareView were all found.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.fragShare;
      // findChildViewById looks only at the views inside rootView and yields null when the id is
      // not there.
      FragmentContainerView fragShare = ViewBindings.findChildViewById(rootView, id);
      if (fragShare == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      RFrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.outlineView;
      View outlineView = ViewBindings.findChildViewById(rootView, id);
      if (outlineView == null) {
        break missingId;
      }

      id = R.id.phoneTitleView;
      ImageView phoneTitleView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitleView == null) {
        break missingId;
      }

      id = R.id.phoneView;
      ConstraintLayout phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shareInnerView;
      ImageView shareInnerView = ViewBindings.findChildViewById(rootView, id);
      if (shareInnerView == null) {
        break missingId;
      }

      id = R.id.shareView;
      LinearLayout shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout; a different root class raises
      // ClassCastException here.
      return new MdrMomentsDialogTheaterShareBinding((ConstraintLayout) rootView, btnClose,
          fragShare, imageContainer, imageView, outlineView, phoneTitleView, phoneView, scrollView,
          shareInnerView, shareView);
    }
    // Converts the last id tried into its full resource name for the message, for example
    // …:id/fragShare when that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
