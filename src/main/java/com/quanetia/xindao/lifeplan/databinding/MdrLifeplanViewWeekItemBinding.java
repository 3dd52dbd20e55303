/*
 * Binds eighteen views of the week-item layout to final fields: a bubble group with its triangle
 * and text, two egg images, an animation view, a title area with a label and left and right
 * images, and seven day views. inflate attaches the layout to a caller-supplied parent and binds
 * that parent. bind fetches the views in a fixed order and throws on the first missing id.
 * Otherwise it passes them all to the private constructor, which only stores them. Callers keep
 * the returned object and read its public fields directly.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.lifeplan.R;
import com.quanetia.xindao.lifeplan.preview.LifePlanMapWeekDayView;

public final class MdrLifeplanViewWeekItemBinding implements ViewBinding {
  /**
   * The view passed to bind. When the binding comes from inflate, this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group. Its visibility setting applies to the views it references, so
   * showing or hiding it affects those views together.
   */
  @NonNull
  public final Group bubbleGp;

  @NonNull
  public final ImageView bubbleTriangle;

  @NonNull
  public final TextView bubbleTv;

  @NonNull
  public final ImageView eggStub;

  @NonNull
  public final ImageView eggView;

  @NonNull
  public final PagAnimationView pagView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ImageView titleLeft;

  @NonNull
  public final ImageView titleRight;

  @NonNull
  public final ConstraintLayout titleView;

  /**
   * The seven day views are found and stored one by one, in the same way as the other fields.
   * Nothing here links them to each other beyond their field names.
   */
  @NonNull
  public final LifePlanMapWeekDayView weekDay1;

  @NonNull
  public final LifePlanMapWeekDayView weekDay2;

  @NonNull
  public final LifePlanMapWeekDayView weekDay3;

  @NonNull
  public final LifePlanMapWeekDayView weekDay4;

  @NonNull
  public final LifePlanMapWeekDayView weekDay5;

  @NonNull
  public final LifePlanMapWeekDayView weekDay6;

  @NonNull
  public final LifePlanMapWeekDayView weekDay7;

  private MdrLifeplanViewWeekItemBinding(@NonNull View rootView, @NonNull Group bubbleGp,
      @NonNull ImageView bubbleTriangle, @NonNull TextView bubbleTv, @NonNull ImageView eggStub,
      @NonNull ImageView eggView, @NonNull PagAnimationView pagView, @NonNull TextView titleLabel,
      @NonNull ImageView titleLeft, @NonNull ImageView titleRight, @NonNull ConstraintLayout titleView,
      @NonNull LifePlanMapWeekDayView weekDay1, @NonNull LifePlanMapWeekDayView weekDay2,
      @NonNull LifePlanMapWeekDayView weekDay3, @NonNull LifePlanMapWeekDayView weekDay4,
      @NonNull LifePlanMapWeekDayView weekDay5, @NonNull LifePlanMapWeekDayView weekDay6,
      @NonNull LifePlanMapWeekDayView weekDay7) {
    this.rootView = rootView;
    this.bubbleGp = bubbleGp;
    this.bubbleTriangle = bubbleTriangle;
    this.bubbleTv = bubbleTv;
    this.eggStub = eggStub;
    this.eggView = eggView;
    this.pagView = pagView;
    this.titleLabel = titleLabel;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
    this.titleView = titleView;
    this.weekDay1 = weekDay1;
    this.weekDay2 = weekDay2;
    this.weekDay3 = weekDay3;
    this.weekDay4 = weekDay4;
    this.weekDay5 = weekDay5;
    this.weekDay6 = weekDay6;
    this.weekDay7 = weekDay7;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanViewWeekItemBinding bind(@NonNull View rootView) {
    // Keeps the id last attempted, so the error path can name the view that was not found.
    int id;
    // A failed lookup breaks out of this labeled block. Only success returns from inside it, so
    // the code after it handles failure alone.
    missingId: {
      // Lookups run in field order. Moving one changes which id is reported when several views are
      // missing, but not the outcome.
      id = R.id.bubbleGp;
      Group bubbleGp = ViewBindings.findChildViewById(rootView, id);
      if (bubbleGp == null) {
        break missingId;
      }

      id = R.id.bubbleTriangle;
      ImageView bubbleTriangle = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTriangle == null) {
        break missingId;
      }

      id = R.id.bubbleTv;
      TextView bubbleTv = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTv == null) {
        break missingId;
      }

      id = R.id.eggStub;
      ImageView eggStub = ViewBindings.findChildViewById(rootView, id);
      if (eggStub == null) {
        break missingId;
      }

      id = R.id.eggView;
      ImageView eggView = ViewBindings.findChildViewById(rootView, id);
      if (eggView == null) {
        break missingId;
      }

      id = R.id.pagView;
      // The result is cast to the declared class. A view of another class with this id fails with
      // a ClassCastException rather than the missing-id message.
      PagAnimationView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.titleLeft;
      ImageView titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.titleRight;
      ImageView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.titleView;
      ConstraintLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.weekDay1;
      LifePlanMapWeekDayView weekDay1 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay1 == null) {
        break missingId;
      }

      id = R.id.weekDay2;
      LifePlanMapWeekDayView weekDay2 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay2 == null) {
        break missingId;
      }

      id = R.id.weekDay3;
      LifePlanMapWeekDayView weekDay3 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay3 == null) {
        break missingId;
      }

      id = R.id.weekDay4;
      LifePlanMapWeekDayView weekDay4 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay4 == null) {
        break missingId;
      }

      id = R.id.weekDay5;
      LifePlanMapWeekDayView weekDay5 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay5 == null) {
        break missingId;
      }

      id = R.id.weekDay6;
      LifePlanMapWeekDayView weekDay6 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay6 == null) {
        break missingId;
      }

      id = R.id.weekDay7;
      LifePlanMapWeekDayView weekDay7 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay7 == null) {
        break missingId;
      }

      // Reached only when all eighteen views were found. The argument order must match the
      // constructor's parameter list, since several neighbouring parameters share the same type.
      return new MdrLifeplanViewWeekItemBinding(rootView, bubbleGp, bubbleTriangle, bubbleTv,
          eggStub, eggView, pagView, titleLabel, titleLeft, titleRight, titleView, weekDay1,
          weekDay2, weekDay3, weekDay4, weekDay5, weekDay6, weekDay7);
    }
    // Turns the numeric id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MdrLifeplanViewWeekItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation is not enforced at runtime, and a null parent
    // would leave the inflated layout nowhere to attach.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null parent attaches the inflated views to that parent.
    inflater.inflate(R.layout.mdr_lifeplan_view_week_item, parent);
    // Binds the parent, so lookups cover everything under it and getRoot returns the parent, not
    // the inflated layout's top view.
    return bind(parent);
  }
}
