/*
 * Wraps the inflated days panel of the generate flow: a ConstraintLayout root with a background
 * image, a task content view, a title label and a week view. inflate produces the view tree and
 * passes it to bind. bind looks up each of the four ids and constructs the binding only if all are
 * present, so every field of an instance is non-null.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;
import com.quanetia.xindao.lifeplan.preview.LifePlanDaysContentView;
import com.quanetia.xindao.lifeplan.preview.LifePlanDaysWeekView;

public final class MdrLifeplanFragGenerateDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final LifePlanDaysContentView taskView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final LifePlanDaysWeekView weeksView;

  /**
   * Private; bind calls it after the four lookups succeed.
   */
  private MdrLifeplanFragGenerateDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgView, @NonNull LifePlanDaysContentView taskView,
      @NonNull TextView titleLabel, @NonNull LifePlanDaysWeekView weeksView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.taskView = taskView;
    this.titleLabel = titleLabel;
    this.weeksView = weeksView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanFragGenerateDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent used to resolve the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanFragGenerateDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and addView does the attaching below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_lifeplan_frag_generate_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanFragGenerateDaysBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, the break skips to the error path with id naming that view. For
    // example, a missing titleLabel is reported even if weeksView is also absent.
    missingId: {
      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.taskView;
      LifePlanDaysContentView taskView = ViewBindings.findChildViewById(rootView, id);
      if (taskView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.weeksView;
      LifePlanDaysWeekView weeksView = ViewBindings.findChildViewById(rootView, id);
      if (weeksView == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MdrLifeplanFragGenerateDaysBinding((ConstraintLayout) rootView, bgView, taskView,
          titleLabel, weeksView);
    }
    // Builds the message from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
