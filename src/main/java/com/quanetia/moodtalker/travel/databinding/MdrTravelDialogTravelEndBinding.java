/*
 * Binds ten required views of a dialog layout, among them two AssetsSVGAImageView instances, a
 * FrameLayout, a ScrollView and a nested ConstraintLayout, to final public fields. Both inflate
 * overloads inflate the layout detached, attach it only on request, and finish in bind. bind
 * performs one id lookup per field in declaration order inside a labeled block, so success yields
 * a fully populated holder and failure throws a NullPointerException whose message carries the
 * resource name of the first missing id. The holder does no further work on the views.
 */
package com.quanetia.moodtalker.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class MdrTravelDialogTravelEndBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiBody;

  @NonNull
  public final AssetsSVGAImageView asiShine;

  @NonNull
  public final Button btnReceive;

  @NonNull
  public final FrameLayout flBody;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivMood;

  /**
   * A ConstraintLayout found by id below the root, so it is a different object from rootView even
   * though both share a type.
   */
  @NonNull
  public final ConstraintLayout llDesc;

  @NonNull
  public final ScrollView sclDesc;

  @NonNull
  public final AppCompatTextView tvBrief;

  @NonNull
  public final TextView tvName;

  private MdrTravelDialogTravelEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiBody, @NonNull AssetsSVGAImageView asiShine,
      @NonNull Button btnReceive, @NonNull FrameLayout flBody, @NonNull ImageView ivArrow,
      @NonNull ImageView ivMood, @NonNull ConstraintLayout llDesc, @NonNull ScrollView sclDesc,
      @NonNull AppCompatTextView tvBrief, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.asiBody = asiBody;
    this.asiShine = asiShine;
    this.btnReceive = btnReceive;
    this.flBody = flBody;
    this.ivArrow = ivArrow;
    this.ivMood = ivMood;
    this.llDesc = llDesc;
    this.sclDesc = sclDesc;
    this.tvBrief = tvBrief;
    this.tvName = tvName;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing the View return type declared by
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelDialogTravelEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Each call inflates a new view tree, so calling this twice gives two independent holders;
   * nothing is cached.
   */
  @NonNull
  public static MdrTravelDialogTravelEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_travel_dialog_travel_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTravelDialogTravelEndBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each lookup searches the tree under rootView, so the order below only affects which id is
    // named when several are missing; with asi_shine and tv_name both absent, the message names
    // asi_shine.
    missingId: {
      id = R.id.asi_body;
      AssetsSVGAImageView asiBody = ViewBindings.findChildViewById(rootView, id);
      if (asiBody == null) {
        break missingId;
      }

      id = R.id.asi_shine;
      AssetsSVGAImageView asiShine = ViewBindings.findChildViewById(rootView, id);
      if (asiShine == null) {
        break missingId;
      }

      id = R.id.btn_receive;
      Button btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.fl_body;
      FrameLayout flBody = ViewBindings.findChildViewById(rootView, id);
      if (flBody == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_mood;
      ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      ConstraintLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.scl_desc;
      ScrollView sclDesc = ViewBindings.findChildViewById(rootView, id);
      if (sclDesc == null) {
        break missingId;
      }

      id = R.id.tv_brief;
      AppCompatTextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten lookups succeed; a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new MdrTravelDialogTravelEndBinding((ConstraintLayout) rootView, asiBody, asiShine,
          btnReceive, flBody, ivArrow, ivMood, llDesc, sclDesc, tvBrief, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
