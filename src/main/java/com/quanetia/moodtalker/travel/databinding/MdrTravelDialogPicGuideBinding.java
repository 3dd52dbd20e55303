/*
 * Binds the views of a dialog layout whose root ConstraintLayout also serves as the content
 * container, alongside two buttons, a fragment container, an image view and two text views.
 * inflate builds the root detached, optionally adds it to a parent, and delegates to bind. bind
 * resolves each required child in order and either constructs the holder or throws naming the
 * first missing id.
 */
package com.quanetia.moodtalker.travel.databinding;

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

public final class MdrTravelDialogPicGuideBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnGen;

  /**
   * Refers to the very same object as rootView; bind fills it by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final ConstraintLayout clsContent;

  /**
   * Only the container view is bound here; whatever fragment fills it is not created or managed by
   * this holder.
   */
  @NonNull
  public final FragmentContainerView fragBalance;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivPrice;

  @NonNull
  public final AppCompatTextView tvTips;

  private MdrTravelDialogPicGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnGen, @NonNull ConstraintLayout clsContent,
      @NonNull FragmentContainerView fragBalance, @NonNull ImageView ivBack,
      @NonNull TextView ivPrice, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGen = btnGen;
    this.clsContent = clsContent;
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
  public static MdrTravelDialogPicGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTravelDialogPicGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_travel_dialog_pic_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTravelDialogPicGuideBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run btn_cancel, btn_gen, frag_balance, iv_back, iv_price, tv_tips; the first null
    // decides which id is reported.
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

      // The content container is the root itself, so it is taken by casting rather than by a
      // lookup, and no id can be reported missing for it; the cast throws ClassCastException if
      // the root is some other type.
      ConstraintLayout clsContent = (ConstraintLayout) rootView;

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

      return new MdrTravelDialogPicGuideBinding((ConstraintLayout) rootView, btnCancel, btnGen,
          clsContent, fragBalance, ivBack, ivPrice, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
