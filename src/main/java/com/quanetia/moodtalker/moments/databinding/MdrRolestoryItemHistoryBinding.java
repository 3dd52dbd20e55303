/*
 * Gives typed access to the views of the mdr_rolestory_item_history layout, whose root
 * ConstraintLayout also serves as the clsItem field. It binds cover, lock, pin and point images, a
 * date label with its background and container, a gradient RView, a centre Guideline, a line, a
 * picture frame with blur layer and image, and an outlined title. Both inflate overloads inflate
 * the layout and hand the root to bind. bind assigns clsItem from the root and then looks up the
 * other fourteen children in order. The first child it cannot find makes it throw a
 * NullPointerException naming that id.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.xindao.feature.views.widgets.OutlineTextView;
import com.ruffian.library.widget.RView;

public final class MdrRolestoryItemHistoryBinding implements ViewBinding {
  /**
   * Exposed through getRoot; this is the same object as clsItem.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set to the root view itself rather than found by lookup, so it can never be missing from the
   * layout.
   */
  @NonNull
  public final ConstraintLayout clsItem;

  @NonNull
  public final ImageView coverView;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View dateBgView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final ConstraintLayout dateView;

  @NonNull
  public final RView gradientView;

  /**
   * A Guideline is a ConstraintLayout helper view bound like the others; it is looked up under the
   * id guideline_center.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView lockView;

  @NonNull
  public final ConstraintLayout picBgView;

  @NonNull
  public final FrameLayout picBlur;

  @NonNull
  public final ImageView picView;

  @NonNull
  public final ImageView pinView;

  @NonNull
  public final ImageView pointView;

  @NonNull
  public final OutlineTextView titleLabel;

  /**
   * Private, so every instance comes from bind with all fields non-null and with clsItem identical
   * to rootView.
   */
  private MdrRolestoryItemHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clsItem, @NonNull ImageView coverView, @NonNull View dateBgView,
      @NonNull TextView dateLabel, @NonNull ConstraintLayout dateView,
      @NonNull RView gradientView, @NonNull Guideline guidelineCenter, @NonNull View lineView,
      @NonNull ImageView lockView, @NonNull ConstraintLayout picBgView,
      @NonNull FrameLayout picBlur, @NonNull ImageView picView, @NonNull ImageView pinView,
      @NonNull ImageView pointView, @NonNull OutlineTextView titleLabel) {
    this.rootView = rootView;
    this.clsItem = clsItem;
    this.coverView = coverView;
    this.dateBgView = dateBgView;
    this.dateLabel = dateLabel;
    this.dateView = dateView;
    this.gradientView = gradientView;
    this.guidelineCenter = guidelineCenter;
    this.lineView = lineView;
    this.lockView = lockView;
    this.picBgView = picBgView;
    this.picBlur = picBlur;
    this.picView = picView;
    this.pinView = pinView;
    this.pointView = pointView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRolestoryItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRolestoryItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching happens below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.mdr_rolestory_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRolestoryItemHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break from any lookup leaves this block and reaches the throw, with id holding the id that
    // failed.
    missingId: {
      // The root view itself is the clsItem container.
      ConstraintLayout clsItem = (ConstraintLayout) rootView;

      id = R.id.coverView;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.dateBgView;
      View dateBgView = ViewBindings.findChildViewById(rootView, id);
      if (dateBgView == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateView;
      ConstraintLayout dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.gradientView;
      RView gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      // The underscored resource id guideline_center maps to the camelCase field guidelineCenter.
      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.lockView;
      ImageView lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.picBgView;
      ConstraintLayout picBgView = ViewBindings.findChildViewById(rootView, id);
      if (picBgView == null) {
        break missingId;
      }

      id = R.id.picBlur;
      FrameLayout picBlur = ViewBindings.findChildViewById(rootView, id);
      if (picBlur == null) {
        break missingId;
      }

      id = R.id.picView;
      ImageView picView = ViewBindings.findChildViewById(rootView, id);
      if (picView == null) {
        break missingId;
      }

      id = R.id.pinView;
      ImageView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.pointView;
      ImageView pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      OutlineTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clsItem, both already cast to
      // ConstraintLayout.
      return new MdrRolestoryItemHistoryBinding((ConstraintLayout) rootView, clsItem, coverView,
          dateBgView, dateLabel, dateView, gradientView, guidelineCenter, lineView, lockView,
          picBgView, picBlur, picView, pinView, pointView, titleLabel);
    }
    // Turns the failing id into its package:id/name form, e.g. a missing lock icon yields a
    // message ending in id/lockView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
