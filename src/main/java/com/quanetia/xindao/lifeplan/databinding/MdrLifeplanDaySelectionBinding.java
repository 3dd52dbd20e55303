/*
 * Turns the day-selection layout, a ConstraintLayout root with one FragmentContainerView, into
 * typed references exposed through getRoot and contentFl. inflate builds the layout and passes its
 * root to bind, which finds contentFl by id or throws a NullPointerException naming that id.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanDaySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child looked up, so a layout without this id is the only case in which bind throws
   * the missing-id error.
   */
  @NonNull
  public final FragmentContainerView contentFl;

  private MdrLifeplanDaySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView contentFl) {
    this.rootView = rootView;
    this.contentFl = contentFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanDaySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanDaySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; it receives the root only when attachToParent is true,
    // and in that case it must not be null.
    View root = inflater.inflate(R.layout.mdr_lifeplan_day_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanDaySelectionBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view by its resource name.
    int id;
    missingId: {
      id = R.id.contentFl;
      FragmentContainerView contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException.
      return new MdrLifeplanDaySelectionBinding((ConstraintLayout) rootView, contentFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
