/*
 * Holds typed references to the eleven views of the mdr_sumcards_view_i_have_i_am layout, so
 * callers reach them without repeated lookups. inflate adds the layout's views to a given parent
 * and passes that parent to bind. bind looks up each required child by ID in a fixed order and
 * builds the binding only when all are found. The first absent view stops the search and raises a
 * NullPointerException naming its ID, so a built binding has no null field.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrSumcardsViewIHaveIAmBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final LinearLayout layoutAm;

  @NonNull
  public final LinearLayout layoutCan;

  @NonNull
  public final ConstraintLayout layoutDimension;

  @NonNull
  public final LinearLayout layoutHave;

  @NonNull
  public final ImageView pavOne;

  @NonNull
  public final ImageView pavThree;

  @NonNull
  public final ImageView pavTwo;

  @NonNull
  public final TextView tvAm;

  @NonNull
  public final TextView tvCan;

  @NonNull
  public final TextView tvHave;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private MdrSumcardsViewIHaveIAmBinding(@NonNull View rootView, @NonNull Guideline centerLine,
      @NonNull LinearLayout layoutAm, @NonNull LinearLayout layoutCan,
      @NonNull ConstraintLayout layoutDimension, @NonNull LinearLayout layoutHave,
      @NonNull ImageView pavOne, @NonNull ImageView pavThree, @NonNull ImageView pavTwo,
      @NonNull TextView tvAm, @NonNull TextView tvCan, @NonNull TextView tvHave) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.layoutAm = layoutAm;
    this.layoutCan = layoutCan;
    this.layoutDimension = layoutDimension;
    this.layoutHave = layoutHave;
    this.pavOne = pavOne;
    this.pavThree = pavThree;
    this.pavTwo = pavTwo;
    this.tvAm = tvAm;
    this.tvCan = tvCan;
    this.tvHave = tvHave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewIHaveIAmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with an exception
    // that names it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call attaches the new views to parent, so bind can
    // search beneath parent itself; the returned view is not needed.
    inflater.inflate(R.layout.mdr_sumcards_view_i_have_i_am, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrSumcardsViewIHaveIAmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the ID that
    // was not found; views found before it are dropped.
    missingId: {
      id = R.id.centerLine;
      // Returns null when no view with this ID lies beneath rootView, which ends the search at
      // this step.
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.layoutAm;
      LinearLayout layoutAm = ViewBindings.findChildViewById(rootView, id);
      if (layoutAm == null) {
        break missingId;
      }

      id = R.id.layoutCan;
      LinearLayout layoutCan = ViewBindings.findChildViewById(rootView, id);
      if (layoutCan == null) {
        break missingId;
      }

      id = R.id.layoutDimension;
      ConstraintLayout layoutDimension = ViewBindings.findChildViewById(rootView, id);
      if (layoutDimension == null) {
        break missingId;
      }

      id = R.id.layoutHave;
      LinearLayout layoutHave = ViewBindings.findChildViewById(rootView, id);
      if (layoutHave == null) {
        break missingId;
      }

      id = R.id.pav_one;
      ImageView pavOne = ViewBindings.findChildViewById(rootView, id);
      if (pavOne == null) {
        break missingId;
      }

      id = R.id.pav_three;
      ImageView pavThree = ViewBindings.findChildViewById(rootView, id);
      if (pavThree == null) {
        break missingId;
      }

      id = R.id.pav_two;
      ImageView pavTwo = ViewBindings.findChildViewById(rootView, id);
      if (pavTwo == null) {
        break missingId;
      }

      id = R.id.tv_am;
      TextView tvAm = ViewBindings.findChildViewById(rootView, id);
      if (tvAm == null) {
        break missingId;
      }

      id = R.id.tv_can;
      TextView tvCan = ViewBindings.findChildViewById(rootView, id);
      if (tvCan == null) {
        break missingId;
      }

      id = R.id.tv_have;
      TextView tvHave = ViewBindings.findChildViewById(rootView, id);
      if (tvHave == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed.
      return new MdrSumcardsViewIHaveIAmBinding(rootView, centerLine, layoutAm, layoutCan,
          layoutDimension, layoutHave, pavOne, pavThree, pavTwo, tvAm, tvCan, tvHave);
    }
    // Turns the failing ID into its resource name, for example package:id/tv_am when tv_am is the
    // first view missing, so the message is readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
