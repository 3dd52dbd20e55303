/*
 * Binds a footer layout holding one DividerView to a typed field, so callers reach that view
 * without repeated id lookups. Either inflate overload loads the layout and passes its root to
 * bind, which finds the divider and builds the holder; bind can also be called directly on an
 * already inflated root. A missing divider makes bind throw instead of returning a holder with a
 * null field.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.xindao.feature.views.widgets.DividerView;

public final class MdrBroadcastFooterListBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DividerView dividerVerticalTop;

  private MdrBroadcastFooterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DividerView dividerVerticalTop) {
    this.rootView = rootView;
    this.dividerVerticalTop = dividerVerticalTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBroadcastFooterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBroadcastFooterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when a parent is given; the parent only supplies
    // layout parameters, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.mdr_broadcast_footer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBroadcastFooterListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.dividerVerticalTop;
      DividerView dividerVerticalTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerVerticalTop == null) {
        break missingId;
      }

      // This cast needs the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MdrBroadcastFooterListBinding((ConstraintLayout) rootView, dividerVerticalTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
