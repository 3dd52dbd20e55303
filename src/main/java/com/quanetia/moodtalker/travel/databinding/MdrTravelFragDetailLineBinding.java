/*
 * Binds mdr_travel_frag_detail_line, whose root is itself a RefreshView holding a RecyclerView
 * found by id. bind reuses the root as the refresh field, so refresh and getRoot return the same
 * object, and only rv_line is looked up.
 */
package com.quanetia.moodtalker.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.quanetia.xindao.feature.views.widgets.RefreshView;

public final class MdrTravelFragDetailLineBinding implements ViewBinding {
  @NonNull
  private final RefreshView rootView;

  @NonNull
  public final RefreshView refresh;

  @NonNull
  public final RecyclerView rvLine;

  private MdrTravelFragDetailLineBinding(@NonNull RefreshView rootView,
      @NonNull RefreshView refresh, @NonNull RecyclerView rvLine) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rvLine = rvLine;
  }

  @Override
  @NonNull
  public RefreshView getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelFragDetailLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTravelFragDetailLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated RefreshView, not parent, comes back for bind's
    // cast. Attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_travel_frag_detail_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTravelFragDetailLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // There is no lookup here: the root must be a RefreshView, or this cast throws
      // ClassCastException before id is ever assigned.
      RefreshView refresh = (RefreshView) rootView;

      id = R.id.rv_line;
      RecyclerView rvLine = ViewBindings.findChildViewById(rootView, id);
      if (rvLine == null) {
        break missingId;
      }

      return new MdrTravelFragDetailLineBinding((RefreshView) rootView, refresh, rvLine);
    }
    // Only R.id.rv_line can reach this point, since it is the sole id assigned in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
