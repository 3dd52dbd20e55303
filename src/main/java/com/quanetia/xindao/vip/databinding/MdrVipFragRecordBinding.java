/*
 * Holds typed references into the layout R.layout.mdr_vip_frag_record: a ConstraintLayout root, a
 * nested ConstraintLayout, an ImageView, a RefreshView, a RecyclerView and a plain View. inflate
 * produces the tree and defers to bind, which resolves the five children by id before calling the
 * private constructor. Fields are set once there and are never null afterwards.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.feature.views.widgets.RefreshView;
import com.quanetia.xindao.vip.R;

public final class MdrVipFragRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clsContent;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as RefreshView, so the view with id refresh must be of that class; any other view type
   * there fails at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final RefreshView refresh;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final View vHeader;

  /**
   * Called only from bind, after each of the five lookups returned non-null.
   */
  private MdrVipFragRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clsContent, @NonNull ImageView ivBack, @NonNull RefreshView refresh,
      @NonNull RecyclerView rvRecord, @NonNull View vHeader) {
    this.rootView = rootView;
    this.clsContent = clsContent;
    this.ivBack = ivBack;
    this.refresh = refresh;
    this.rvRecord = rvRecord;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrVipFragRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrVipFragRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own here; passing parent lets the root get LayoutParams
    // that suit that parent even when attachToParent is false.
    View root = inflater.inflate(R.layout.mdr_vip_frag_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws while the new root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static MdrVipFragRecordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.clsContent;
      ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
      if (clsContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refresh;
      RefreshView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.v_header;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, but this cast is checked only after all five children
      // are found.
      return new MdrVipFragRecordBinding((ConstraintLayout) rootView, clsContent, ivBack, refresh,
          rvRecord, vHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
