/*
 * Gives typed access to the views of the recommendation detail dialog layout, which hosts two
 * FragmentContainerViews alongside a button and a close image. The inflate overloads build the
 * tree and pass it to bind, which requires all four children and then calls the private
 * constructor. The binding holds the container views, not the fragments inside them.
 */
package com.quanetia.moodtalker.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.recommend.R;

public final class MdrRecommendDialogDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDetail;

  @NonNull
  public final FragmentContainerView fragContent;

  @NonNull
  public final FragmentContainerView fragTimeline;

  @NonNull
  public final ImageView ivClose;

  private MdrRecommendDialogDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDetail, @NonNull FragmentContainerView fragContent,
      @NonNull FragmentContainerView fragTimeline, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.fragContent = fragContent;
    this.fragTimeline = fragTimeline;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecommendDialogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecommendDialogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned here instead of letting the inflater attach it. With
    // attachToRoot true, inflate would return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.mdr_recommend_dialog_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecommendDialogDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Four lookups run in field order. If frag_content is missing, btn_detail has already been
    // found, but the exception names frag_content and no binding is created.
    missingId: {
      id = R.id.btn_detail;
      Button btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.frag_content;
      FragmentContainerView fragContent = ViewBindings.findChildViewById(rootView, id);
      if (fragContent == null) {
        break missingId;
      }

      id = R.id.frag_timeline;
      FragmentContainerView fragTimeline = ViewBindings.findChildViewById(rootView, id);
      if (fragTimeline == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The constructor receives the root cast to ConstraintLayout, so a root of any other type
      // fails here with ClassCastException rather than at the lookups.
      return new MdrRecommendDialogDetailBinding((ConstraintLayout) rootView, btnDetail,
          fragContent, fragTimeline, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
