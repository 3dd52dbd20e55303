/*
 * Gives typed, non-null access to the views of the mdr_moments_dialog_theater_pic layout. Either
 * inflate method builds the view tree and passes its root to bind. bind looks up seven child views
 * by id and throws a NullPointerException naming the first one it cannot find. Otherwise it
 * returns an immutable holder, and getRoot exposes the ConstraintLayout root.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.moodtalker.moments.story.AntiAliasFrameLayout;
import com.quanetia.xindao.feature.views.widgets.OutlineTextView;
import com.ruffian.library.widget.RConstraintLayout;

public final class MdrMomentsDialogTheaterPicBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the ConstraintLayout type rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RConstraintLayout descBg;

  @NonNull
  public final AppCompatTextView descLabel;

  @NonNull
  public final AntiAliasFrameLayout picBg;

  @NonNull
  public final ImageView picView;

  @NonNull
  public final FrameLayout titleBg;

  @NonNull
  public final OutlineTextView titleLabel;

  /**
   * Private, so bind is the only way to get an instance; by then every lookup has already returned
   * a view.
   */
  private MdrMomentsDialogTheaterPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull RConstraintLayout descBg,
      @NonNull AppCompatTextView descLabel, @NonNull AntiAliasFrameLayout picBg,
      @NonNull ImageView picView, @NonNull FrameLayout titleBg,
      @NonNull OutlineTextView titleLabel) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.descBg = descBg;
    this.descLabel = descLabel;
    this.picBg = picBg;
    this.picView = picView;
    this.titleBg = titleBg;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsDialogTheaterPicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no container LayoutParams and does not attach
    // it, so the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsDialogTheaterPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // forced off here because inflating with attach on would return the parent, not the layout
    // root that bind needs.
    View root = inflater.inflate(R.layout.mdr_moments_dialog_theater_pic, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsDialogTheaterPicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this labeled block. The constructor call at its end runs only
    // when all seven views exist; otherwise control reaches the throw with id still set to the
    // failed lookup.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none of them carries the id.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.descBg;
      RConstraintLayout descBg = ViewBindings.findChildViewById(rootView, id);
      if (descBg == null) {
        break missingId;
      }

      id = R.id.descLabel;
      AppCompatTextView descLabel = ViewBindings.findChildViewById(rootView, id);
      if (descLabel == null) {
        break missingId;
      }

      id = R.id.picBg;
      AntiAliasFrameLayout picBg = ViewBindings.findChildViewById(rootView, id);
      if (picBg == null) {
        break missingId;
      }

      id = R.id.picView;
      ImageView picView = ViewBindings.findChildViewById(rootView, id);
      if (picView == null) {
        break missingId;
      }

      id = R.id.titleBg;
      FrameLayout titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      OutlineTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException instead of the missing-view error.
      return new MdrMomentsDialogTheaterPicBinding((ConstraintLayout) rootView, btnClose, descBg,
          descLabel, picBg, picView, titleBg, titleLabel);
    }
    // getResourceName turns the numeric id into its full name in package:id/entry form, so the
    // message reads like …:id/picView. Lookups stop at the first miss, so only one name is
    // reported even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
