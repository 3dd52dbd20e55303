/*
 * Gives typed access to the mdr_questionnaire_frag_status layout, holding its twelve required
 * child views and the ConstraintLayout root. Callers use one of the inflate overloads, which build
 * the tree and pass it to bind, or call bind directly on a tree inflated elsewhere. bind checks
 * each child in field order and throws a NullPointerException carrying the first missing resource
 * name. The resulting object only stores references, and getRoot gives the root for display.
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

public final class MdrQuestionnaireFragStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clOptions;

  /**
   * Typed as the ruffian library's RConstraintLayout, not the plain ConstraintLayout, so the
   * layout element with this id must be that class.
   */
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
   * Flow is a ConstraintLayout helper that arranges the views it references; it is still required
   * here, so bind fails if it is dropped from the layout.
   */
  @NonNull
  public final Flow flowOptions;

  /**
   * Guideline only serves as an anchor for constraints, but like every field it must exist for
   * bind to succeed.
   */
  @NonNull
  public final Guideline lineTop;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private MdrQuestionnaireFragStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull ConstraintLayout clOptions,
      @NonNull RConstraintLayout contentBg, @NonNull ImageView dcrLeft,
      @NonNull ImageView dcrRight, @NonNull FrameLayout eggBodyView, @NonNull FrameLayout eggPop,
      @NonNull AssetsSVGAImageView eggPopBody, @NonNull TextView eggPopText,
      @NonNull Flow flowOptions, @NonNull Guideline lineTop, @NonNull TextView title) {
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
    this.lineTop = lineTop;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrQuestionnaireFragStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrQuestionnaireFragStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_questionnaire_frag_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrQuestionnaireFragStatusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btnNext;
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

      // Reached only when all twelve children were found; the cast to ConstraintLayout throws
      // ClassCastException if the root is another class.
      return new MdrQuestionnaireFragStatusBinding((ConstraintLayout) rootView, btnNext, clOptions,
          contentBg, dcrLeft, dcrRight, eggBodyView, eggPop, eggPopBody, eggPopText, flowOptions,
          lineTop, title);
    }
    // id holds the value of the lookup that failed, and getResourceName gives its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
