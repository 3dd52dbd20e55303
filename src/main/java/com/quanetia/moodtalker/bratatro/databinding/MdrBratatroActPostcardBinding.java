/*
 * Gives fields for the back button, refresh container, postcard RecyclerView and content view of
 * mdr_bratatro_act_postcard. The inflate overloads share one path. The no-parent form delegates
 * with a null parent and no attach. The full form inflates without attaching, optionally calls
 * addView, then hands the root to bind. bind checks btn_back, refresh, rv_postcard and v_content
 * in that order and builds the binding only if none is null.
 */
package com.quanetia.moodtalker.bratatro.databinding;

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

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.widgets.RefreshView;
import com.ruffian.library.widget.RView;

/**
 * Binding for mdr_bratatro_act_postcard. It holds the back button, the refresh container, the
 * postcard list and the content view, and all four are required.
 */
public final class MdrBratatroActPostcardBinding implements ViewBinding {
  /**
   * The same object the caller gets from getRoot; bind sets it by a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RefreshView refresh;

  @NonNull
  public final RecyclerView rvPostcard;

  @NonNull
  public final RView vContent;

  private MdrBratatroActPostcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull RefreshView refresh,
      @NonNull RecyclerView rvPostcard, @NonNull RView vContent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.refresh = refresh;
    this.rvPostcard = rvPostcard;
    this.vContent = vContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroActPostcardBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so the caller is responsible for attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroActPostcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout root rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.mdr_bratatro_act_postcard, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroActPostcardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // If several views are absent, the exception names only the first in this order.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.refresh;
      RefreshView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_postcard;
      RecyclerView rvPostcard = ViewBindings.findChildViewById(rootView, id);
      if (rvPostcard == null) {
        break missingId;
      }

      id = R.id.v_content;
      RView vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException if the root is not a ConstraintLayout, even
      // when all ids were found.
      return new MdrBratatroActPostcardBinding((ConstraintLayout) rootView, btnBack, refresh,
          rvPostcard, vContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
