/*
 * Binds the three-report summary layout, which is inflated directly into a parent view given by
 * the caller. inflate attaches the layout content to that parent and passes the parent to bind,
 * which resolves thirteen required children (three ImageViews, four LinearLayouts, three
 * ReportDimensionViews and three TextViews) and keeps them in final fields. Binding either returns
 * an instance with every field set or throws a NullPointerException naming the first id, in lookup
 * order, that could not be found.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.widget.ReportDimensionView;

public final class MdrBratatroViewSaveThreeReportSumBinding implements ViewBinding {
  /**
   * Search root for every lookup in bind. When built through inflate this is the parent argument
   * itself, so getRoot hands back the caller's ViewGroup.
   */
  @NonNull
  private final View rootView;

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

  /**
   * llMoods has its own id and is looked up like the numbered containers. bind requires it to
   * exist but does not check how it relates to llMood1 to llMood3.
   */
  @NonNull
  public final LinearLayout llMoods;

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

  private MdrBratatroViewSaveThreeReportSumBinding(@NonNull View rootView,
      @NonNull ImageView ivMood1, @NonNull ImageView ivMood2, @NonNull ImageView ivMood3,
      @NonNull LinearLayout llMood1, @NonNull LinearLayout llMood2, @NonNull LinearLayout llMood3,
      @NonNull LinearLayout llMoods, @NonNull ReportDimensionView rdvDimension1,
      @NonNull ReportDimensionView rdvDimension2, @NonNull ReportDimensionView rdvDimension3,
      @NonNull TextView tvMood1, @NonNull TextView tvMood2, @NonNull TextView tvMood3) {
    this.rootView = rootView;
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
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroViewSaveThreeReportSumBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is both where the layout content lands and the root bind searches, so null is
    // rejected up front with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root makes the inflater attach the content to parent. The returned view
    // is parent again, so it is ignored and parent is bound directly.
    inflater.inflate(R.layout.mdr_bratatro_view_save_three_report_sum, parent);
    return MdrBratatroViewSaveThreeReportSumBinding.bind(parent);
  }

  @NonNull
  public static MdrBratatroViewSaveThreeReportSumBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block, leaving id set to the value that was
    // just tried.
    missingId: {
      // Lookups run in a fixed order: images, then linear layouts, then dimension views, then
      // texts. That order decides which id is reported when several are missing.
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

      // Only reached once all thirteen lookups returned non-null views.
      return new MdrBratatroViewSaveThreeReportSumBinding(rootView, ivMood1, ivMood2, ivMood3,
          llMood1, llMood2, llMood3, llMoods, rdvDimension1, rdvDimension2, rdvDimension3, tvMood1,
          tvMood2, tvMood3);
    }
    // The numeric id is turned into its resource name for the message. For example, with both
    // rdv_dimension2 and tv_mood1 missing, rdv_dimension2 is found missing first, so the exception
    // names it and tv_mood1 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
