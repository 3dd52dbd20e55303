/*
 * Binds the mention list layout, a FrameLayout root holding a RefreshView and a RecyclerView that
 * bind finds by id. inflate loads the layout detached and can add it to a parent. A missing view
 * ends in a NullPointerException naming its resource.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.xindao.feature.views.widgets.RefreshView;

public final class MdrMomentsFragMentionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RefreshView refresh;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Called only from bind, once both views have been found.
   */
  private MdrMomentsFragMentionBinding(@NonNull FrameLayout rootView,
      @NonNull RefreshView refresh, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsFragMentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsFragMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the layout root, not parent, is returned and bound. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.mdr_moments_frag_mention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsFragMentionBinding bind(@NonNull View rootView) {
    int id;
    // refresh is looked up before rv_content, so if both are absent the exception names refresh.
    missingId: {
      id = R.id.refresh;
      RefreshView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new MdrMomentsFragMentionBinding((FrameLayout) rootView, refresh, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
