/*
 * Wraps the share layout's ConstraintLayout root and its two required children in typed fields, so
 * callers need no repeated lookups. Either inflate overload builds the views and hands the root to
 * bind. bind checks each required child in turn and fails fast, naming the first one that is
 * absent.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;

public final class MdrVipFragShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once at construction; bind never returns an instance with this field or tvTitle unset.
   */
  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvTitle;

  private MdrVipFragShareBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvShare,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvShare = rvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrVipFragShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters, with attach set to false, and
   * the root is added here when asked. This way the returned root is the inflated view, not the
   * parent.
   */
  @NonNull
  public static MdrVipFragShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_vip_frag_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrVipFragShareBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new MdrVipFragShareBinding((ConstraintLayout) rootView, rvShare, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
