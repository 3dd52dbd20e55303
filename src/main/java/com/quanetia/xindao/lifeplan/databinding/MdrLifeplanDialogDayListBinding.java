/*
 * Holds direct references to the views of the mdr_lifeplan_dialog_day_list layout so callers do
 * not repeat ID lookups. Both inflate overloads produce a root view and pass it to bind. bind
 * looks up the ten required children by ID in a fixed order and hands them all to the private
 * constructor. The layout's root must be a ConstraintLayout, since bind casts it. Any absent child
 * ends binding with a NullPointerException naming its resource, so a returned binding has every
 * child field set.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanDialogDayListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; it is the same view bind received,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PagAnimationView asiLoading;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final TextView planNumTv;

  @NonNull
  public final ScrollView scrollItems;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Space vFooter;

  /**
   * Private so that bind is the only way to build a binding, which means every field below was
   * found and is non-null.
   */
  private MdrLifeplanDialogDayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagAnimationView asiLoading, @NonNull ImageView bgIv, @NonNull ImageView closeIv,
      @NonNull ImageView iconIv, @NonNull LinearLayout itemsContainer,
      @NonNull ConstraintLayout panel, @NonNull TextView planNumTv, @NonNull ScrollView scrollItems,
      @NonNull TextView titleTv, @NonNull Space vFooter) {
    this.rootView = rootView;
    this.asiLoading = asiLoading;
    this.bgIv = bgIv;
    this.closeIv = closeIv;
    this.iconIv = iconIv;
    this.itemsContainer = itemsContainer;
    this.panel = panel;
    this.planNumTv = planNumTv;
    this.scrollItems = scrollItems;
    this.titleTv = titleTv;
    this.vFooter = vFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not applied and the
   * caller must supply them when attaching.
   */
  @NonNull
  public static MdrLifeplanDialogDayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanDialogDayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build the root's layout params, and
    // attaching is done separately below. If attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.mdr_lifeplan_dialog_day_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanDialogDayListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw with id still set to the missing view. For example, if asiLoading and bgIv are found
    // but closeIv is not, id holds R.id.closeIv when the break runs.
    missingId: {
      id = R.id.asiLoading;
      PagAnimationView asiLoading = ViewBindings.findChildViewById(rootView, id);
      if (asiLoading == null) {
        break missingId;
      }

      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.itemsContainer;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.panel;
      ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.planNumTv;
      TextView planNumTv = ViewBindings.findChildViewById(rootView, id);
      if (planNumTv == null) {
        break missingId;
      }

      id = R.id.scrollItems;
      ScrollView scrollItems = ViewBindings.findChildViewById(rootView, id);
      if (scrollItems == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.vFooter;
      Space vFooter = ViewBindings.findChildViewById(rootView, id);
      if (vFooter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MdrLifeplanDialogDayListBinding((ConstraintLayout) rootView, asiLoading, bgIv,
          closeIv, iconIv, itemsContainer, panel, planNumTv, scrollItems, titleTv, vFooter);
    }
    // getResourceName turns the numeric ID into its full resource name in package:type/entry form,
    // so the message names the view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
