/*
 * Binds the views of the mdr_lifeplan_dialog_day_list_item layout, which is inflated straight into
 * a caller-supplied parent rather than as a separate tree. inflate adds the layout's views to
 * parent and then binds against parent itself, so getRoot returns that same parent. bind looks up
 * seven required children by ID in order and hands them to the private constructor. A missing
 * child ends binding with a NullPointerException naming its resource, so every field of a returned
 * binding is set.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.feature.views.widgets.DividerView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanDialogDayListItemBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, because the root is whatever container the views were
   * inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final DividerView dividerVerticalBottom;

  @NonNull
  public final DividerView dividerVerticalTop;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView timeIv;

  @NonNull
  public final ImageView tvTaskIcon;

  private MdrLifeplanDialogDayListItemBinding(@NonNull View rootView, @NonNull ImageView checkIv,
      @NonNull ConstraintLayout clCard, @NonNull DividerView dividerVerticalBottom,
      @NonNull DividerView dividerVerticalTop, @NonNull TextView nameTv, @NonNull TextView timeIv,
      @NonNull ImageView tvTaskIcon) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.clCard = clCard;
    this.dividerVerticalBottom = dividerVerticalBottom;
    this.dividerVerticalTop = dividerVerticalTop;
    this.nameTv = nameTv;
    this.timeIv = timeIv;
    this.tvTaskIcon = tvTaskIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanDialogDayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this explicit check makes a null
    // parent fail with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Inflating twice into the
    // same parent adds two sets of views, and the ID lookups in bind may then return views from
    // the earlier set.
    inflater.inflate(R.layout.mdr_lifeplan_dialog_day_list_item, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrLifeplanDialogDayListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A failed lookup breaks out here with id naming the missing view. For example, if checkIv and
    // clCard resolve but dividerVerticalBottom does not, the message names dividerVerticalBottom.
    missingId: {
      id = R.id.checkIv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.clCard;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.dividerVerticalBottom;
      DividerView dividerVerticalBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerVerticalBottom == null) {
        break missingId;
      }

      id = R.id.dividerVerticalTop;
      DividerView dividerVerticalTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerVerticalTop == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.timeIv;
      TextView timeIv = ViewBindings.findChildViewById(rootView, id);
      if (timeIv == null) {
        break missingId;
      }

      id = R.id.tvTaskIcon;
      ImageView tvTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskIcon == null) {
        break missingId;
      }

      return new MdrLifeplanDialogDayListItemBinding(rootView, checkIv, clCard, dividerVerticalBottom, dividerVerticalTop, nameTv, timeIv, tvTaskIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
