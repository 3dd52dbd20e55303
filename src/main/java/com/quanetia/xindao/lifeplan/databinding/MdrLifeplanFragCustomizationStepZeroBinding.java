/*
 * Wraps the inflated step-zero customization layout: a ConstraintLayout root plus nine required
 * children, made up of four ImageViews, two text views, a multi-fade title, an animation view and
 * a plain View. inflate creates the tree and passes it to bind. bind resolves each id in a fixed
 * order and builds the binding only if all nine are found, so a constructed binding never holds a
 * null field.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanFragCustomizationStepZeroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView cardIv;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivOpened;

  @NonNull
  public final TextView letterTv;

  @NonNull
  public final PagAnimationView thePag;

  @NonNull
  public final View topV;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final MultiFadeTextView tvTitleOne;

  /**
   * Private; bind calls it once all nine lookups have succeeded, passing the views in declaration
   * order.
   */
  private MdrLifeplanFragCustomizationStepZeroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgIv, @NonNull ImageView cardIv, @NonNull ImageView ivCover,
      @NonNull ImageView ivOpened, @NonNull TextView letterTv, @NonNull PagAnimationView thePag,
      @NonNull View topV, @NonNull TextView tvConfirm, @NonNull MultiFadeTextView tvTitleOne) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.cardIv = cardIv;
    this.ivCover = ivCover;
    this.ivOpened = ivOpened;
    this.letterTv = letterTv;
    this.thePag = thePag;
    this.topV = topV;
    this.tvConfirm = tvConfirm;
    this.tvTitleOne = tvTitleOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanFragCustomizationStepZeroBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, returning a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanFragCustomizationStepZeroBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the view is added to parent below,
    // which then must not be null.
    View root = inflater.inflate(R.layout.mdr_lifeplan_frag_customization_step_zero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanFragCustomizationStepZeroBinding bind(@NonNull View rootView) {
    int id;
    // For example, if the layout has bgIv and cardIv but no iv_cover, the third lookup returns
    // null and id still holds R.id.iv_cover. The exception then names that entry, and the
    // remaining six lookups never run.
    missingId: {
      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.cardIv;
      ImageView cardIv = ViewBindings.findChildViewById(rootView, id);
      if (cardIv == null) {
        break missingId;
      }

      // The resource ids iv_cover and iv_opened use underscores, while their fields are ivCover
      // and ivOpened. Renaming either id in the layout changes which view this lookup finds.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_opened;
      ImageView ivOpened = ViewBindings.findChildViewById(rootView, id);
      if (ivOpened == null) {
        break missingId;
      }

      id = R.id.letterTv;
      TextView letterTv = ViewBindings.findChildViewById(rootView, id);
      if (letterTv == null) {
        break missingId;
      }

      id = R.id.thePag;
      PagAnimationView thePag = ViewBindings.findChildViewById(rootView, id);
      if (thePag == null) {
        break missingId;
      }

      id = R.id.topV;
      View topV = ViewBindings.findChildViewById(rootView, id);
      if (topV == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitleOne;
      MultiFadeTextView tvTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOne == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MdrLifeplanFragCustomizationStepZeroBinding((ConstraintLayout) rootView, bgIv,
          cardIv, ivCover, ivOpened, letterTv, thePag, topV, tvConfirm, tvTitleOne);
    }
    // Reached only after a break; a NullPointerException with this message reports a layout that
    // lacks a required id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
