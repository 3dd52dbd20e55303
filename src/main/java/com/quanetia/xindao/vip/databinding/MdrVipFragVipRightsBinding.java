/*
 * Gives typed access to the VIP-rights layout inside a ConstraintLayout root: eight LinearLayout
 * items (seven numbered, one for audio), a bottom Space, three TextViews and an RView. Either
 * inflate overload creates the views and passes the root to bind, and bind can also be called on a
 * root inflated elsewhere. bind checks thirteen ids in declaration order and builds the binding
 * only when all are found. Otherwise it throws, naming the first missing id.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RView;

public final class MdrVipFragVipRightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final LinearLayout llItem3;

  @NonNull
  public final LinearLayout llItem4;

  @NonNull
  public final LinearLayout llItem5;

  @NonNull
  public final LinearLayout llItem6;

  @NonNull
  public final LinearLayout llItem7;

  @NonNull
  public final LinearLayout llItemAudio;

  /**
   * A Space is checked like any other view; leaving it out of the layout fails bind just as a
   * missing text view would.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvRightsTitle;

  @NonNull
  public final TextView tvTitleFree;

  @NonNull
  public final TextView tvTitleVip;

  @NonNull
  public final RView vBack;

  private MdrVipFragVipRightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2,
      @NonNull LinearLayout llItem3, @NonNull LinearLayout llItem4,
      @NonNull LinearLayout llItem5, @NonNull LinearLayout llItem6,
      @NonNull LinearLayout llItem7, @NonNull LinearLayout llItemAudio,
      @NonNull Space spaceBottom, @NonNull TextView tvRightsTitle,
      @NonNull TextView tvTitleFree, @NonNull TextView tvTitleVip, @NonNull RView vBack) {
    this.rootView = rootView;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.llItem4 = llItem4;
    this.llItem5 = llItem5;
    this.llItem6 = llItem6;
    this.llItem7 = llItem7;
    this.llItemAudio = llItemAudio;
    this.spaceBottom = spaceBottom;
    this.tvRightsTitle = tvRightsTitle;
    this.tvTitleFree = tvTitleFree;
    this.tvTitleVip = tvTitleVip;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root carries no parent-derived layout
   * parameters until a caller adds it to a container.
   */
  @NonNull
  public static MdrVipFragVipRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrVipFragVipRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of parent; attaching happens only
    // through the explicit addView below.
    View root = inflater.inflate(R.layout.mdr_vip_frag_vip_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrVipFragVipRightsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // With thirteen lookups, a layout missing several views still reports only one, the earliest
    // in this order. For example, ll_item_1 is reported over v_back if both are absent.
    missingId: {
      id = R.id.ll_item_1;
      LinearLayout llItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.ll_item_2;
      LinearLayout llItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llItem2 == null) {
        break missingId;
      }

      id = R.id.ll_item_3;
      LinearLayout llItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llItem3 == null) {
        break missingId;
      }

      id = R.id.ll_item_4;
      LinearLayout llItem4 = ViewBindings.findChildViewById(rootView, id);
      if (llItem4 == null) {
        break missingId;
      }

      id = R.id.ll_item_5;
      LinearLayout llItem5 = ViewBindings.findChildViewById(rootView, id);
      if (llItem5 == null) {
        break missingId;
      }

      id = R.id.ll_item_6;
      LinearLayout llItem6 = ViewBindings.findChildViewById(rootView, id);
      if (llItem6 == null) {
        break missingId;
      }

      id = R.id.ll_item_7;
      LinearLayout llItem7 = ViewBindings.findChildViewById(rootView, id);
      if (llItem7 == null) {
        break missingId;
      }

      id = R.id.ll_item_audio;
      LinearLayout llItemAudio = ViewBindings.findChildViewById(rootView, id);
      if (llItemAudio == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_rights_title;
      TextView tvRightsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightsTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_free;
      TextView tvTitleFree = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFree == null) {
        break missingId;
      }

      id = R.id.tv_title_vip;
      TextView tvTitleVip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVip == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      // The fields are final, so a binding always refers to the views found in this call, even if
      // the hierarchy changes later.
      return new MdrVipFragVipRightsBinding((ConstraintLayout) rootView, llItem1, llItem2, llItem3,
          llItem4, llItem5, llItem6, llItem7, llItemAudio, spaceBottom, tvRightsTitle, tvTitleFree,
          tvTitleVip, vBack);
    }
    // id holds the last value assigned before the break. For example, a layout lacking only
    // tv_title_free stops with id = R.id.tv_title_free, and tv_title_vip and v_back are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
