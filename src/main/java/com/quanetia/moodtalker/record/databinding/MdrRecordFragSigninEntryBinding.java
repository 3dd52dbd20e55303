/*
 * Binds layout mdr_record_frag_signin_entry, whose ConstraintLayout root holds an
 * AssetsSVGAImageView and a TextView, to typed fields. Callers either inflate a new tree or pass
 * one they already have to bind. bind checks both IDs in order and throws NullPointerException
 * naming the first one absent, so it never returns a partly filled binding.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class MdrRecordFragSigninEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiNew;

  /**
   * Typed TextView; the view at fl_calendar must be a TextView or subclass, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final TextView flCalendar;

  private MdrRecordFragSigninEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiNew, @NonNull TextView flCalendar) {
    this.rootView = rootView;
    this.asiNew = asiNew;
    this.flCalendar = flCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordFragSigninEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordFragSigninEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and attaching is left
    // to the lines below.
    View root = inflater.inflate(R.layout.mdr_record_frag_signin_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordFragSigninEntryBinding bind(@NonNull View rootView) {
    int id;
    // If asi_new is missing, id stays R.id.asi_new at the break and fl_calendar is never looked
    // up.
    missingId: {
      id = R.id.asi_new;
      AssetsSVGAImageView asiNew = ViewBindings.findChildViewById(rootView, id);
      if (asiNew == null) {
        break missingId;
      }

      id = R.id.fl_calendar;
      TextView flCalendar = ViewBindings.findChildViewById(rootView, id);
      if (flCalendar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout.
      return new MdrRecordFragSigninEntryBinding((ConstraintLayout) rootView, asiNew, flCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
