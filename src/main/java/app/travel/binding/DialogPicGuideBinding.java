/*
 * Gives typed access to the mdr_travel_dialog_pic_guide layout: two buttons, a
 * FragmentContainerView, an ImageView and two text views under a ConstraintLayout root. inflate
 * builds the tree and passes its root to bind. bind searches for each child id in turn and throws
 * a NullPointerException naming the first one it cannot find. All fields of a finished holder
 * point into that one tree.
 */
package app.travel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;

public final class DialogPicGuideBinding implements ViewBinding {
  /**
   * Root of the bound tree; the same object is also exposed as contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnGen;

  /**
   * Not a child view: bind stores the root itself here, so contentLayout and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The binding holds only the container view; it attaches no fragment itself.
   */
  @NonNull
  public final FragmentContainerView fragBalance;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivPrice;

  @NonNull
  public final AppCompatTextView tvTips;

  private DialogPicGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnGen, @NonNull ConstraintLayout contentLayout,
      @NonNull FragmentContainerView fragBalance, @NonNull ImageView ivBack, @NonNull TextView ivPrice,
      @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGen = btnGen;
    this.contentLayout = contentLayout;
    this.fragBalance = fragBalance;
    this.ivBack = ivBack;
    this.ivPrice = ivPrice;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPicGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPicGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root; the parent, if given, only
    // supplies layout params before the optional addView.
    View root = inflater.inflate(R.layout.mdr_travel_dialog_pic_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPicGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_gen;
      Button btnGen = ViewBindings.findChildViewById(rootView, id);
      if (btnGen == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it can never cause a missing-view failure.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.frag_balance;
      FragmentContainerView fragBalance = ViewBindings.findChildViewById(rootView, id);
      if (fragBalance == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_price;
      TextView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogPicGuideBinding((ConstraintLayout) rootView, btnCancel, btnGen, contentLayout,
          fragBalance, ivBack, ivPrice, tvTips);
    }
    // Runs only after a break; id is the last one tried, converted to its package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
