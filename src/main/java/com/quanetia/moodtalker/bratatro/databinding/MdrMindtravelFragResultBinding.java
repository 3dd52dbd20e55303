/*
 * Holds typed references to the views of the mind-travel result layout, so callers read fields
 * instead of searching the view tree. inflate builds the hierarchy from the layout resource and
 * passes its root to bind. bind looks up each required child by id in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. getRoot hands back the
 * outer ConstraintLayout for a fragment or parent to place on screen.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.mindtravel.HealingMindTravelResultOptionView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.CommonRoundLayout;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * The private constructor means instances come only from bind, directly or through inflate. Each
 * one holds the root plus 25 public child views, all final and set once.
 */
public final class MdrMindtravelFragResultBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is typed ConstraintLayout because bind casts the
   * view it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final RConstraintLayout bottomView;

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
  public final RTextView descLabel;

  @NonNull
  public final FragmentContainerView fragShare;

  @NonNull
  public final View interceptView;

  @NonNull
  public final RConstraintLayout optionView;

  @NonNull
  public final RTextView resultLabel;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final CommonRoundLayout scrollContentView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PagAnimationView shineView;

  @NonNull
  public final ImageView slogan;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final RConstraintLayout titleView;

  @NonNull
  public final View topLine;

  /**
   * vOption1 to vOption4 share one view type but each is looked up and stored separately, in
   * numeric order.
   */
  @NonNull
  public final HealingMindTravelResultOptionView vOption1;

  @NonNull
  public final HealingMindTravelResultOptionView vOption2;

  @NonNull
  public final HealingMindTravelResultOptionView vOption3;

  @NonNull
  public final HealingMindTravelResultOptionView vOption4;

  @NonNull
  public final FrameLayout vResultCover;

  private MdrMindtravelFragResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomLine, @NonNull RConstraintLayout bottomView,
      @NonNull ImageView cameraCoverView, @NonNull ImageView cameraGradientView,
      @NonNull ImageView cameraView, @NonNull ConstraintLayout cardView,
      @NonNull ImageView closeBtn, @NonNull RTextView descLabel,
      @NonNull FragmentContainerView fragShare, @NonNull View interceptView,
      @NonNull RConstraintLayout optionView, @NonNull RTextView resultLabel,
      @NonNull TextView resultTitle, @NonNull CommonRoundLayout scrollContentView,
      @NonNull NestedScrollView scrollView, @NonNull PagAnimationView shineView,
      @NonNull ImageView slogan, @NonNull TextView titleLabel, @NonNull RConstraintLayout titleView,
      @NonNull View topLine, @NonNull HealingMindTravelResultOptionView vOption1,
      @NonNull HealingMindTravelResultOptionView vOption2,
      @NonNull HealingMindTravelResultOptionView vOption3,
      @NonNull HealingMindTravelResultOptionView vOption4, @NonNull FrameLayout vResultCover) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.bottomView = bottomView;
    this.cameraCoverView = cameraCoverView;
    this.cameraGradientView = cameraGradientView;
    this.cameraView = cameraView;
    this.cardView = cardView;
    this.closeBtn = closeBtn;
    this.descLabel = descLabel;
    this.fragShare = fragShare;
    this.interceptView = interceptView;
    this.optionView = optionView;
    this.resultLabel = resultLabel;
    this.resultTitle = resultTitle;
    this.scrollContentView = scrollContentView;
    this.scrollView = scrollView;
    this.shineView = shineView;
    this.slogan = slogan;
    this.titleLabel = titleLabel;
    this.titleView = titleView;
    this.topLine = topLine;
    this.vOption1 = vOption1;
    this.vOption2 = vOption2;
    this.vOption3 = vOption3;
    this.vOption4 = vOption4;
    this.vResultCover = vResultCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMindtravelFragResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout params are not resolved against any container,
    // so the caller must supply params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMindtravelFragResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand below. With attach true, inflate
    // would return the parent rather than the layout root, and bind needs the root. Passing parent
    // still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.mdr_mindtravel_frag_result, parent, false);
    // When attachToParent is true, parent must be non-null even though it is marked @Nullable, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMindtravelFragResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Worked case: if cameraView is absent, the lookups for bottomLine, bottomView,
    // cameraCoverView and cameraGradientView succeed. id then holds R.id.cameraView when the break
    // runs, so the error names that view.
    missingId: {
      id = R.id.bottomLine;
      // The result is cast to the variable's declared type. A view that exists under this id but
      // has another type fails with ClassCastException here, not with the missing-view error.
      ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.bottomView;
      RConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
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

      id = R.id.descLabel;
      RTextView descLabel = ViewBindings.findChildViewById(rootView, id);
      if (descLabel == null) {
        break missingId;
      }

      // The resource id is frag_share while the field is fragShare. Renaming the id in the layout
      // requires changing this reference too.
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

      id = R.id.optionView;
      RConstraintLayout optionView = ViewBindings.findChildViewById(rootView, id);
      if (optionView == null) {
        break missingId;
      }

      id = R.id.resultLabel;
      RTextView resultLabel = ViewBindings.findChildViewById(rootView, id);
      if (resultLabel == null) {
        break missingId;
      }

      id = R.id.resultTitle;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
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

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.titleView;
      RConstraintLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.vOption1;
      HealingMindTravelResultOptionView vOption1 = ViewBindings.findChildViewById(rootView, id);
      if (vOption1 == null) {
        break missingId;
      }

      id = R.id.vOption2;
      HealingMindTravelResultOptionView vOption2 = ViewBindings.findChildViewById(rootView, id);
      if (vOption2 == null) {
        break missingId;
      }

      id = R.id.vOption3;
      HealingMindTravelResultOptionView vOption3 = ViewBindings.findChildViewById(rootView, id);
      if (vOption3 == null) {
        break missingId;
      }

      id = R.id.vOption4;
      HealingMindTravelResultOptionView vOption4 = ViewBindings.findChildViewById(rootView, id);
      if (vOption4 == null) {
        break missingId;
      }

      id = R.id.vResultCover;
      FrameLayout vResultCover = ViewBindings.findChildViewById(rootView, id);
      if (vResultCover == null) {
        break missingId;
      }

      // The cast runs only after all 25 lookups succeed. If the layout's root is not a
      // ConstraintLayout, this throws ClassCastException instead of the missing-view message.
      return new MdrMindtravelFragResultBinding((ConstraintLayout) rootView, bottomLine, bottomView,
          cameraCoverView, cameraGradientView, cameraView, cardView, closeBtn, descLabel, fragShare,
          interceptView, optionView, resultLabel, resultTitle, scrollContentView, scrollView,
          shineView, slogan, titleLabel, titleView, topLine, vOption1, vOption2, vOption3, vOption4,
          vResultCover);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as a resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
