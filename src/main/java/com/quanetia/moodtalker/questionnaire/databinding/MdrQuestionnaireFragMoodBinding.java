/*
 * Binds the mdr_questionnaire_frag_mood layout, holding the same views as the gain binding except
 * ivBack, twelve in all. inflate creates the tree and calls bind. bind resolves each child by id
 * in a set order and throws as soon as one is absent. Otherwise it builds the object through the
 * private constructor. Fields are final and set once, so any view swapped later in the tree is not
 * reflected here.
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
 * Reachable only through the static bind and inflate methods, since construction is private.
 */
public final class MdrQuestionnaireFragMoodBinding implements ViewBinding {
  /**
   * The inflated root, private so callers go through getRoot; bind casts it to ConstraintLayout.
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
  public final Guideline lineTop;

  @NonNull
  public final TextView title;

  /**
   * Copies each reference into its final field; non-null is guaranteed by the lookups in bind, its
   * sole caller.
   */
  private MdrQuestionnaireFragMoodBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Returns the root handed to bind, unchanged.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent and no attach, giving a detached root.
   */
  @NonNull
  public static MdrQuestionnaireFragMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent throws at parent.addView.
   */
  @NonNull
  public static MdrQuestionnaireFragMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the return value is the layout's own root; with true the
    // inflater would return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.mdr_questionnaire_frag_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is made only after any attach, so it sees the tree in place.
    return bind(root);
  }

  /**
   * Can also bind a tree inflated by other means, provided its root holds all twelve ids below it.
   */
  @NonNull
  public static MdrQuestionnaireFragMoodBinding bind(@NonNull View rootView) {
    // Finds each required child view; the first one missing breaks out with its id.
    int id;
    // Each failed lookup breaks out here, skipping the constructor with id still holding the view
    // that was sought.
    missingId: {
      // Order matters only for which view is reported: if both dcrLeft and title are absent,
      // dcrLeft, found earlier, is named.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups succeed.
      return new MdrQuestionnaireFragMoodBinding((ConstraintLayout) rootView, btnNext, clOptions,
          contentBg, dcrLeft, dcrRight, eggBodyView, eggPop, eggPopBody, eggPopText, flowOptions,
          lineTop, title);
    }
    // Translates the id into its package:type/entry name so the failure names the view, not a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller never gets a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
