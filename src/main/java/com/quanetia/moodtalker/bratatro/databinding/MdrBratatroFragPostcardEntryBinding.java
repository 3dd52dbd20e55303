/*
 * Wraps the postcard entry layout: bind casts the root once for clsPostcard, then looks up five
 * children in a fixed order. The binding is built only when all five are present, and the first
 * missing id is reported in a NullPointerException. The inflate overloads inflate the layout,
 * optionally add it to a parent, and then call bind.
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
import com.quanetia.widgets.svga.PagAnimationView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Binds the views of mdr_bratatro_frag_postcard_entry. The root and clsPostcard are the same view,
 * and all fields are non-null.
 */
public final class MdrBratatroFragPostcardEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clsPostcard;

  @NonNull
  public final RFrameLayout flSchedule;

  @NonNull
  public final RFrameLayout ivPostcard;

  @NonNull
  public final ImageView ivSchedule;

  @NonNull
  public final PagAnimationView pavSchedule;

  @NonNull
  public final RTextView tvUnreadDot;

  private MdrBratatroFragPostcardEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clsPostcard, @NonNull RFrameLayout flSchedule,
      @NonNull RFrameLayout ivPostcard, @NonNull ImageView ivSchedule,
      @NonNull PagAnimationView pavSchedule, @NonNull RTextView tvUnreadDot) {
    this.rootView = rootView;
    this.clsPostcard = clsPostcard;
    this.flSchedule = flSchedule;
    this.ivPostcard = ivPostcard;
    this.ivSchedule = ivSchedule;
    this.pavSchedule = pavSchedule;
    this.tvUnreadDot = tvUnreadDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragPostcardEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragPostcardEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the root's LayoutParams; the addView below
    // attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_postcard_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragPostcardEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // clsPostcard is taken from the root itself rather than looked up, since findChildViewById
      // only searches below the root. This cast runs before any lookup, so a root of another type
      // fails with ClassCastException before a missing child could be reported.
      ConstraintLayout clsPostcard = (ConstraintLayout) rootView;

      id = R.id.flSchedule;
      RFrameLayout flSchedule = ViewBindings.findChildViewById(rootView, id);
      if (flSchedule == null) {
        break missingId;
      }

      // The id iv_postcard is bound as an RFrameLayout; a view of another class under this id
      // throws ClassCastException at this assignment rather than reaching the missing-view path.
      id = R.id.iv_postcard;
      RFrameLayout ivPostcard = ViewBindings.findChildViewById(rootView, id);
      if (ivPostcard == null) {
        break missingId;
      }

      id = R.id.ivSchedule;
      ImageView ivSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivSchedule == null) {
        break missingId;
      }

      id = R.id.pavSchedule;
      PagAnimationView pavSchedule = ViewBindings.findChildViewById(rootView, id);
      if (pavSchedule == null) {
        break missingId;
      }

      id = R.id.tvUnreadDot;
      RTextView tvUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadDot == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clsPostcard, so both fields point
      // at the same object.
      return new MdrBratatroFragPostcardEntryBinding((ConstraintLayout) rootView, clsPostcard,
          flSchedule, ivPostcard, ivSchedule, pavSchedule, tvUnreadDot);
    }
    // Example: if flSchedule and iv_postcard are found but ivSchedule is not, id equals
    // R.id.ivSchedule here and the message ends with id/ivSchedule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
