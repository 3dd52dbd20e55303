/*
 * Binds the mdr_webapp_fragment_webview layout to its LinearLayout root and six required children:
 * the fl_content FrameLayout, a close ImageView, two more FrameLayouts, a plain View and a title
 * TextView. Either inflate overload inflates the layout and hands the root to bind, and bind can
 * also wrap a root inflated elsewhere. bind resolves the children in declaration order and stops
 * at the first missing id with a NullPointerException naming it; otherwise it returns the binding
 * with all fields set.
 */
package app.webapp.binding;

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

public final class WebviewFragBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout; any other top-level element fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivClose;

  /**
   * qfBaseFlRightFragment and qfBaseRlTitleBar are both typed FrameLayout, so the element behind
   * qf_base_rl_title_bar must be a FrameLayout or subclass for bind to succeed.
   */
  @NonNull
  public final FrameLayout qfBaseFlRightFragment;

  @NonNull
  public final FrameLayout qfBaseRlTitleBar;

  /**
   * Typed as plain View, so any view class with the qf_base_view_bottom id satisfies the lookup.
   */
  @NonNull
  public final View qfBaseViewBottom;

  @NonNull
  public final TextView tvTitle;

  private WebviewFragBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivClose, @NonNull FrameLayout qfBaseFlRightFragment,
      @NonNull FrameLayout qfBaseRlTitleBar, @NonNull View qfBaseViewBottom,
      @NonNull TextView tvTitle) {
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
  public static WebviewFragBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent.
    View root = inflater.inflate(R.layout.mdr_webapp_fragment_webview, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewFragBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves the missing view's id for the message.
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
      View qfBaseViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (qfBaseViewBottom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six children were found; only now is the root cast and the binding built.
      return new WebviewFragBinding((LinearLayout) rootView, flContent, ivClose,
          qfBaseFlRightFragment, qfBaseRlTitleBar, qfBaseViewBottom, tvTitle);
    }
    // The resource name replaces the raw integer in the message; for example, it names iv_close
    // when that view is absent but fl_content was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
