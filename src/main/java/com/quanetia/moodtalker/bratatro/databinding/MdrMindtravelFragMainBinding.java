/*
 * Gives typed, non-null references to the views of the mdr_mindtravel_frag_main layout, whose root
 * is a ConstraintLayout. Callers either use one of the inflate methods, which inflate that layout
 * and pass its root to bind, or call bind directly on a hierarchy they already inflated. bind
 * looks up every required child by id in a fixed order and passes them all to the private
 * constructor, so a built instance holds a found view in every field. If any id is absent, bind
 * throws instead of returning a partial binding.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.mindtravel.HealingMindTravelErrorView;
import com.quanetia.moodtalker.bratatro.mindtravel.HealingMindTravelSpeedupTextAnimationView;
import com.quanetia.moodtalker.bratatro.mindtravel.HealingMindTravelTextScrollAnimationView;
import com.quanetia.moodtalker.bratatro.mindtravel.HealingMindTravelTextScrollResultView;
import com.quanetia.widgets.svga.PagAnimationView;

/**
 * Every field is final and set once in the constructor, so these references keep pointing at the
 * views found during bind even if the hierarchy is later changed.
 */
public final class MdrMindtravelFragMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which meets the ViewBinding contract with the
   * narrower ConstraintLayout return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PagAnimationView bgView;

  /**
   * Space draws nothing, so a reference to it is useful for its size or position rather than for
   * any content.
   */
  @NonNull
  public final Space btnCenter;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final HealingMindTravelErrorView errorView;

  /**
   * This is the container view itself; fragments are placed into it through a FragmentManager
   * using its id, not through this field.
   */
  @NonNull
  public final FragmentContainerView fragQuestion;

  /**
   * indicator1 through indicator4 are four separate fields, each bound to its own id; nothing here
   * groups them, so code that treats them as a sequence must index them itself.
   */
  @NonNull
  public final PagAnimationView indicator1;

  @NonNull
  public final PagAnimationView indicator2;

  @NonNull
  public final PagAnimationView indicator3;

  @NonNull
  public final PagAnimationView indicator4;

  @NonNull
  public final FrameLayout indicatorView;

  @NonNull
  public final PagAnimationView messageAnimationView;

  @NonNull
  public final AppCompatTextView messageLabel;

  @NonNull
  public final PagAnimationView optionLightView;

  @NonNull
  public final TextView secondTitleLabel;

  @NonNull
  public final PagAnimationView spaceShipAnimationView;

  @NonNull
  public final PagAnimationView speedupAnimationView;

  @NonNull
  public final HealingMindTravelSpeedupTextAnimationView speedupTextAnimationView;

  @NonNull
  public final Button startButton;

  @NonNull
  public final ConstraintLayout startView;

  @NonNull
  public final FragmentContainerView sumResultFrag;

  @NonNull
  public final Space textCenter;

  @NonNull
  public final HealingMindTravelTextScrollAnimationView textScrollAnimationView;

  @NonNull
  public final HealingMindTravelTextScrollResultView textScrollResultView;

  @NonNull
  public final Space titleCenter;

  @NonNull
  public final ImageView titleImageView;

  @NonNull
  public final Space yCenter;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this runs.
   */
  private MdrMindtravelFragMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagAnimationView bgView, @NonNull Space btnCenter, @NonNull ImageView closeBtn,
      @NonNull HealingMindTravelErrorView errorView, @NonNull FragmentContainerView fragQuestion,
      @NonNull PagAnimationView indicator1, @NonNull PagAnimationView indicator2,
      @NonNull PagAnimationView indicator3, @NonNull PagAnimationView indicator4,
      @NonNull FrameLayout indicatorView, @NonNull PagAnimationView messageAnimationView,
      @NonNull AppCompatTextView messageLabel, @NonNull PagAnimationView optionLightView,
      @NonNull TextView secondTitleLabel, @NonNull PagAnimationView spaceShipAnimationView,
      @NonNull PagAnimationView speedupAnimationView,
      @NonNull HealingMindTravelSpeedupTextAnimationView speedupTextAnimationView,
      @NonNull Button startButton, @NonNull ConstraintLayout startView,
      @NonNull FragmentContainerView sumResultFrag, @NonNull Space textCenter,
      @NonNull HealingMindTravelTextScrollAnimationView textScrollAnimationView,
      @NonNull HealingMindTravelTextScrollResultView textScrollResultView,
      @NonNull Space titleCenter, @NonNull ImageView titleImageView, @NonNull Space yCenter) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnCenter = btnCenter;
    this.closeBtn = closeBtn;
    this.errorView = errorView;
    this.fragQuestion = fragQuestion;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.indicator4 = indicator4;
    this.indicatorView = indicatorView;
    this.messageAnimationView = messageAnimationView;
    this.messageLabel = messageLabel;
    this.optionLightView = optionLightView;
    this.secondTitleLabel = secondTitleLabel;
    this.spaceShipAnimationView = spaceShipAnimationView;
    this.speedupAnimationView = speedupAnimationView;
    this.speedupTextAnimationView = speedupTextAnimationView;
    this.startButton = startButton;
    this.startView = startView;
    this.sumResultFrag = sumResultFrag;
    this.textCenter = textCenter;
    this.textScrollAnimationView = textScrollAnimationView;
    this.textScrollResultView = textScrollResultView;
    this.titleCenter = titleCenter;
    this.titleImageView = titleImageView;
    this.yCenter = yCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMindtravelFragMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams from a container and is not attached; the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMindtravelFragMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: passing parent still lets LayoutInflater build
    // LayoutParams for the root from the parent's type, while attaching separately below keeps the
    // returned View the layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.mdr_mindtravel_frag_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static MdrMindtravelFragMainBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup breaks out of this labelled block on null, skipping the return and falling
    // through to the throw below; only when all 26 lookups succeed is a binding built.
    missingId: {
      id = R.id.bgView;
      // findChildViewById returns null rather than throwing when the id is absent; the result is
      // assigned to the declared type, so a view with this id but another class fails with
      // ClassCastException.
      PagAnimationView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnCenter;
      Space btnCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.errorView;
      HealingMindTravelErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fragQuestion;
      FragmentContainerView fragQuestion = ViewBindings.findChildViewById(rootView, id);
      if (fragQuestion == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several ids are missing only the first one is
      // reported: if both indicator2 and yCenter were absent, the message would name indicator2.
      id = R.id.indicator1;
      PagAnimationView indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator2;
      PagAnimationView indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.indicator3;
      PagAnimationView indicator3 = ViewBindings.findChildViewById(rootView, id);
      if (indicator3 == null) {
        break missingId;
      }

      id = R.id.indicator4;
      PagAnimationView indicator4 = ViewBindings.findChildViewById(rootView, id);
      if (indicator4 == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      FrameLayout indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.messageAnimationView;
      PagAnimationView messageAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (messageAnimationView == null) {
        break missingId;
      }

      id = R.id.messageLabel;
      AppCompatTextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.optionLightView;
      PagAnimationView optionLightView = ViewBindings.findChildViewById(rootView, id);
      if (optionLightView == null) {
        break missingId;
      }

      id = R.id.secondTitleLabel;
      TextView secondTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleLabel == null) {
        break missingId;
      }

      id = R.id.spaceShipAnimationView;
      PagAnimationView spaceShipAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (spaceShipAnimationView == null) {
        break missingId;
      }

      id = R.id.speedupAnimationView;
      PagAnimationView speedupAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (speedupAnimationView == null) {
        break missingId;
      }

      id = R.id.speedupTextAnimationView;
      HealingMindTravelSpeedupTextAnimationView speedupTextAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (speedupTextAnimationView == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.startView;
      ConstraintLayout startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.sumResultFrag;
      FragmentContainerView sumResultFrag = ViewBindings.findChildViewById(rootView, id);
      if (sumResultFrag == null) {
        break missingId;
      }

      id = R.id.textCenter;
      Space textCenter = ViewBindings.findChildViewById(rootView, id);
      if (textCenter == null) {
        break missingId;
      }

      id = R.id.textScrollAnimationView;
      HealingMindTravelTextScrollAnimationView textScrollAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (textScrollAnimationView == null) {
        break missingId;
      }

      id = R.id.textScrollResultView;
      HealingMindTravelTextScrollResultView textScrollResultView = ViewBindings.findChildViewById(rootView, id);
      if (textScrollResultView == null) {
        break missingId;
      }

      id = R.id.titleCenter;
      Space titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.titleImageView;
      ImageView titleImageView = ViewBindings.findChildViewById(rootView, id);
      if (titleImageView == null) {
        break missingId;
      }

      id = R.id.yCenter;
      Space yCenter = ViewBindings.findChildViewById(rootView, id);
      if (yCenter == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root passed to bind
      // throws ClassCastException here even though every child was found.
      return new MdrMindtravelFragMainBinding((ConstraintLayout) rootView, bgView, btnCenter,
          closeBtn, errorView, fragQuestion, indicator1, indicator2, indicator3, indicator4,
          indicatorView, messageAnimationView, messageLabel, optionLightView, secondTitleLabel,
          spaceShipAnimationView, speedupAnimationView, speedupTextAnimationView, startButton,
          startView, sumResultFrag, textCenter, textScrollAnimationView, textScrollResultView,
          titleCenter, titleImageView, yCenter);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // The constructor is reached only on the success path, so no partially filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
