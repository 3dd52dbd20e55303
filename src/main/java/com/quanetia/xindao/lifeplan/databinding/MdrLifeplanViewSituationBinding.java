/*
 * Binds the mdr_lifeplan_view_situation layout to typed fields: an animated content container,
 * five situation item views, two title images and a title text. inflate puts the layout's views
 * into the given parent and then binds the parent, so that parent is the root. bind looks up all
 * nine children in field order and builds the binding only when every lookup succeeds. A missing
 * child ends in an exception carrying its resource name.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.feature.views.widgets.LipVerShowAnimLayout;
import com.quanetia.xindao.lifeplan.R;
import com.quanetia.xindao.lifeplan.preview.LifePlanCompareSituationItemView;

/**
 * A view binding class for the view `mdr_lifeplan_view_situation`.
 */
public final class MdrLifeplanViewSituationBinding implements ViewBinding {
  /**
   * Holds the view handed to bind; when built through inflate, this is the parent container rather
   * than a freshly inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LipVerShowAnimLayout contentView;

  /**
   * Five item views of the same custom type, each required under its own id; they are independent
   * fields, so code filling them in must address item1 to item5 one by one.
   */
  @NonNull
  public final LifePlanCompareSituationItemView item1;

  @NonNull
  public final LifePlanCompareSituationItemView item2;

  @NonNull
  public final LifePlanCompareSituationItemView item3;

  @NonNull
  public final LifePlanCompareSituationItemView item4;

  @NonNull
  public final LifePlanCompareSituationItemView item5;

  @NonNull
  public final ImageView titleLeft;

  @NonNull
  public final ImageView titleRight;

  @NonNull
  public final TextView titleView;

  /**
   * Private so that bind is the only way to build an instance, which ensures no field is ever left
   * null.
   */
  private MdrLifeplanViewSituationBinding(@NonNull View rootView,
      @NonNull LipVerShowAnimLayout contentView, @NonNull LifePlanCompareSituationItemView item1,
      @NonNull LifePlanCompareSituationItemView item2,
      @NonNull LifePlanCompareSituationItemView item3,
      @NonNull LifePlanCompareSituationItemView item4,
      @NonNull LifePlanCompareSituationItemView item5, @NonNull ImageView titleLeft,
      @NonNull ImageView titleRight, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanViewSituationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // The @NonNull annotation is not checked at run time, so a null parent is turned away here
      // before inflation is attempted.
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mdr_lifeplan_view_situation, parent);
    // Binding the parent means every lookup searches all of parent's children, including any that
    // were there before this call.
    return bind(parent);
  }

  @NonNull
  public static MdrLifeplanViewSituationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it pointing at the failed child. For
    // example, if only titleRight is missing, seven lookups succeed, the eighth breaks, and
    // titleView is never searched.
    missingId: {
      id = R.id.contentView;
      // The assignment casts the generic result to LipVerShowAnimLayout; a view with this id of
      // another class raises ClassCastException.
      LipVerShowAnimLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.item1;
      LifePlanCompareSituationItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      LifePlanCompareSituationItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      LifePlanCompareSituationItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      LifePlanCompareSituationItemView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      LifePlanCompareSituationItemView item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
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
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new MdrLifeplanViewSituationBinding(rootView, contentView, item1, item2, item3, item4,
          item5, titleLeft, titleRight, titleView);
    }
    // getResourceName maps the numeric id to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
