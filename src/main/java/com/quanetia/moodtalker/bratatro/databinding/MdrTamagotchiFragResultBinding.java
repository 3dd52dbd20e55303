/*
 * Wraps the result-screen layout so callers reach its seventeen child views as typed final fields
 * instead of repeated id lookups. Both inflate overloads build the view tree from
 * R.layout.mdr_tamagotchi_frag_result and pass its root to bind. bind looks up every required
 * child and throws a NullPointerException naming the first id it cannot find. Otherwise it passes
 * all the views to the private constructor. The fields are set once there and never change, so a
 * binding stays tied to the single view tree it was built from.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.CommonRoundLayout;
import com.quanetia.xindao.feature.views.widgets.StrokeTextView;

public final class MdrTamagotchiFragResultBinding implements ViewBinding {
  /**
   * Root ConstraintLayout of the inflated layout, kept private and exposed only through getRoot,
   * which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgResult;

  @NonNull
  public final ImageView cameraCoverView;

  @NonNull
  public final ImageView cameraGradientView;

  @NonNull
  public final ImageView cameraView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final FrameLayout flDesc;

  @NonNull
  public final FragmentContainerView fragShare;

  /**
   * Typed as plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View interceptView;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final CommonRoundLayout scrollContentView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PagAnimationView shineView;

  @NonNull
  public final ImageView slogan;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final StrokeTextView tvTitle;

  @NonNull
  public final FrameLayout vResultCover;

  /**
   * Private so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private MdrTamagotchiFragResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgResult, @NonNull ImageView cameraCoverView,
      @NonNull ImageView cameraGradientView, @NonNull ImageView cameraView,
      @NonNull ConstraintLayout cardView, @NonNull ImageView closeBtn,
      @NonNull FrameLayout flDesc, @NonNull FragmentContainerView fragShare,
      @NonNull View interceptView, @NonNull ImageView resultImage,
      @NonNull CommonRoundLayout scrollContentView, @NonNull NestedScrollView scrollView,
      @NonNull PagAnimationView shineView, @NonNull ImageView slogan,
      @NonNull AppCompatTextView tvDesc, @NonNull StrokeTextView tvTitle,
      @NonNull FrameLayout vResultCover) {
    this.rootView = rootView;
    this.bgResult = bgResult;
    this.cameraCoverView = cameraCoverView;
    this.cameraGradientView = cameraGradientView;
    this.cameraView = cameraView;
    this.cardView = cardView;
    this.closeBtn = closeBtn;
    this.flDesc = flDesc;
    this.fragShare = fragShare;
    this.interceptView = interceptView;
    this.resultImage = resultImage;
    this.scrollContentView = scrollContentView;
    this.scrollView = scrollView;
    this.shineView = shineView;
    this.slogan = slogan;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vResultCover = vResultCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTamagotchiFragResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTamagotchiFragResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. A non-null parent still supplies layout params for the
    // root, and attaching is done separately below. If the inflater attached the view itself it
    // would return the parent, and bind would then search and cast the parent instead of the
    // layout's own root.
    View root = inflater.inflate(R.layout.mdr_tamagotchi_frag_result, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTamagotchiFragResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Labeled block: each failed lookup breaks out past the return, leaving id set to the view
    // being sought. For example, if bgResult through cameraView are found but cardView is not, id
    // holds R.id.cardView and the exception names that resource. Views after it are never looked
    // up.
    missingId: {
      id = R.id.bgResult;
      ImageView bgResult = ViewBindings.findChildViewById(rootView, id);
      if (bgResult == null) {
        break missingId;
      }

      id = R.id.cameraCoverView;
      ImageView cameraCoverView = ViewBindings.findChildViewById(rootView, id);
      if (cameraCoverView == null) {
        break missingId;
      }

      id = R.id.cameraGradientView;
      ImageView cameraGradientView = ViewBindings.findChildViewById(rootView, id);
      if (cameraGradientView == null) {
        break missingId;
      }

      id = R.id.cameraView;
      ImageView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cardView;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.flDesc;
      FrameLayout flDesc = ViewBindings.findChildViewById(rootView, id);
      if (flDesc == null) {
        break missingId;
      }

      id = R.id.frag_share;
      FragmentContainerView fragShare = ViewBindings.findChildViewById(rootView, id);
      if (fragShare == null) {
        break missingId;
      }

      id = R.id.interceptView;
      View interceptView = ViewBindings.findChildViewById(rootView, id);
      if (interceptView == null) {
        break missingId;
      }

      id = R.id.resultImage;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.scrollContentView;
      CommonRoundLayout scrollContentView = ViewBindings.findChildViewById(rootView, id);
      if (scrollContentView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shineView;
      PagAnimationView shineView = ViewBindings.findChildViewById(rootView, id);
      if (shineView == null) {
        break missingId;
      }

      id = R.id.slogan;
      ImageView slogan = ViewBindings.findChildViewById(rootView, id);
      if (slogan == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      StrokeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vResultCover;
      FrameLayout vResultCover = ViewBindings.findChildViewById(rootView, id);
      if (vResultCover == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout. Any other root type
      // throws ClassCastException, even when all seventeen children were found.
      return new MdrTamagotchiFragResultBinding((ConstraintLayout) rootView, bgResult,
          cameraCoverView, cameraGradientView, cameraView, cardView, closeBtn, flDesc, fragShare,
          interceptView, resultImage, scrollContentView, scrollView, shineView, slogan, tvDesc,
          tvTitle, vResultCover);
    }
    // Only reached through a break, so id names the missing view; getResourceName turns it into
    // its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
