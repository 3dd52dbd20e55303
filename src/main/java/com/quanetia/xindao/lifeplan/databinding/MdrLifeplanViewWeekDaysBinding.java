/*
 * Binds ten views of the week-days layout to final fields so callers can reach them without
 * repeated lookups: seven day frames, a container, a title icon and a title label. inflate adds
 * the layout to a caller-supplied parent and passes that parent to bind. bind looks up every id in
 * a fixed order and either builds the binding or throws an exception naming the first id it could
 * not find. getRoot returns whichever view bind received.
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

import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanViewWeekDaysBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout dayParent1;

  @NonNull
  public final FrameLayout dayParent2;

  @NonNull
  public final FrameLayout dayParent3;

  @NonNull
  public final FrameLayout dayParent4;

  @NonNull
  public final FrameLayout dayParent5;

  @NonNull
  public final FrameLayout dayParent6;

  @NonNull
  public final FrameLayout dayParent7;

  @NonNull
  public final ConstraintLayout daysContainer;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView titleLabel;

  private MdrLifeplanViewWeekDaysBinding(@NonNull View rootView, @NonNull FrameLayout dayParent1,
      @NonNull FrameLayout dayParent2, @NonNull FrameLayout dayParent3,
      @NonNull FrameLayout dayParent4, @NonNull FrameLayout dayParent5,
      @NonNull FrameLayout dayParent6, @NonNull FrameLayout dayParent7,
      @NonNull ConstraintLayout daysContainer, @NonNull ImageView titleIcon,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.dayParent1 = dayParent1;
    this.dayParent2 = dayParent2;
    this.dayParent3 = dayParent3;
    this.dayParent4 = dayParent4;
    this.dayParent5 = dayParent5;
    this.dayParent6 = dayParent6;
    this.dayParent7 = dayParent7;
    this.daysContainer = daysContainer;
    this.titleIcon = titleIcon;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanViewWeekDaysBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the id that failed.
    int id;
    // Each failed lookup breaks out of this labeled block. Code after the block runs only on
    // failure, and success returns from inside it.
    missingId: {
      id = R.id.dayParent1;
      // findChildViewById searches beneath rootView and casts the result to the variable's type. A
      // view of another class under this id fails with a ClassCastException, not with the
      // missing-id message.
      FrameLayout dayParent1 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent1 == null) {
        break missingId;
      }

      id = R.id.dayParent2;
      FrameLayout dayParent2 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent2 == null) {
        break missingId;
      }

      id = R.id.dayParent3;
      FrameLayout dayParent3 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent3 == null) {
        break missingId;
      }

      id = R.id.dayParent4;
      FrameLayout dayParent4 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent4 == null) {
        break missingId;
      }

      id = R.id.dayParent5;
      FrameLayout dayParent5 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent5 == null) {
        break missingId;
      }

      id = R.id.dayParent6;
      FrameLayout dayParent6 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent6 == null) {
        break missingId;
      }

      id = R.id.dayParent7;
      FrameLayout dayParent7 = ViewBindings.findChildViewById(rootView, id);
      if (dayParent7 == null) {
        break missingId;
      }

      id = R.id.daysContainer;
      ConstraintLayout daysContainer = ViewBindings.findChildViewById(rootView, id);
      if (daysContainer == null) {
        break missingId;
      }

      id = R.id.titleIcon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view, so every field of the new object is
      // non-null.
      return new MdrLifeplanViewWeekDaysBinding(rootView, dayParent1, dayParent2, dayParent3,
          dayParent4, dayParent5, dayParent6, dayParent7, daysContainer, titleIcon, titleLabel);
    }
    // Converts the numeric id into its resource name so the message is readable. If several views
    // are absent, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MdrLifeplanViewWeekDaysBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so a null parent is rejected here before
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.mdr_lifeplan_view_week_days, parent);
    // Binds against parent itself, so getRoot returns parent and the lookups run across all of
    // parent's descendants.
    return bind(parent);
  }
}
