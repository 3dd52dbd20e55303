/*
 * Binds mdr_travel_frag_record, a RefreshView root containing a RecyclerView with id rv. bind uses
 * the root itself as refresh, so refresh and getRoot refer to the same RefreshView. rv is the one
 * child that must be found for the constructor to run.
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

public final class MdrTravelFragRecordBinding implements ViewBinding {
  @NonNull
  private final RefreshView rootView;

  @NonNull
  public final RefreshView refresh;

  @NonNull
  public final RecyclerView rv;

  private MdrTravelFragRecordBinding(@NonNull RefreshView rootView,
      @NonNull RefreshView refresh, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RefreshView getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelFragRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTravelFragRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes this return the RefreshView, not parent, which the cast in
    // bind needs. Attaching is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.mdr_travel_frag_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTravelFragRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Throws ClassCastException for a root of any other type, before id is set.
      RefreshView refresh = (RefreshView) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new MdrTravelFragRecordBinding((RefreshView) rootView, refresh, rv);
    }
    // R.id.rv is the only id that can reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
