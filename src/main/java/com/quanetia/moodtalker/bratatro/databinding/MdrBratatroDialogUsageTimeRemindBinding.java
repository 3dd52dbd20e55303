/*
 * Binds the usage-time reminder dialog layout to five typed view fields plus its root. Callers
 * either inflate the layout through this class or pass an inflated root to bind. bind finds the
 * views in a fixed order and either builds the binding or throws a NullPointerException that names
 * the first id it could not find.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.text.ThinBoldTextView;
import com.ruffian.library.widget.RConstraintLayout;

public final class MdrBratatroDialogUsageTimeRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RConstraintLayout clContent;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final ThinBoldTextView tvTitle;

  /**
   * Reached only from bind once every view has been found.
   */
  private MdrBratatroDialogUsageTimeRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull RConstraintLayout clContent, @NonNull ImageView ivHeader,
      @NonNull AppCompatTextView tvDes, @NonNull ThinBoldTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clContent = clContent;
    this.ivHeader = ivHeader;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogUsageTimeRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogUsageTimeRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned; the optional addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_usage_time_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroDialogUsageTimeRemindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids in this layout are camelCase, so the R.id names match the field names exactly.
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.clContent;
      RConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // tvDes is typed as AppCompatTextView; the view with this id must be that class or a
      // subclass, or the assignment fails with ClassCastException.
      id = R.id.tvDes;
      AppCompatTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ThinBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which is the type getRoot returns.
      return new MdrBratatroDialogUsageTimeRemindBinding((ConstraintLayout) rootView, btnConfirm,
          clContent, ivHeader, tvDes, tvTitle);
    }
    // id still holds the last id tried, for example R.id.tvDes if the first three were found, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
