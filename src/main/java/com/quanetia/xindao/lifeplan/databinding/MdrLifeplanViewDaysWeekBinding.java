/*
 * Binds R.layout.mdr_lifeplan_view_days_week. It holds three numbered sets of ids (weekView,
 * weekTitle, weekDesc and weekImage, each 1 to 3), three line ImageViews, three FrameLayouts and a
 * MultiFadeTextView label. inflate adds the layout's views into the given parent and binds that
 * parent, so the parent is the root. bind resolves the nineteen child ids one by one and returns a
 * binding only when every one is found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.feature.views.MultiFadeTextView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanViewDaysWeekBinding implements ViewBinding {
  /**
   * After inflate this is the parent container, so it is typed as a plain View rather than as any
   * view type from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MultiFadeTextView descLabel;

  @NonNull
  public final FrameLayout firstSumView;

  @NonNull
  public final ImageView lineView1;

  @NonNull
  public final ImageView lineView2;

  @NonNull
  public final ImageView lineView3;

  @NonNull
  public final FrameLayout secondSumView;

  @NonNull
  public final FrameLayout sumEndView;

  @NonNull
  public final TextView weekDesc1;

  @NonNull
  public final TextView weekDesc2;

  @NonNull
  public final TextView weekDesc3;

  @NonNull
  public final ImageView weekImage1;

  @NonNull
  public final ImageView weekImage2;

  @NonNull
  public final ImageView weekImage3;

  @NonNull
  public final TextView weekTitle1;

  @NonNull
  public final TextView weekTitle2;

  @NonNull
  public final TextView weekTitle3;

  /**
   * Shares a numeric suffix with weekTitle1, weekDesc1 and weekImage1 only by name. The code does
   * not tie these views to one another.
   */
  @NonNull
  public final ConstraintLayout weekView1;

  @NonNull
  public final ConstraintLayout weekView2;

  @NonNull
  public final ConstraintLayout weekView3;

  private MdrLifeplanViewDaysWeekBinding(@NonNull View rootView,
      @NonNull MultiFadeTextView descLabel, @NonNull FrameLayout firstSumView,
      @NonNull ImageView lineView1, @NonNull ImageView lineView2, @NonNull ImageView lineView3,
      @NonNull FrameLayout secondSumView, @NonNull FrameLayout sumEndView,
      @NonNull TextView weekDesc1, @NonNull TextView weekDesc2, @NonNull TextView weekDesc3,
      @NonNull ImageView weekImage1, @NonNull ImageView weekImage2, @NonNull ImageView weekImage3,
      @NonNull TextView weekTitle1, @NonNull TextView weekTitle2, @NonNull TextView weekTitle3,
      @NonNull ConstraintLayout weekView1, @NonNull ConstraintLayout weekView2,
      @NonNull ConstraintLayout weekView3) {
    // Private, so instances come only from bind, which stores a reference in every field only
    // after that view was found.
    this.rootView = rootView;
    this.descLabel = descLabel;
    this.firstSumView = firstSumView;
    this.lineView1 = lineView1;
    this.lineView2 = lineView2;
    this.lineView3 = lineView3;
    this.secondSumView = secondSumView;
    this.sumEndView = sumEndView;
    this.weekDesc1 = weekDesc1;
    this.weekDesc2 = weekDesc2;
    this.weekDesc3 = weekDesc3;
    this.weekImage1 = weekImage1;
    this.weekImage2 = weekImage2;
    this.weekImage3 = weekImage3;
    this.weekTitle1 = weekTitle1;
    this.weekTitle2 = weekTitle2;
    this.weekTitle3 = weekTitle3;
    this.weekView1 = weekView1;
    this.weekView2 = weekView2;
    this.weekView3 = weekView3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanViewDaysWeekBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time. This check throws before the inflater would
    // receive a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent at once. The returned view is ignored and parent itself is
    // bound.
    inflater.inflate(R.layout.mdr_lifeplan_view_days_week, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrLifeplanViewDaysWeekBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.descLabel;
      // Each lookup searches the views below rootView. If rootView is not a ViewGroup, this first
      // lookup returns null and the error names descLabel.
      MultiFadeTextView descLabel = ViewBindings.findChildViewById(rootView, id);
      if (descLabel == null) {
        break missingId;
      }

      id = R.id.firstSumView;
      FrameLayout firstSumView = ViewBindings.findChildViewById(rootView, id);
      if (firstSumView == null) {
        break missingId;
      }

      // Ids are checked in alphabetical order of name, not layout order, so the line views come
      // before secondSumView. A layout missing both lineView2 and weekTitle3 reports lineView2.
      id = R.id.lineView1;
      ImageView lineView1 = ViewBindings.findChildViewById(rootView, id);
      if (lineView1 == null) {
        break missingId;
      }

      id = R.id.lineView2;
      ImageView lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      id = R.id.lineView3;
      ImageView lineView3 = ViewBindings.findChildViewById(rootView, id);
      if (lineView3 == null) {
        break missingId;
      }

      id = R.id.secondSumView;
      FrameLayout secondSumView = ViewBindings.findChildViewById(rootView, id);
      if (secondSumView == null) {
        break missingId;
      }

      id = R.id.sumEndView;
      FrameLayout sumEndView = ViewBindings.findChildViewById(rootView, id);
      if (sumEndView == null) {
        break missingId;
      }

      id = R.id.weekDesc1;
      TextView weekDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (weekDesc1 == null) {
        break missingId;
      }

      id = R.id.weekDesc2;
      TextView weekDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (weekDesc2 == null) {
        break missingId;
      }

      id = R.id.weekDesc3;
      TextView weekDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (weekDesc3 == null) {
        break missingId;
      }

      // A missing image in any set fails the bind just like a missing title. No set is optional.
      id = R.id.weekImage1;
      ImageView weekImage1 = ViewBindings.findChildViewById(rootView, id);
      if (weekImage1 == null) {
        break missingId;
      }

      id = R.id.weekImage2;
      ImageView weekImage2 = ViewBindings.findChildViewById(rootView, id);
      if (weekImage2 == null) {
        break missingId;
      }

      id = R.id.weekImage3;
      ImageView weekImage3 = ViewBindings.findChildViewById(rootView, id);
      if (weekImage3 == null) {
        break missingId;
      }

      id = R.id.weekTitle1;
      TextView weekTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle1 == null) {
        break missingId;
      }

      id = R.id.weekTitle2;
      TextView weekTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle2 == null) {
        break missingId;
      }

      id = R.id.weekTitle3;
      TextView weekTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle3 == null) {
        break missingId;
      }

      id = R.id.weekView1;
      ConstraintLayout weekView1 = ViewBindings.findChildViewById(rootView, id);
      if (weekView1 == null) {
        break missingId;
      }

      id = R.id.weekView2;
      ConstraintLayout weekView2 = ViewBindings.findChildViewById(rootView, id);
      if (weekView2 == null) {
        break missingId;
      }

      id = R.id.weekView3;
      ConstraintLayout weekView3 = ViewBindings.findChildViewById(rootView, id);
      if (weekView3 == null) {
        break missingId;
      }

      // All nineteen lookups succeeded. The fields are final references, so the binding keeps the
      // views present at bind time and is not refreshed if the hierarchy changes later.
      return new MdrLifeplanViewDaysWeekBinding(rootView, descLabel, firstSumView, lineView1,
          lineView2, lineView3, secondSumView, sumEndView, weekDesc1, weekDesc2, weekDesc3,
          weekImage1, weekImage2, weekImage3, weekTitle1, weekTitle2, weekTitle3, weekView1,
          weekView2, weekView3);
    }
    // Reached only through a break, with id still holding the failed lookup's id. getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
