/*
 * Gives typed access to the three child views of the report entry layout, an AssetsSVGAImageView
 * and two ImageViews under a ConstraintLayout root. The inflate overloads inflate the layout and
 * pass the root to bind. bind checks asi_goose, iv_door and iv_postcard in that order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Binds the views of mdr_bratatro_frag_report_entry. bind either returns a binding with all three
 * views set or throws.
 */
public final class MdrBratatroFragReportEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiGoose;

  @NonNull
  public final ImageView ivDoor;

  @NonNull
  public final ImageView ivPostcard;

  private MdrBratatroFragReportEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiGoose, @NonNull ImageView ivDoor,
      @NonNull ImageView ivPostcard) {
    this.rootView = rootView;
    this.asiGoose = asiGoose;
    this.ivDoor = ivDoor;
    this.ivPostcard = ivPostcard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragReportEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragReportEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only provides LayoutParams; the explicit addView
    // follows and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_report_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragReportEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // With all three ids present, control reaches the return inside the block; any break skips it
    // and falls through to the throw.
    missingId: {
      id = R.id.asi_goose;
      AssetsSVGAImageView asiGoose = ViewBindings.findChildViewById(rootView, id);
      if (asiGoose == null) {
        break missingId;
      }

      id = R.id.iv_door;
      ImageView ivDoor = ViewBindings.findChildViewById(rootView, id);
      if (ivDoor == null) {
        break missingId;
      }

      id = R.id.iv_postcard;
      ImageView ivPostcard = ViewBindings.findChildViewById(rootView, id);
      if (ivPostcard == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes after the lookups, so a missing child is reported
      // before a wrong root type.
      return new MdrBratatroFragReportEntryBinding((ConstraintLayout) rootView, asiGoose, ivDoor,
          ivPostcard);
    }
    // id is the one assigned just before the failed lookup; for example, a missing iv_door gives a
    // message ending in id/iv_door, and iv_postcard is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
