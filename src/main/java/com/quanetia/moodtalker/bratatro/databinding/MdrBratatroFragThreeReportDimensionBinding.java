/*
 * Binds the root and fifteen child views of the mdr_bratatro_frag_three_report_dimension layout
 * into final public fields, so callers reach them without repeated lookups. Both inflate overloads
 * lead into bind. bind checks every child id in a fixed order before it calls the private
 * constructor, so an instance exists only once all children are found. The root must be a
 * ConstraintLayout because bind casts it, and getRoot hands that same object back.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.widget.ReportDimensionView;
import com.quanetia.moodtalker.bratatro.widget.ThreeReportSumSaveView;

/**
 * Instances are immutable: every field is final, is set once in the constructor and has no setter,
 * so a holder stays tied to the view tree it was bound to.
 */
public final class MdrBratatroFragThreeReportDimensionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is non-null for any instance, because bind throws before it
   * reaches the constructor if btn_download is absent.
   */
  @NonNull
  public final ImageView btnDownload;

  /**
   * ivMood1, llMood1 and tvMood1 start three parallel groups. Each member is bound from the id
   * with the matching trailing digit, 1, 2 or 3.
   */
  @NonNull
  public final ImageView ivMood1;

  @NonNull
  public final ImageView ivMood2;

  @NonNull
  public final ImageView ivMood3;

  @NonNull
  public final LinearLayout llMood1;

  @NonNull
  public final LinearLayout llMood2;

  @NonNull
  public final LinearLayout llMood3;

  @NonNull
  public final LinearLayout llMoods;

  /**
   * Declared as ReportDimensionView. If rdv_dimension1 holds a view of another class, the
   * assignment in bind throws ClassCastException instead of yielding null.
   */
  @NonNull
  public final ReportDimensionView rdvDimension1;

  @NonNull
  public final ReportDimensionView rdvDimension2;

  @NonNull
  public final ReportDimensionView rdvDimension3;

  @NonNull
  public final TextView tvMood1;

  @NonNull
  public final TextView tvMood2;

  @NonNull
  public final TextView tvMood3;

  @NonNull
  public final ThreeReportSumSaveView vSave;

  /**
   * Private, so bind is the only way to get an instance, and bind has already confirmed each
   * argument was found.
   */
  private MdrBratatroFragThreeReportDimensionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDownload, @NonNull ImageView ivMood1, @NonNull ImageView ivMood2,
      @NonNull ImageView ivMood3, @NonNull LinearLayout llMood1, @NonNull LinearLayout llMood2,
      @NonNull LinearLayout llMood3, @NonNull LinearLayout llMoods,
      @NonNull ReportDimensionView rdvDimension1, @NonNull ReportDimensionView rdvDimension2,
      @NonNull ReportDimensionView rdvDimension3, @NonNull TextView tvMood1,
      @NonNull TextView tvMood2, @NonNull TextView tvMood3, @NonNull ThreeReportSumSaveView vSave) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivMood1 = ivMood1;
    this.ivMood2 = ivMood2;
    this.ivMood3 = ivMood3;
    this.llMood1 = llMood1;
    this.llMood2 = llMood2;
    this.llMood3 = llMood3;
    this.llMoods = llMoods;
    this.rdvDimension1 = rdvDimension1;
    this.rdvDimension2 = rdvDimension2;
    this.rdvDimension3 = rdvDimension3;
    this.tvMood1 = tvMood1;
    this.tvMood2 = tvMood2;
    this.tvMood3 = tvMood3;
    this.vSave = vSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build layout params from. The root's
   * layout_ attributes then take effect only once the root is added to a container.
   */
  @NonNull
  public static MdrBratatroFragThreeReportDimensionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragThreeReportDimensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below. With true, inflate
    // would return the parent rather than the layout's own root, and bind would then look in the
    // wrong view.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_three_report_dimension, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragThreeReportDimensionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup, so after a break leaves this block it still holds the id
    // that failed. The check order decides which id is reported: with iv_mood2 and v_save both
    // absent, the message names iv_mood2.
    missingId: {
      id = R.id.btn_download;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches, and that null triggers the break.
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_mood1;
      ImageView ivMood1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMood1 == null) {
        break missingId;
      }

      id = R.id.iv_mood2;
      ImageView ivMood2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMood2 == null) {
        break missingId;
      }

      id = R.id.iv_mood3;
      ImageView ivMood3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMood3 == null) {
        break missingId;
      }

      id = R.id.ll_mood1;
      LinearLayout llMood1 = ViewBindings.findChildViewById(rootView, id);
      if (llMood1 == null) {
        break missingId;
      }

      id = R.id.ll_mood2;
      LinearLayout llMood2 = ViewBindings.findChildViewById(rootView, id);
      if (llMood2 == null) {
        break missingId;
      }

      id = R.id.ll_mood3;
      LinearLayout llMood3 = ViewBindings.findChildViewById(rootView, id);
      if (llMood3 == null) {
        break missingId;
      }

      id = R.id.ll_moods;
      LinearLayout llMoods = ViewBindings.findChildViewById(rootView, id);
      if (llMoods == null) {
        break missingId;
      }

      id = R.id.rdv_dimension1;
      ReportDimensionView rdvDimension1 = ViewBindings.findChildViewById(rootView, id);
      if (rdvDimension1 == null) {
        break missingId;
      }

      id = R.id.rdv_dimension2;
      ReportDimensionView rdvDimension2 = ViewBindings.findChildViewById(rootView, id);
      if (rdvDimension2 == null) {
        break missingId;
      }

      id = R.id.rdv_dimension3;
      ReportDimensionView rdvDimension3 = ViewBindings.findChildViewById(rootView, id);
      if (rdvDimension3 == null) {
        break missingId;
      }

      id = R.id.tv_mood1;
      TextView tvMood1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMood1 == null) {
        break missingId;
      }

      id = R.id.tv_mood2;
      TextView tvMood2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMood2 == null) {
        break missingId;
      }

      id = R.id.tv_mood3;
      TextView tvMood3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMood3 == null) {
        break missingId;
      }

      id = R.id.v_save;
      ThreeReportSumSaveView vSave = ViewBindings.findChildViewById(rootView, id);
      if (vSave == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound root is not a ConstraintLayout, for
      // example when bind is handed the root of a different layout.
      return new MdrBratatroFragThreeReportDimensionBinding((ConstraintLayout) rootView, btnDownload,
          ivMood1, ivMood2, ivMood3, llMood1, llMood2, llMood3, llMoods, rdvDimension1,
          rdvDimension2, rdvDimension3, tvMood1, tvMood2, tvMood3, vSave);
    }
    // Reached only through a break. getResourceName turns the int id into package:id/name form, so
    // a missing tv_mood3 gives a message ending in :id/tv_mood3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
