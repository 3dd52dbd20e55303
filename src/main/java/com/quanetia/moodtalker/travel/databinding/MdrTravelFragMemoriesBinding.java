/*
 * Binds mdr_travel_frag_memories: a ConstraintLayout root with a back ImageView, a RecyclerView
 * and an RView, each resolved by id. The inflate overloads lead to bind, and the private
 * constructor runs only after all three lookups succeed, so every public field is non-null.
 */
package com.quanetia.moodtalker.travel.databinding;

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

import com.quanetia.moodtalker.travel.R;
import com.ruffian.library.widget.RView;

public final class MdrTravelFragMemoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RView vContent;

  private MdrTravelFragMemoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull RecyclerView rvContent, @NonNull RView vContent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvContent = rvContent;
    this.vContent = vContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelFragMemoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTravelFragMemoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the inflated root rather than parent because attachToRoot is false. Parent
    // still supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.mdr_travel_frag_memories, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTravelFragMemoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run btn_back, then rv_content, then v_content, so with two views missing the
    // message names the earlier one.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.v_content;
      RView vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // children were found.
      return new MdrTravelFragMemoriesBinding((ConstraintLayout) rootView, btnBack, rvContent,
          vContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with rv_content absent, the text is "Missing required view with ID: " followed
    // by the package:type/entry name that getResourceName gives for R.id.rv_content.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
