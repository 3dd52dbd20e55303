/*
 * Binds the mdr_questionnaire_frag_daily layout to typed fields. Either inflate overload inflates
 * the layout without attaching it, adds it to the given parent if asked, and passes the root to
 * bind. bind looks up thirteen children one after another, including the ConstraintLayout helpers
 * Flow and Guideline. It either returns a fully populated instance or throws NullPointerException
 * naming the first missing id. Field names are camel-case forms of the layout ids, as with
 * R.id.btn_next for btnNext and R.id.iv_back for ivBack.
 */
package com.quanetia.moodtalker.questionnaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.questionnaire.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RConstraintLayout;

public final class MdrQuestionnaireFragDailyBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clOptions;

  @NonNull
  public final RConstraintLayout contentBg;

  @NonNull
  public final ImageView dcrLeft;

  @NonNull
  public final ImageView dcrRight;

  @NonNull
  public final FrameLayout eggBodyView;

  @NonNull
  public final FrameLayout eggPop;

  @NonNull
  public final AssetsSVGAImageView eggPopBody;

  @NonNull
  public final TextView eggPopText;

  /**
   * Flow and Guideline are ConstraintLayout helper views, but bind finds them like any other
   * child, so each needs its id in the layout or binding fails.
   */
  @NonNull
  public final Flow flowOptions;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Guideline lineTop;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after each argument has been checked for null.
   */
  private MdrQuestionnaireFragDailyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull ConstraintLayout clOptions,
      @NonNull RConstraintLayout contentBg, @NonNull ImageView dcrLeft, @NonNull ImageView dcrRight,
      @NonNull FrameLayout eggBodyView, @NonNull FrameLayout eggPop,
      @NonNull AssetsSVGAImageView eggPopBody, @NonNull TextView eggPopText,
      @NonNull Flow flowOptions, @NonNull ImageView ivBack, @NonNull Guideline lineTop,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clOptions = clOptions;
    this.contentBg = contentBg;
    this.dcrLeft = dcrLeft;
    this.dcrRight = dcrRight;
    this.eggBodyView = eggBodyView;
    this.eggPop = eggPop;
    this.eggPopBody = eggPopBody;
    this.eggPopText = eggPopText;
    this.flowOptions = flowOptions;
    this.ivBack = ivBack;
    this.lineTop = lineTop;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrQuestionnaireFragDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies LayoutParams for the root, so they must be set
    // when it is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrQuestionnaireFragDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the parent only so the root gets matching LayoutParams; attachToRoot stays false so
    // the root, not the parent, is returned for bind.
    View root = inflater.inflate(R.layout.mdr_questionnaire_frag_daily, parent, false);
    // Calls addView on parent, so a true flag with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrQuestionnaireFragDailyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // With thirteen lookups in sequence, the first missing one decides the message: if both
      // eggPop and title were absent, the exception would name the eggPop resource.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_options;
      ConstraintLayout clOptions = ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }

      id = R.id.contentBg;
      RConstraintLayout contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.dcrLeft;
      ImageView dcrLeft = ViewBindings.findChildViewById(rootView, id);
      if (dcrLeft == null) {
        break missingId;
      }

      id = R.id.dcrRight;
      ImageView dcrRight = ViewBindings.findChildViewById(rootView, id);
      if (dcrRight == null) {
        break missingId;
      }

      id = R.id.eggBodyView;
      FrameLayout eggBodyView = ViewBindings.findChildViewById(rootView, id);
      if (eggBodyView == null) {
        break missingId;
      }

      id = R.id.eggPop;
      FrameLayout eggPop = ViewBindings.findChildViewById(rootView, id);
      if (eggPop == null) {
        break missingId;
      }

      id = R.id.eggPopBody;
      AssetsSVGAImageView eggPopBody = ViewBindings.findChildViewById(rootView, id);
      if (eggPopBody == null) {
        break missingId;
      }

      id = R.id.eggPopText;
      TextView eggPopText = ViewBindings.findChildViewById(rootView, id);
      if (eggPopText == null) {
        break missingId;
      }

      id = R.id.flow_options;
      Flow flowOptions = ViewBindings.findChildViewById(rootView, id);
      if (flowOptions == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lineTop;
      Guideline lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout's root element is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new MdrQuestionnaireFragDailyBinding((ConstraintLayout) rootView, btnNext, clOptions,
          contentBg, dcrLeft, dcrRight, eggBodyView, eggPop, eggPopBody, eggPopText, flowOptions,
          ivBack, lineTop, title);
    }
    // Resolves the failed id to its package:type/entry resource name so the exception identifies
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
