/*
 * Binds the old-list layout: inflate builds the view tree and bind resolves a RecyclerView and a
 * RefreshView from it. The two views and the ConstraintLayout root go into an immutable holder,
 * and a missing view aborts with an exception naming its id.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.feature.views.widgets.RefreshView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanFragOldListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.rv_content; the field name is the camel-case form of that id, so renaming
   * the id in the layout changes this field's name.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RefreshView vRefresh;

  private MdrLifeplanFragOldListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull RefreshView vRefresh) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.vRefresh = vRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanFragOldListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanFragOldListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so bind receives the layout root, not
    // the parent.
    View root = inflater.inflate(R.layout.mdr_lifeplan_frag_old_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanFragOldListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // rv_content is checked before vRefresh, so when both are absent the message names rv_content.
    missingId: {
      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.vRefresh;
      RefreshView vRefresh = ViewBindings.findChildViewById(rootView, id);
      if (vRefresh == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout, otherwise this throws
      // ClassCastException.
      return new MdrLifeplanFragOldListBinding((ConstraintLayout) rootView, rvContent, vRefresh);
    }
    // Converts the id of the first failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
