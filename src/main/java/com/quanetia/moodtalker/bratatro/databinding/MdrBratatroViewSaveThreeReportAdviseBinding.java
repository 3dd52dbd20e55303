/*
 * Binds the views of the three-report advise layout, whose content is attached straight under a
 * parent supplied by the caller rather than under a root of its own. inflate adds the layout's
 * content to that parent and then hands the parent to bind, which looks up nine child views by id
 * and stores them in final public fields. Every lookup is required. The first one that comes back
 * null ends binding with a NullPointerException naming that id, so an instance that is returned
 * always holds non-null references.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.widget.DimensionWordView;

public final class MdrBratatroViewSaveThreeReportAdviseBinding implements ViewBinding {
  /**
   * The view every id was searched under. After inflate this is the parent that was passed in, so
   * getRoot returns the caller's own ViewGroup, not a view this layout created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flSum;

  @NonNull
  public final ImageView ivPerson;

  /**
   * llTag1 through llTag5 are five separate DimensionWordView children, each with its own id and
   * each required by bind.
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

  @NonNull
  public final AppCompatTextView tvAdvise;

  @NonNull
  public final AppCompatTextView tvSum;

  private MdrBratatroViewSaveThreeReportAdviseBinding(@NonNull View rootView,
      @NonNull FrameLayout flSum, @NonNull ImageView ivPerson, @NonNull DimensionWordView llTag1,
      @NonNull DimensionWordView llTag2, @NonNull DimensionWordView llTag3,
      @NonNull DimensionWordView llTag4, @NonNull DimensionWordView llTag5,
      @NonNull AppCompatTextView tvAdvise, @NonNull AppCompatTextView tvSum) {
    this.rootView = rootView;
    this.flSum = flSum;
    this.ivPerson = ivPerson;
    this.llTag1 = llTag1;
    this.llTag2 = llTag2;
    this.llTag3 = llTag3;
    this.llTag4 = llTag4;
    this.llTag5 = llTag5;
    this.tvAdvise = tvAdvise;
    this.tvSum = tvSum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroViewSaveThreeReportAdviseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The content has nowhere else to go and bind needs the parent as its search root, so a null
    // parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate call attaches the content to parent and returns parent,
    // so the return value is not needed. bind then searches parent for the ids.
    inflater.inflate(R.layout.mdr_bratatro_view_save_three_report_advise, parent);
    return MdrBratatroViewSaveThreeReportAdviseBinding.bind(parent);
  }

  @NonNull
  public static MdrBratatroViewSaveThreeReportAdviseBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the code after the block can name it.
    missingId: {
      id = R.id.fl_sum;
      FrameLayout flSum = ViewBindings.findChildViewById(rootView, id);
      if (flSum == null) {
        break missingId;
      }

      id = R.id.iv_person;
      ImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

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

      // Reached only when all nine lookups found a view.
      return new MdrBratatroViewSaveThreeReportAdviseBinding(rootView, flSum, ivPerson, llTag1,
          llTag2, llTag3, llTag4, llTag5, tvAdvise, tvSum);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, if
    // both tv_advise and tv_sum are absent, id still holds tv_advise's value because the search
    // stops at the first miss, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
