/*
 * Binds the mdr_vip_dialog_channels layout, which holds a confirm button, a title and three
 * parallel option groups, each made of a BottomLinedTextView, an RFrameLayout and an RView.
 * inflate builds the tree and delegates to bind, which resolves eleven IDs in a fixed order
 * beneath the root and only then builds the holder. Any absent ID stops binding with a
 * NullPointerException naming that resource.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.widgets.text.BottomLinedTextView;
import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once in the private constructor, so a binding never switches to a
 * different view tree.
 */
public final class MdrVipDialogChannelsBinding implements ViewBinding {
  
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPayConfirm;

  @NonNull
  public final BottomLinedTextView tvOptionAlipay;

  @NonNull
  public final BottomLinedTextView tvOptionQq;

  @NonNull
  public final BottomLinedTextView tvOptionWechat;

  @NonNull
  public final TextView tvOptionsTitle;

  @NonNull
  public final RFrameLayout vCircleAlipay;

  @NonNull
  public final RFrameLayout vCircleQq;

  @NonNull
  public final RFrameLayout vCircleWechat;

  @NonNull
  public final RView vDotAlipay;

  @NonNull
  public final RView vDotQq;

  @NonNull
  public final RView vDotWechat;

  private MdrVipDialogChannelsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPayConfirm,
      @NonNull BottomLinedTextView tvOptionAlipay, @NonNull BottomLinedTextView tvOptionQq,
      @NonNull BottomLinedTextView tvOptionWechat, @NonNull TextView tvOptionsTitle,
      @NonNull RFrameLayout vCircleAlipay, @NonNull RFrameLayout vCircleQq,
      @NonNull RFrameLayout vCircleWechat, @NonNull RView vDotAlipay, @NonNull RView vDotQq,
      @NonNull RView vDotWechat) {
    this.rootView = rootView;
    this.btnPayConfirm = btnPayConfirm;
    this.tvOptionAlipay = tvOptionAlipay;
    this.tvOptionQq = tvOptionQq;
    this.tvOptionWechat = tvOptionWechat;
    this.tvOptionsTitle = tvOptionsTitle;
    this.vCircleAlipay = vCircleAlipay;
    this.vCircleQq = vCircleQq;
    this.vCircleWechat = vCircleWechat;
    this.vDotAlipay = vDotAlipay;
    this.vDotQq = vDotQq;
    this.vDotWechat = vDotWechat;
  }

  
  @NonNull
  public static MdrVipDialogChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static MdrVipDialogChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent shape the layout parameters without adding the
    // view. The manual addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_vip_dialog_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static MdrVipDialogChannelsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id always holds the ID currently being tried, so on a break it names exactly the missing
    // view. For example, if tv_option_qq is absent, the message reports tv_option_qq and the later
    // IDs are never looked up.
    missingId: {
      id = R.id.btn_pay_confirm;
      // Each lookup searches the root's direct children and their subtrees, never the root itself.
      // A view of the wrong class shows up as a ClassCastException on this assignment, not as a
      // missing-ID error.
      Button btnPayConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnPayConfirm == null) {
        break missingId;
      }

      id = R.id.tv_option_alipay;
      BottomLinedTextView tvOptionAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionAlipay == null) {
        break missingId;
      }

      id = R.id.tv_option_qq;
      BottomLinedTextView tvOptionQq = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionQq == null) {
        break missingId;
      }

      id = R.id.tv_option_wechat;
      BottomLinedTextView tvOptionWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionWechat == null) {
        break missingId;
      }

      id = R.id.tv_options_title;
      TextView tvOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsTitle == null) {
        break missingId;
      }

      id = R.id.v_circle_alipay;
      RFrameLayout vCircleAlipay = ViewBindings.findChildViewById(rootView, id);
      if (vCircleAlipay == null) {
        break missingId;
      }

      id = R.id.v_circle_qq;
      RFrameLayout vCircleQq = ViewBindings.findChildViewById(rootView, id);
      if (vCircleQq == null) {
        break missingId;
      }

      id = R.id.v_circle_wechat;
      RFrameLayout vCircleWechat = ViewBindings.findChildViewById(rootView, id);
      if (vCircleWechat == null) {
        break missingId;
      }

      id = R.id.v_dot_alipay;
      RView vDotAlipay = ViewBindings.findChildViewById(rootView, id);
      if (vDotAlipay == null) {
        break missingId;
      }

      id = R.id.v_dot_qq;
      RView vDotQq = ViewBindings.findChildViewById(rootView, id);
      if (vDotQq == null) {
        break missingId;
      }

      id = R.id.v_dot_wechat;
      RView vDotWechat = ViewBindings.findChildViewById(rootView, id);
      if (vDotWechat == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups succeed, so a wrong
      // root type fails here and not earlier.
      return new MdrVipDialogChannelsBinding((ConstraintLayout) rootView, btnPayConfirm,
          tvOptionAlipay, tvOptionQq, tvOptionWechat, tvOptionsTitle, vCircleAlipay, vCircleQq,
          vCircleWechat, vDotAlipay, vDotQq, vDotWechat);
    }
    // This is reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance that was passed to bind.
    return rootView;
  }

}
