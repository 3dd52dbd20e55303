/*
 * Binds the sum-card layout, a ConstraintLayout root holding three ComposeView hosts, to typed
 * final fields. A caller inflates a new tree, optionally attaching it to a parent, or binds an
 * existing root. Either way bind runs the three lookups in order and builds the holder only if all
 * succeed. Any missing host throws with its resource name, and a root that is not a
 * ConstraintLayout fails at the cast.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;

public final class MdrRecordSumCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView recordCard;

  @NonNull
  public final ComposeView recordSaveCard;

  @NonNull
  public final ComposeView sumCardList;

  private MdrRecordSumCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView recordCard, @NonNull ComposeView recordSaveCard,
      @NonNull ComposeView sumCardList) {
    this.rootView = rootView;
    this.recordCard = recordCard;
    this.recordSaveCard = recordSaveCard;
    this.sumCardList = sumCardList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordSumCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container-derived layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordSumCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that fit parent but
    // returns the root itself, which bind needs for its cast.
    View root = inflater.inflate(R.layout.mdr_record_sum_card, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here after
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordSumCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The three hosts are checked in field order; if both recordSaveCard and sumCardList are
    // absent, only recordSaveCard is named, because id stops there.
    missingId: {
      id = R.id.recordCard;
      ComposeView recordCard = ViewBindings.findChildViewById(rootView, id);
      if (recordCard == null) {
        break missingId;
      }

      id = R.id.recordSaveCard;
      ComposeView recordSaveCard = ViewBindings.findChildViewById(rootView, id);
      if (recordSaveCard == null) {
        break missingId;
      }

      id = R.id.sumCardList;
      ComposeView sumCardList = ViewBindings.findChildViewById(rootView, id);
      if (sumCardList == null) {
        break missingId;
      }

      return new MdrRecordSumCardBinding((ConstraintLayout) rootView, recordCard, recordSaveCard,
          sumCardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
