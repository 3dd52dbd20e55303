/*
 * Binds R.layout.mdr_lifeplan_view_days_content: a confirm Button, a description TextView, a
 * ScrollView, a LinearLayout and three LifePlanWeekDaysView instances. inflate adds the layout's
 * views straight into the given parent and binds that parent, so a caller keeps using its own
 * container as the root. bind looks up all seven ids in alphabetical order of name. It either
 * returns a binding holding them all or throws a NullPointerException naming the first one that is
 * absent.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;
import com.quanetia.xindao.lifeplan.preview.LifePlanWeekDaysView;

public final class MdrLifeplanViewDaysContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout contentLinear;

  @NonNull
  public final TextView descLabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LifePlanWeekDaysView weekView1;

  @NonNull
  public final LifePlanWeekDaysView weekView2;

  @NonNull
  public final LifePlanWeekDaysView weekView3;

  private MdrLifeplanViewDaysContentBinding(@NonNull View rootView, @NonNull Button btnConfirm,
      @NonNull LinearLayout contentLinear, @NonNull TextView descLabel,
      @NonNull ScrollView scrollView, @NonNull LifePlanWeekDaysView weekView1,
      @NonNull LifePlanWeekDaysView weekView2, @NonNull LifePlanWeekDaysView weekView3) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.contentLinear = contentLinear;
    this.descLabel = descLabel;
    this.scrollView = scrollView;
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
  public static MdrLifeplanViewDaysContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation does not reject null at run time. Failing here
    // stops the code from inflating into nothing and binding a null root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. The inflated top view is not kept, so getRoot()
    // later returns parent.
    inflater.inflate(R.layout.mdr_lifeplan_view_days_content, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrLifeplanViewDaysContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.contentLinear;
      // Lookups search the subtree below rootView, so contentLinear is found wherever it sits
      // under the root. The code does not check how the views are nested.
      LinearLayout contentLinear = ViewBindings.findChildViewById(rootView, id);
      if (contentLinear == null) {
        break missingId;
      }

      id = R.id.descLabel;
      TextView descLabel = ViewBindings.findChildViewById(rootView, id);
      if (descLabel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The three week views are three separate required ids. A layout that lacks any one of them
      // fails the whole bind rather than leaving a null field.
      id = R.id.weekView1;
      LifePlanWeekDaysView weekView1 = ViewBindings.findChildViewById(rootView, id);
      if (weekView1 == null) {
        break missingId;
      }

      id = R.id.weekView2;
      LifePlanWeekDaysView weekView2 = ViewBindings.findChildViewById(rootView, id);
      if (weekView2 == null) {
        break missingId;
      }

      id = R.id.weekView3;
      LifePlanWeekDaysView weekView3 = ViewBindings.findChildViewById(rootView, id);
      if (weekView3 == null) {
        break missingId;
      }

      return new MdrLifeplanViewDaysContentBinding(rootView, btnConfirm, contentLinear, descLabel,
          scrollView, weekView1, weekView2, weekView3);
    }
    // Reached only through a break. id still holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
