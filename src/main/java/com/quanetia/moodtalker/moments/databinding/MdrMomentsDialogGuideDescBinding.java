/*
 * Binds the layout R.layout.mdr_moments_dialog_guide_desc to sixteen typed fields: four
 * ConstraintLayout containers, nine ImageViews and three TextViews. Either inflate overload
 * creates the tree and passes it to bind. bind resolves each id in the order the fields are
 * declared, then hands the results positionally to the private constructor. If any view is
 * missing, no binding is returned, and the exception names the id that was missing. Callers reach
 * the views only through the final public fields and reach the whole layout through getRoot.
 */
package com.quanetia.moodtalker.moments.databinding;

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

import com.quanetia.moodtalker.moments.R;

public final class MdrMomentsDialogGuideDescBinding implements ViewBinding {
  /**
   * Only the outer root is private. The nested containers bookView, cloudView and guideContentView
   * are public fields like the other views.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bookView;

  @NonNull
  public final ImageView btnOpen;

  @NonNull
  public final ConstraintLayout cloudView;

  @NonNull
  public final ConstraintLayout guideContentView;

  @NonNull
  public final ImageView ivBookLeft1;

  @NonNull
  public final ImageView ivBookLeft2;

  @NonNull
  public final ImageView ivBookLeft3;

  @NonNull
  public final ImageView ivBookRight1;

  @NonNull
  public final ImageView ivBookRight2;

  @NonNull
  public final ImageView ivBookRight3;

  @NonNull
  public final ImageView ivBookRight4;

  @NonNull
  public final ImageView ivEgg;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvLine3;

  /**
   * Arguments are positional and many share the type ImageView, so swapping two of them in the
   * call from bind still compiles but binds the wrong view to a field.
   */
  private MdrMomentsDialogGuideDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookView, @NonNull ImageView btnOpen,
      @NonNull ConstraintLayout cloudView, @NonNull ConstraintLayout guideContentView,
      @NonNull ImageView ivBookLeft1, @NonNull ImageView ivBookLeft2,
      @NonNull ImageView ivBookLeft3, @NonNull ImageView ivBookRight1,
      @NonNull ImageView ivBookRight2, @NonNull ImageView ivBookRight3,
      @NonNull ImageView ivBookRight4, @NonNull ImageView ivEgg, @NonNull ImageView ivLight,
      @NonNull TextView tvLine1, @NonNull TextView tvLine2, @NonNull TextView tvLine3) {
    this.rootView = rootView;
    this.bookView = bookView;
    this.btnOpen = btnOpen;
    this.cloudView = cloudView;
    this.guideContentView = guideContentView;
    this.ivBookLeft1 = ivBookLeft1;
    this.ivBookLeft2 = ivBookLeft2;
    this.ivBookLeft3 = ivBookLeft3;
    this.ivBookRight1 = ivBookRight1;
    this.ivBookRight2 = ivBookRight2;
    this.ivBookRight3 = ivBookRight3;
    this.ivBookRight4 = ivBookRight4;
    this.ivEgg = ivEgg;
    this.ivLight = ivLight;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvLine3 = tvLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsDialogGuideDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: the result is detached and has no parent-derived layout params until the
    // caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsDialogGuideDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done separately so that inflate
    // returns this layout's own root rather than parent. attachToParent=true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.mdr_moments_dialog_guide_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsDialogGuideDescBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any null lookup jumps past the return to the code after this block. Reaching the return
    // means all sixteen lookups succeeded.
    missingId: {
      id = R.id.book_view;
      ConstraintLayout bookView = ViewBindings.findChildViewById(rootView, id);
      if (bookView == null) {
        break missingId;
      }

      id = R.id.btn_open;
      ImageView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.cloud_view;
      ConstraintLayout cloudView = ViewBindings.findChildViewById(rootView, id);
      if (cloudView == null) {
        break missingId;
      }

      id = R.id.guide_content_view;
      ConstraintLayout guideContentView = ViewBindings.findChildViewById(rootView, id);
      if (guideContentView == null) {
        break missingId;
      }

      // The three left and four right book images are looked up one by one. Adding a fifth right
      // image needs a new field, a constructor parameter and a lookup here.
      id = R.id.iv_book_left1;
      ImageView ivBookLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBookLeft1 == null) {
        break missingId;
      }

      id = R.id.iv_book_left2;
      ImageView ivBookLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBookLeft2 == null) {
        break missingId;
      }

      id = R.id.iv_book_left3;
      ImageView ivBookLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBookLeft3 == null) {
        break missingId;
      }

      id = R.id.iv_book_right1;
      ImageView ivBookRight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBookRight1 == null) {
        break missingId;
      }

      id = R.id.iv_book_right2;
      ImageView ivBookRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBookRight2 == null) {
        break missingId;
      }

      id = R.id.iv_book_right3;
      ImageView ivBookRight3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBookRight3 == null) {
        break missingId;
      }

      id = R.id.iv_book_right4;
      ImageView ivBookRight4 = ViewBindings.findChildViewById(rootView, id);
      if (ivBookRight4 == null) {
        break missingId;
      }

      id = R.id.iv_egg;
      ImageView ivEgg = ViewBindings.findChildViewById(rootView, id);
      if (ivEgg == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.tv_line1;
      TextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tv_line2;
      TextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tv_line3;
      TextView tvLine3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine3 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root type is
      // changed. The argument order must match the constructor's parameter order.
      return new MdrMomentsDialogGuideDescBinding((ConstraintLayout) rootView, bookView, btnOpen,
          cloudView, guideContentView, ivBookLeft1, ivBookLeft2, ivBookLeft3, ivBookRight1,
          ivBookRight2, ivBookRight3, ivBookRight4, ivEgg, ivLight, tvLine1, tvLine2, tvLine3);
    }
    // For example, if iv_egg is absent, the twelve earlier lookups succeed, id is R.id.iv_egg, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
