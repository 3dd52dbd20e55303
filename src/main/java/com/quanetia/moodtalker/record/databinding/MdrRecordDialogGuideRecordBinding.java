/*
 * Gives typed access to the views of the mdr_record_dialog_guide_record layout through one object
 * with a final field per view. Either inflate overload builds the view tree, optionally adds it to
 * a parent, and passes its root to bind. bind looks up eight ids below that root in a fixed order
 * and hands the views to the private constructor. If any id is absent, bind throws a
 * NullPointerException naming it, so a binding never holds a null field.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.moodtalker.record.R;
import com.quanetia.xindao.feature.views.widgets.CommonRoundLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RView;

public final class MdrRecordDialogGuideRecordBinding implements ViewBinding {
  /**
   * Top of the inflated tree, the same view given to bind; kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RFrameLayout flProgress1;

  @NonNull
  public final RFrameLayout flProgress2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final CommonRoundLayout vDialog;

  @NonNull
  public final RView vProgress1;

  @NonNull
  public final RView vProgress2;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private MdrRecordDialogGuideRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RFrameLayout flProgress1, @NonNull RFrameLayout flProgress2,
      @NonNull ImageView ivClose, @NonNull LinearLayout llIndicator,
      @NonNull CommonRoundLayout vDialog, @NonNull RView vProgress1, @NonNull RView vProgress2,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.flProgress1 = flProgress1;
    this.flProgress2 = flProgress2;
    this.ivClose = ivClose;
    this.llIndicator = llIndicator;
    this.vDialog = vDialog;
    this.vProgress1 = vProgress1;
    this.vProgress2 = vProgress2;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root is not added
   * to any container.
   */
  @NonNull
  public static MdrRecordDialogGuideRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordDialogGuideRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand below lets a parent
    // supply layout params while the caller's flag alone decides attachment.
    View root = inflater.inflate(R.layout.mdr_record_dialog_guide_record, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordDialogGuideRecordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting the id last looked up.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both iv_close and v_dialog absent, the
      // error names iv_close because it is checked first.
      id = R.id.fl_progress1;
      RFrameLayout flProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (flProgress1 == null) {
        break missingId;
      }

      id = R.id.fl_progress2;
      RFrameLayout flProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (flProgress2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.v_dialog;
      CommonRoundLayout vDialog = ViewBindings.findChildViewById(rootView, id);
      if (vDialog == null) {
        break missingId;
      }

      id = R.id.v_progress1;
      RView vProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (vProgress1 == null) {
        break missingId;
      }

      id = R.id.v_progress2;
      RView vProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (vProgress2 == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast comes only after all eight views are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new MdrRecordDialogGuideRecordBinding((ConstraintLayout) rootView, flProgress1,
          flProgress2, ivClose, llIndicator, vDialog, vProgress1, vProgress2, vpContent);
    }
    // getResourceName returns the name in package:type/entry form, so the message ends with the
    // full name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
