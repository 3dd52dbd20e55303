/*
 * Binds the views of the recommend detail dialog layout: a ConstraintLayout root with a button, a
 * close image and two FragmentContainerView hosts for content and timeline. Callers either use
 * inflate, which inflates the layout and hands its root to bind, or call bind directly on an
 * already inflated root. bind either returns a binding with every field set or throws.
 */
package app.binding;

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

public final class RecommendDialogDetailBinding implements ViewBinding {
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

  private RecommendDialogDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDetail,
      @NonNull FragmentContainerView fragContent, @NonNull FragmentContainerView fragTimeline,
      @NonNull ImageView ivClose) {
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
  public static RecommendDialogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to derive layout params and never attaches the view itself.
   * Attaching happens through addView when attachToParent is true, so in that case parent must be
   * non-null.
   */
  @NonNull
  public static RecommendDialogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_recommend_dialog_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the four ids in field order and reports only the first one that is absent. For example,
   * with frag_content and iv_close both missing, the message names frag_content. The root is cast
   * to ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public static RecommendDialogDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      return new RecommendDialogDetailBinding((ConstraintLayout) rootView, btnDetail, fragContent,
          fragTimeline, ivClose);
    }
    // Turns the numeric id left in place by the break into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
