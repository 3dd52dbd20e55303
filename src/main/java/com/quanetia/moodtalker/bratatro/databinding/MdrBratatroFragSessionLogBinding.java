/*
 * Gives typed access to the views of the mdr_bratatro_frag_session_log layout, which has a
 * LinearLayout root holding a frame, an image and a text view. inflate builds the tree and passes
 * its root to bind. bind finds each of the three children by ID, then returns a binding or throws
 * naming the first one missing.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrBratatroFragSessionLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRecord;

  @NonNull
  public final ImageView ivRecordLoc;

  @NonNull
  public final TextView tvLogcount;

  private MdrBratatroFragSessionLogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flRecord, @NonNull ImageView ivRecordLoc, @NonNull TextView tvLogcount) {
    this.rootView = rootView;
    this.flRecord = flRecord;
    this.ivRecordLoc = ivRecordLoc;
    this.tvLogcount = tvLogcount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragSessionLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragSessionLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. When attachToParent is true, addView below attaches it and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_session_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragSessionLogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID, so the break leaves the failing one. If fl_record is
    // absent, the checks stop there and later IDs are never looked up.
    missingId: {
      id = R.id.fl_record;
      FrameLayout flRecord = ViewBindings.findChildViewById(rootView, id);
      if (flRecord == null) {
        break missingId;
      }

      id = R.id.iv_record_loc;
      ImageView ivRecordLoc = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordLoc == null) {
        break missingId;
      }

      id = R.id.tv_logcount;
      TextView tvLogcount = ViewBindings.findChildViewById(rootView, id);
      if (tvLogcount == null) {
        break missingId;
      }

      // The view passed in must be a LinearLayout, or this cast throws ClassCastException.
      return new MdrBratatroFragSessionLogBinding((LinearLayout) rootView, flRecord, ivRecordLoc,
          tvLogcount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
