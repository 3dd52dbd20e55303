/*
 * Wraps a report-and-advice layout with an animated person view, a download image, five tag views,
 * two scroll views with their text views, and a save view. inflate produces the root and hands it
 * to bind, which checks twelve children in a fixed order and builds the holder only if all are
 * present. The holder keeps no other state. Callers read its public final fields and getRoot once
 * bind has returned.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.widget.DimensionWordView;
import com.quanetia.moodtalker.bratatro.widget.ThreeReportAdviseSaveView;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Holds the views of layout mdr_bratatro_frag_three_report_advise. Each field is non-null once
 * bind returns, since any absent view makes bind throw instead.
 */
public final class MdrBratatroFragThreeReportAdviseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiPerson;

  @NonNull
  public final ImageView btnDownload;

  /**
   * The five tag views are separate fields with ids ll_tag1 to ll_tag5; nothing groups them into
   * an array or list.
   */
  @NonNull
  public final DimensionWordView llTag1;

  @NonNull
  public final DimensionWordView llTag2;

  @NonNull
  public final DimensionWordView llTag3;

  @NonNull
  public final DimensionWordView llTag4;

  @NonNull
  public final DimensionWordView llTag5;

  /**
   * sclAdvise and tvAdvise are looked up independently. bind checks only that each exists
   * somewhere under the root, not that the text sits inside the scroll view.
   */
  @NonNull
  public final ScrollView sclAdvise;

  @NonNull
  public final ScrollView sclSum;

  @NonNull
  public final AppCompatTextView tvAdvise;

  @NonNull
  public final AppCompatTextView tvSum;

  @NonNull
  public final ThreeReportAdviseSaveView vSave;

  /**
   * Called only from bind, once every lookup has returned a non-null view.
   */
  private MdrBratatroFragThreeReportAdviseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiPerson, @NonNull ImageView btnDownload,
      @NonNull DimensionWordView llTag1, @NonNull DimensionWordView llTag2,
      @NonNull DimensionWordView llTag3, @NonNull DimensionWordView llTag4,
      @NonNull DimensionWordView llTag5, @NonNull ScrollView sclAdvise,
      @NonNull ScrollView sclSum, @NonNull AppCompatTextView tvAdvise,
      @NonNull AppCompatTextView tvSum, @NonNull ThreeReportAdviseSaveView vSave) {
    this.rootView = rootView;
    this.asiPerson = asiPerson;
    this.btnDownload = btnDownload;
    this.llTag1 = llTag1;
    this.llTag2 = llTag2;
    this.llTag3 = llTag3;
    this.llTag4 = llTag4;
    this.llTag5 = llTag5;
    this.sclAdvise = sclAdvise;
    this.sclSum = sclSum;
    this.tvAdvise = tvAdvise;
    this.tvSum = tvSum;
    this.vSave = vSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragThreeReportAdviseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root comes back unattached and with no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragThreeReportAdviseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root, not the parent, so bind receives the right
    // view. addView below attaches it, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_three_report_advise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragThreeReportAdviseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Each lookup both finds and casts. A view with this id but of another class throws
      // ClassCastException here, not the NullPointerException below.
      id = R.id.asi_person;
      AssetsSVGAImageView asiPerson = ViewBindings.findChildViewById(rootView, id);
      if (asiPerson == null) {
        break missingId;
      }

      id = R.id.btn_download;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // With ll_tag1 to ll_tag3 present and ll_tag4 missing, id is left as R.id.ll_tag4 and that
      // name is the one reported.
      id = R.id.ll_tag1;
      DimensionWordView llTag1 = ViewBindings.findChildViewById(rootView, id);
      if (llTag1 == null) {
        break missingId;
      }

      id = R.id.ll_tag2;
      DimensionWordView llTag2 = ViewBindings.findChildViewById(rootView, id);
      if (llTag2 == null) {
        break missingId;
      }

      id = R.id.ll_tag3;
      DimensionWordView llTag3 = ViewBindings.findChildViewById(rootView, id);
      if (llTag3 == null) {
        break missingId;
      }

      id = R.id.ll_tag4;
      DimensionWordView llTag4 = ViewBindings.findChildViewById(rootView, id);
      if (llTag4 == null) {
        break missingId;
      }

      id = R.id.ll_tag5;
      DimensionWordView llTag5 = ViewBindings.findChildViewById(rootView, id);
      if (llTag5 == null) {
        break missingId;
      }

      id = R.id.scl_advise;
      ScrollView sclAdvise = ViewBindings.findChildViewById(rootView, id);
      if (sclAdvise == null) {
        break missingId;
      }

      id = R.id.scl_sum;
      ScrollView sclSum = ViewBindings.findChildViewById(rootView, id);
      if (sclSum == null) {
        break missingId;
      }

      id = R.id.tv_advise;
      AppCompatTextView tvAdvise = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvise == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      AppCompatTextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.v_save;
      ThreeReportAdviseSaveView vSave = ViewBindings.findChildViewById(rootView, id);
      if (vSave == null) {
        break missingId;
      }

      // rootView is cast only here, after the twelve lookups, so a root of another type fails at
      // this line.
      return new MdrBratatroFragThreeReportAdviseBinding((ConstraintLayout) rootView, asiPerson,
          btnDownload, llTag1, llTag2, llTag3, llTag4, llTag5, sclAdvise, sclSum, tvAdvise, tvSum,
          vSave);
    }
    // getResourceName turns the int id into a readable package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
