/*
 * Binds the views of the mdr_recommend_frag_detail_wait layout to typed fields. Both inflate
 * overloads create the view tree without attaching it, add it to the parent only when asked, and
 * then hand it to bind. bind looks up each required child by id and builds the instance only when
 * all three are found. Otherwise it throws with the name of the first missing id.
 */
package com.quanetia.moodtalker.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.recommend.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class MdrRecommendFragDetailWaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiImagery;

  @NonNull
  public final FrameLayout flDesc;

  @NonNull
  public final AppCompatTextView tvDesc;

  private MdrRecommendFragDetailWaitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiImagery, @NonNull FrameLayout flDesc,
      @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.asiImagery = asiImagery;
    this.flDesc = flDesc;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecommendFragDetailWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecommendFragDetailWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false means the parent only supplies layout params. Attaching happens by
    // hand below, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.mdr_recommend_frag_detail_wait, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecommendFragDetailWaitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the exception reports the
      // earliest: asi_imagery, then fl_desc, then tv_desc.
      id = R.id.asi_imagery;
      AssetsSVGAImageView asiImagery = ViewBindings.findChildViewById(rootView, id);
      if (asiImagery == null) {
        break missingId;
      }

      id = R.id.fl_desc;
      FrameLayout flDesc = ViewBindings.findChildViewById(rootView, id);
      if (flDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MdrRecommendFragDetailWaitBinding((ConstraintLayout) rootView, asiImagery, flDesc,
          tvDesc);
    }
    // getResourceName turns the numeric id held in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
