/*
 * Binds the mdr_lifeplan_view_week_day layout's eight required children to typed fields, including
 * a grey container, two progress views and several images. inflate adds the layout's views to the
 * parent and binds the parent, which is then the root. bind checks each child in field order and
 * either builds the binding or throws, naming the first id it could not find.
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

import com.quanetia.widgets.GreyConstrainLayout;
import com.quanetia.xindao.feature.views.widgets.CircleProgressView;
import com.quanetia.xindao.lifeplan.R;

/**
 * A view binding class for the view `mdr_lifeplan_view_week_day`.
 */
public final class MdrLifeplanViewWeekDayBinding implements ViewBinding {
  /**
   * Holds the view given to bind; when created through inflate, it is the caller's parent
   * container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dayCenter;

  @NonNull
  public final ImageView dayProgress;

  @NonNull
  public final TextView dayText;

  /**
   * A custom layout type; the lookup casts to GreyConstrainLayout, so a view under this id of any
   * other class throws ClassCastException.
   */
  @NonNull
  public final GreyConstrainLayout grayView;

  @NonNull
  public final ImageView iconLabel;

  @NonNull
  public final ImageView itemBg;

  /**
   * Held alongside dayProgress, an ImageView; both are required, so the layout must provide both
   * ids even if a caller uses only one of them.
   */
  @NonNull
  public final CircleProgressView newDayProgress;

  @NonNull
  public final ImageView nodeView;

  /**
   * Reached only from bind, after all eight lookups returned non-null views.
   */
  private MdrLifeplanViewWeekDayBinding(@NonNull View rootView, @NonNull ImageView dayCenter,
      @NonNull ImageView dayProgress, @NonNull TextView dayText,
      @NonNull GreyConstrainLayout grayView, @NonNull ImageView iconLabel,
      @NonNull ImageView itemBg, @NonNull CircleProgressView newDayProgress,
      @NonNull ImageView nodeView) {
    this.rootView = rootView;
    this.dayCenter = dayCenter;
    this.dayProgress = dayProgress;
    this.dayText = dayText;
    this.grayView = grayView;
    this.iconLabel = iconLabel;
    this.itemBg = itemBg;
    this.newDayProgress = newDayProgress;
    this.nodeView = nodeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanViewWeekDayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // Rejects a null parent at run time, since the annotation is not enforced and the views need
      // a container to attach to.
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mdr_lifeplan_view_week_day, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrLifeplanViewWeekDayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order from dayCenter to nodeView. For example, a layout missing only
    // nodeView performs all eight lookups and then throws with nodeView's name.
    missingId: {
      id = R.id.dayCenter;
      ImageView dayCenter = ViewBindings.findChildViewById(rootView, id);
      if (dayCenter == null) {
        break missingId;
      }

      id = R.id.dayProgress;
      ImageView dayProgress = ViewBindings.findChildViewById(rootView, id);
      if (dayProgress == null) {
        break missingId;
      }

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.grayView;
      GreyConstrainLayout grayView = ViewBindings.findChildViewById(rootView, id);
      if (grayView == null) {
        break missingId;
      }

      id = R.id.iconLabel;
      ImageView iconLabel = ViewBindings.findChildViewById(rootView, id);
      if (iconLabel == null) {
        break missingId;
      }

      id = R.id.itemBg;
      ImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.newDayProgress;
      CircleProgressView newDayProgress = ViewBindings.findChildViewById(rootView, id);
      if (newDayProgress == null) {
        break missingId;
      }

      id = R.id.nodeView;
      ImageView nodeView = ViewBindings.findChildViewById(rootView, id);
      if (nodeView == null) {
        break missingId;
      }

      return new MdrLifeplanViewWeekDayBinding(rootView, dayCenter, dayProgress, dayText, grayView,
          iconLabel, itemBg, newDayProgress, nodeView);
    }
    // Turns the id left in place by the failed lookup into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
