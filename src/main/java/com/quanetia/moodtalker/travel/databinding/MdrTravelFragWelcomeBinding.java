/*
 * Binds mdr_travel_frag_welcome: a LipShowAnimLayout root with two AssetsSVGAImageViews and a
 * TextView. bind looks up asi_left and asi_right, casts the root into lsaWelcome, then looks up
 * tv_welcome. So lsaWelcome and getRoot are the same view, and the constructor runs only after all
 * three lookups succeed.
 */
package com.quanetia.moodtalker.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.LipShowAnimLayout;

public final class MdrTravelFragWelcomeBinding implements ViewBinding {
  @NonNull
  private final LipShowAnimLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiLeft;

  @NonNull
  public final AssetsSVGAImageView asiRight;

  @NonNull
  public final LipShowAnimLayout lsaWelcome;

  @NonNull
  public final TextView tvWelcome;

  private MdrTravelFragWelcomeBinding(@NonNull LipShowAnimLayout rootView,
      @NonNull AssetsSVGAImageView asiLeft, @NonNull AssetsSVGAImageView asiRight,
      @NonNull LipShowAnimLayout lsaWelcome, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.asiLeft = asiLeft;
    this.asiRight = asiRight;
    this.lsaWelcome = lsaWelcome;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public LipShowAnimLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelFragWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTravelFragWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LipShowAnimLayout rather than parent. When attachToParent is
    // true, the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_travel_frag_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTravelFragWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.asi_left;
      AssetsSVGAImageView asiLeft = ViewBindings.findChildViewById(rootView, id);
      if (asiLeft == null) {
        break missingId;
      }

      id = R.id.asi_right;
      AssetsSVGAImageView asiRight = ViewBindings.findChildViewById(rootView, id);
      if (asiRight == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a missing asi_left or asi_right is reported first.
      // A root of the wrong type throws ClassCastException only after both SVGA views were found.
      LipShowAnimLayout lsaWelcome = (LipShowAnimLayout) rootView;

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, so it cannot fail once lsaWelcome is
      // set.
      return new MdrTravelFragWelcomeBinding((LipShowAnimLayout) rootView, asiLeft, asiRight,
          lsaWelcome, tvWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with tv_welcome absent, id is R.id.tv_welcome and the message ends with the
    // name getResourceName returns for it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
