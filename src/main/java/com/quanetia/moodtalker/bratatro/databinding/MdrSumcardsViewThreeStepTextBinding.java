/*
 * Binds the six required views of the mdr_sumcards_view_three_step_text layout to typed fields.
 * inflate adds the layout to a required parent and binds that parent, so getRoot returns the
 * parent. bind looks the views up in field order and creates the binding only when all six are
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.HealAnalyseSumItemView;

public final class MdrSumcardsViewThreeStepTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HealAnalyseSumItemView item1;

  @NonNull
  public final HealAnalyseSumItemView item2;

  @NonNull
  public final HealAnalyseSumItemView item3;

  @NonNull
  public final ImageView lineBottom;

  @NonNull
  public final ImageView lineCenter;

  @NonNull
  public final AppCompatTextView topTitle;

  /**
   * Only bind calls this, after all six lookups succeeded.
   */
  private MdrSumcardsViewThreeStepTextBinding(@NonNull View rootView,
      @NonNull HealAnalyseSumItemView item1, @NonNull HealAnalyseSumItemView item2,
      @NonNull HealAnalyseSumItemView item3, @NonNull ImageView lineBottom,
      @NonNull ImageView lineCenter, @NonNull AppCompatTextView topTitle) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.lineBottom = lineBottom;
    this.lineCenter = lineCenter;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewThreeStepTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check is needed because @NonNull is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent, and the binding then searches parent, not the inflater's
    // return value.
    inflater.inflate(R.layout.mdr_sumcards_view_three_step_text, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrSumcardsViewThreeStepTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break on the first null skips the return and reaches the throw. item1 through item3 are
    // checked first, so a missing topTitle is reported only if the other five exist.
    missingId: {
      id = R.id.item1;
      // HealAnalyseSumItemView comes from this app's edit widget package; a view with this id but
      // another class fails with ClassCastException at this assignment.
      HealAnalyseSumItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      HealAnalyseSumItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      HealAnalyseSumItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      ImageView lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineCenter;
      ImageView lineCenter = ViewBindings.findChildViewById(rootView, id);
      if (lineCenter == null) {
        break missingId;
      }

      id = R.id.topTitle;
      AppCompatTextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      return new MdrSumcardsViewThreeStepTextBinding(rootView, item1, item2, item3, lineBottom,
          lineCenter, topTitle);
    }
    // id holds the failed lookup's value, which is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
