/*
 * Binds the views of mdr_memory_dialog_desc: an SVGA animation view, a plain click target, two
 * images, a RecyclerView and two text views. Inflation and binding follow the same path as the
 * other holders here: inflate without attaching, attach on request, then bind. bind fetches the
 * seven children in the order asi_bg, click_back, iv_bg, iv_dimen, rv_content, tv_amount,
 * tv_dimen. It throws at the first absent one, naming it.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class MdrMemoryDialogDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AssetsSVGAImageView, so the asi_bg element in the layout must be that class or a
   * subclass for the cast in bind to hold.
   */
  @NonNull
  public final AssetsSVGAImageView asiBg;

  /**
   * Held as a plain View, so any view class works for click_back.
   */
  @NonNull
  public final View clickBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivDimen;

  /**
   * bind only looks this list up and configures nothing on it.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDimen;

  /**
   * Reached only from bind, once all seven lookups have returned non-null views.
   */
  private MdrMemoryDialogDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiBg, @NonNull View clickBack, @NonNull ImageView ivBg,
      @NonNull ImageView ivDimen, @NonNull RecyclerView rvContent, @NonNull TextView tvAmount,
      @NonNull TextView tvDimen) {
    this.rootView = rootView;
    this.asiBg = asiBg;
    this.clickBack = clickBack;
    this.ivBg = ivBg;
    this.ivDimen = ivDimen;
    this.rvContent = rvContent;
    this.tvAmount = tvAmount;
    this.tvDimen = tvDimen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMemoryDialogDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMemoryDialogDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false, so the result is the layout's own root and bind can search under
    // it; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.mdr_memory_dialog_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMemoryDialogDescBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Leaving the block through a break skips the constructor call; for example, a missing
    // rv_content leaves id equal to R.id.rv_content, and the exception reports that name.
    missingId: {
      id = R.id.asi_bg;
      AssetsSVGAImageView asiBg = ViewBindings.findChildViewById(rootView, id);
      if (asiBg == null) {
        break missingId;
      }

      id = R.id.click_back;
      View clickBack = ViewBindings.findChildViewById(rootView, id);
      if (clickBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_dimen;
      ImageView ivDimen = ViewBindings.findChildViewById(rootView, id);
      if (ivDimen == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_dimen;
      TextView tvDimen = ViewBindings.findChildViewById(rootView, id);
      if (tvDimen == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout is the last check, so a root of another class throws
      // a ClassCastException even after all children were found.
      return new MdrMemoryDialogDescBinding((ConstraintLayout) rootView, asiBg, clickBack, ivBg,
          ivDimen, rvContent, tvAmount, tvDimen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
