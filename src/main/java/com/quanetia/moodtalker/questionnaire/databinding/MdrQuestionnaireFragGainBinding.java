/*
 * Gives typed access to the views of the mdr_questionnaire_frag_gain layout. Either inflate method
 * builds the tree from that layout and hands its root to bind. bind looks up thirteen required
 * children by id, stops at the first one absent, and passes all of them with the root to the
 * private constructor. The object keeps only final references fixed at construction, so it does
 * not follow later changes to the tree; to see different views, a caller must bind again.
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

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class MdrQuestionnaireFragGainBinding implements ViewBinding {
  /**
   * Root of the bound layout, kept private and exposed through getRoot; bind requires it to be a
   * ConstraintLayout.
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

  @NonNull
  public final Flow flowOptions;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Guideline lineTop;

  @NonNull
  public final TextView title;

  /**
   * Stores the references unchanged; bind, its only caller, has already rejected any null among
   * them.
   */
  private MdrQuestionnaireFragGainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull ConstraintLayout clOptions,
      @NonNull RConstraintLayout contentBg, @NonNull ImageView dcrLeft,
      @NonNull ImageView dcrRight, @NonNull FrameLayout eggBodyView, @NonNull FrameLayout eggPop,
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

  /**
   * Returns the same view object that was passed to bind, which a caller adds to the screen or
   * returns from a fragment.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static MdrQuestionnaireFragGainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * root.
   */
  @NonNull
  public static MdrQuestionnaireFragGainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent and false, the inflater builds layout params for the parent's type but returns
    // the inflated root itself; with true it would return the parent, and bind would then search
    // the container instead of this layout's root.
    View root = inflater.inflate(R.layout.mdr_questionnaire_frag_gain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated; only the views below rootView are searched, so
   * every id must sit under the root.
   */
  @NonNull
  public static MdrQuestionnaireFragGainBinding bind(@NonNull View rootView) {
    // Finds each required child view; the first one missing breaks out with its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, while id
    // still names the view that was sought.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the first is reported;
      // if btn_next exists but cl_options does not, id holds R.id.cl_options at the break.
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

      // The cast throws ClassCastException if the layout's root is another view type, even after
      // every child was found.
      return new MdrQuestionnaireFragGainBinding((ConstraintLayout) rootView, btnNext, clOptions,
          contentBg, dcrLeft, dcrRight, eggBodyView, eggPop, eggPopBody, eggPopText, flowOptions,
          ivBack, lineTop, title);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
