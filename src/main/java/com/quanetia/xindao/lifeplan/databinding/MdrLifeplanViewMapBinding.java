/*
 * Binds the mdr_lifeplan_view_map layout's two background images and three week item views to
 * typed fields. inflate adds the layout's views straight into the parent and then binds the
 * parent, which becomes the root returned by getRoot. bind resolves every child by id and throws,
 * naming the missing id, if any one is absent.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;
import com.quanetia.xindao.lifeplan.preview.LifePlanMapWeekItemView;

/**
 * A view binding class for the view `mdr_lifeplan_view_map`.
 */
public final class MdrLifeplanViewMapBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bgView1;

  @NonNull
  public final ImageView bgView2;

  /**
   * Three week item views of one custom type, each held in a separate field under its own id
   * rather than in a collection.
   */
  @NonNull
  public final LifePlanMapWeekItemView weekView1;

  @NonNull
  public final LifePlanMapWeekItemView weekView2;

  @NonNull
  public final LifePlanMapWeekItemView weekView3;

  private MdrLifeplanViewMapBinding(@NonNull View rootView, @NonNull ImageView bgView1,
      @NonNull ImageView bgView2, @NonNull LifePlanMapWeekItemView weekView1,
      @NonNull LifePlanMapWeekItemView weekView2, @NonNull LifePlanMapWeekItemView weekView3) {
    this.rootView = rootView;
    this.bgView1 = bgView1;
    this.bgView2 = bgView2;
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
  public static MdrLifeplanViewMapBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the non-null parent at run time, because the views are attached to it and it is
    // later the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mdr_lifeplan_view_map, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrLifeplanViewMapBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bgView1, bgView2, then weekView1 through weekView3. If weekView2 is missing, the
    // three views already found are discarded when the block exits, and the exception names
    // weekView2.
    missingId: {
      id = R.id.bgView1;
      ImageView bgView1 = ViewBindings.findChildViewById(rootView, id);
      if (bgView1 == null) {
        break missingId;
      }

      id = R.id.bgView2;
      ImageView bgView2 = ViewBindings.findChildViewById(rootView, id);
      if (bgView2 == null) {
        break missingId;
      }

      id = R.id.weekView1;
      // The assignment casts the generic lookup result, so a view under this id that is not a
      // LifePlanMapWeekItemView throws ClassCastException.
      LifePlanMapWeekItemView weekView1 = ViewBindings.findChildViewById(rootView, id);
      if (weekView1 == null) {
        break missingId;
      }

      id = R.id.weekView2;
      LifePlanMapWeekItemView weekView2 = ViewBindings.findChildViewById(rootView, id);
      if (weekView2 == null) {
        break missingId;
      }

      id = R.id.weekView3;
      LifePlanMapWeekItemView weekView3 = ViewBindings.findChildViewById(rootView, id);
      if (weekView3 == null) {
        break missingId;
      }

      return new MdrLifeplanViewMapBinding(rootView, bgView1, bgView2, weekView1, weekView2,
          weekView3);
    }
    // Builds the message from the resource name of the id that failed, not from the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
