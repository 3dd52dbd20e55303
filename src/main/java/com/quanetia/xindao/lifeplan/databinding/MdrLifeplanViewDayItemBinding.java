/*
 * Binds the three views of R.layout.mdr_lifeplan_view_day_item: a background ImageView and two
 * AppCompatTextViews. inflate places the layout's views directly into the given parent and binds
 * that parent, so the parent becomes the root. bind finds each child by id and throws a
 * NullPointerException naming the first missing one.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanViewDayItemBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind. After inflate this is the caller's parent container, so it
   * is typed as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final AppCompatTextView dayLabel;

  @NonNull
  public final AppCompatTextView titleView;

  private MdrLifeplanViewDayItemBinding(@NonNull View rootView, @NonNull ImageView bgView,
      @NonNull AppCompatTextView dayLabel, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.dayLabel = dayLabel;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanViewDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not reject null, so this explicit check fails before the inflater
    // runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views become children of parent immediately. Calling inflate twice with the same parent
    // adds a second set, and bind returns the first match it finds for each id.
    inflater.inflate(R.layout.mdr_lifeplan_view_day_item, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrLifeplanViewDayItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.dayLabel;
      AppCompatTextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new MdrLifeplanViewDayItemBinding(rootView, bgView, dayLabel, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
