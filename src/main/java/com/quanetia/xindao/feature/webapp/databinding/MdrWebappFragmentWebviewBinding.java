/*
 * View binding for the webview fragment layout, whose LinearLayout root must contain six views
 * found by ID: content and right-side frames, a title bar frame, a close icon, a title text and a
 * bottom view. The inflate overloads inflate the layout detached and add it to the parent only
 * when attachToParent is true. bind resolves every child in a fixed order and returns the binding
 * only when all six are present; otherwise it throws, naming the first ID it could not resolve.
 */
package com.quanetia.xindao.feature.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.feature.webapp.R;

public final class MdrWebappFragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout qfBaseFlRightFragment;

  @NonNull
  public final FrameLayout qfBaseRlTitleBar;

  @NonNull
  public final View qfBaseViewBottom;

  @NonNull
  public final TextView tvTitle;

  private MdrWebappFragmentWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivClose,
      @NonNull FrameLayout qfBaseFlRightFragment, @NonNull FrameLayout qfBaseRlTitleBar,
      @NonNull View qfBaseViewBottom, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivClose = ivClose;
    this.qfBaseFlRightFragment = qfBaseFlRightFragment;
    this.qfBaseRlTitleBar = qfBaseRlTitleBar;
    this.qfBaseViewBottom = qfBaseViewBottom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrWebappFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrWebappFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the root correct layout params
    // without attaching it twice when addView runs below.
    View root = inflater.inflate(R.layout.mdr_webapp_fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrWebappFragmentWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in this fixed order and stop at the first failure. If both iv_close and
    // tv_title are absent, the break happens at iv_close, so only that name is reported.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.qf_base_fl_right_fragment;
      FrameLayout qfBaseFlRightFragment = ViewBindings.findChildViewById(rootView, id);
      if (qfBaseFlRightFragment == null) {
        break missingId;
      }

      id = R.id.qf_base_rl_title_bar;
      FrameLayout qfBaseRlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (qfBaseRlTitleBar == null) {
        break missingId;
      }

      id = R.id.qf_base_view_bottom;
      // qfBaseViewBottom is typed as plain View, so a view of any class with this ID satisfies the
      // lookup.
      View qfBaseViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (qfBaseViewBottom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of another class throws
      // ClassCastException rather than the missing-view exception.
      return new MdrWebappFragmentWebviewBinding((LinearLayout) rootView, flContent, ivClose,
          qfBaseFlRightFragment, qfBaseRlTitleBar, qfBaseViewBottom, tvTitle);
    }
    // The id still holds the value from the lookup that failed; getResourceName turns it into a
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
