/*
 * Binds the post detail layout, whose root is a ConstraintLayout, to seven child views found by
 * id. inflate loads the layout detached and can add it to a parent before bind resolves each view.
 * The lookups run in a fixed order, and the first id not found aborts with a NullPointerException
 * carrying its resource name. The private constructor sets every final field once, so each binding
 * maps exactly one view tree.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.xindao.feature.views.widgets.RefreshView;
import com.quanetia.xindao.feature.views.widgets.SoftInputConstraintLayout;

public final class MdrMomentsFragPostDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SoftInputConstraintLayout clsInput;

  @NonNull
  public final FrameLayout flMoment;

  @NonNull
  public final FragmentContainerView fragBottomComment;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RefreshView refreshComment;

  /**
   * The field name follows the id rv_commend that bind looks it up by.
   */
  @NonNull
  public final RecyclerView rvCommend;

  @NonNull
  public final View vToolbar;

  /**
   * Private; bind supplies every argument only after all seven lookups succeed, so none is null.
   */
  private MdrMomentsFragPostDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull SoftInputConstraintLayout clsInput, @NonNull FrameLayout flMoment,
      @NonNull FragmentContainerView fragBottomComment, @NonNull ImageView ivBack,
      @NonNull RefreshView refreshComment, @NonNull RecyclerView rvCommend,
      @NonNull View vToolbar) {
    this.rootView = rootView;
    this.clsInput = clsInput;
    this.flMoment = flMoment;
    this.fragBottomComment = fragBottomComment;
    this.ivBack = ivBack;
    this.refreshComment = refreshComment;
    this.rvCommend = rvCommend;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsFragPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsFragPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent while still
    // returning the root itself to bind.
    View root = inflater.inflate(R.layout.mdr_moments_frag_post_detail, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsFragPostDetailBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block with id naming that view. The return inside
    // is reached only when no lookup broke.
    missingId: {
      id = R.id.cls_input;
      SoftInputConstraintLayout clsInput = ViewBindings.findChildViewById(rootView, id);
      if (clsInput == null) {
        break missingId;
      }

      id = R.id.flMoment;
      FrameLayout flMoment = ViewBindings.findChildViewById(rootView, id);
      if (flMoment == null) {
        break missingId;
      }

      id = R.id.frag_bottom_comment;
      FragmentContainerView fragBottomComment = ViewBindings.findChildViewById(rootView, id);
      if (fragBottomComment == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refresh_comment;
      RefreshView refreshComment = ViewBindings.findChildViewById(rootView, id);
      if (refreshComment == null) {
        break missingId;
      }

      id = R.id.rv_commend;
      RecyclerView rvCommend = ViewBindings.findChildViewById(rootView, id);
      if (rvCommend == null) {
        break missingId;
      }

      // Looked up by the id vToolbar. The layout must declare exactly this id for bind to succeed.
      id = R.id.vToolbar;
      View vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      return new MdrMomentsFragPostDetailBinding((ConstraintLayout) rootView, clsInput, flMoment,
          fragBottomComment, ivBack, refreshComment, rvCommend, vToolbar);
    }
    // For example, if the layout lacks rv_commend, the message ends in ":id/rv_commend". Once one
    // lookup fails, the later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
