/*
 * Binds the mdr_rolestory_act_history layout: a back button, a date label and a navTool frame,
 * plus a RefreshView and a RecyclerView named rvContent. inflate creates the tree and passes its
 * root to bind. bind resolves the five children by ID in that order and only then calls the
 * private constructor, so every field of a returned binding is non-null. It shares the btnBack,
 * dateLabel and navTool ID names with the detail binding, but each lookup is scoped to the root it
 * is given.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.xindao.feature.views.widgets.RefreshView;

public final class MdrRolestoryActHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final FrameLayout navTool;

  /**
   * refresh and rvContent are found independently; bind does not check that one contains the
   * other.
   */
  @NonNull
  public final RefreshView refresh;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private MdrRolestoryActHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView dateLabel, @NonNull FrameLayout navTool,
      @NonNull RefreshView refresh, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.dateLabel = dateLabel;
    this.navTool = navTool;
    this.refresh = refresh;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRolestoryActHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRolestoryActHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent but with attachToRoot false; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.mdr_rolestory_act_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRolestoryActHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example: if btnBack, dateLabel and navTool resolve but refresh does not, id is left at
    // R.id.refresh, rvContent is never looked up, and the exception names refresh.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.navTool;
      FrameLayout navTool = ViewBindings.findChildViewById(rootView, id);
      if (navTool == null) {
        break missingId;
      }

      id = R.id.refresh;
      RefreshView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MdrRolestoryActHistoryBinding((ConstraintLayout) rootView, btnBack, dateLabel,
          navTool, refresh, rvContent);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form of the last
    // ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
