/*
 * Exposes five children of the mdr_travel_part_location layout, which is inflated directly into a
 * required parent container that then serves as the binding's root. There is no detached or
 * optional-attach path: inflate always appends the layout's views to parent before bind searches
 * parent for them. bind fails with a NullPointerException naming the first id it cannot find.
 */
package com.quanetia.moodtalker.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.quanetia.widgets.text.TextImageSizeView;
import com.ruffian.library.widget.RConstraintLayout;

public final class MdrTravelPartLocationBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller passed in, not a view
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final RConstraintLayout llContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextImageSizeView tvLoc;

  @NonNull
  public final TextView tvTitle;

  private MdrTravelPartLocationBinding(@NonNull View rootView, @NonNull ImageView ivMood,
      @NonNull RConstraintLayout llContent, @NonNull TextView tvDesc,
      @NonNull TextImageSizeView tvLoc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMood = ivMood;
    this.llContent = llContent;
    this.tvDesc = tvDesc;
    this.tvLoc = tvLoc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelPartLocationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mdr_travel_part_location, parent);
    // bind searches parent's children in order, so the first view with each id anywhere under
    // parent is the one bound.
    return bind(parent);
  }

  @NonNull
  public static MdrTravelPartLocationBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_mood;
      ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // A TextImageSizeView is required here; a plain TextView under tv_loc would fail the
      // assignment with ClassCastException.
      id = R.id.tv_loc;
      TextImageSizeView tvLoc = ViewBindings.findChildViewById(rootView, id);
      if (tvLoc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View subtype is accepted as root.
      return new MdrTravelPartLocationBinding(rootView, ivMood, llContent, tvDesc, tvLoc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
