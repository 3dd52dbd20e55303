/*
 * Gives typed access to the mdr_questionnaire_frag_start layout. inflate builds the tree, bind
 * looks up its six required children, and the private constructor stores them with the
 * ConstraintLayout root. A missing child makes bind throw a NullPointerException naming its
 * resource, and getRoot returns the root for display.
 */
package com.quanetia.moodtalker.questionnaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.questionnaire.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;

public final class MdrQuestionnaireFragStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PagAnimationView asiCenter;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final FrameLayout cvPopBg;

  @NonNull
  public final ImageView ivTreeBottom;

  /**
   * A Guideline only positions other views inside a ConstraintLayout, yet it is bound as a
   * required view, so removing it from the layout makes bind fail.
   */
  @NonNull
  public final Guideline lineBottom;

  @NonNull
  public final MultiFadeTextView tvPop;

  /**
   * Only bind calls this, once every child has been found.
   */
  private MdrQuestionnaireFragStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagAnimationView asiCenter, @NonNull Button btnSkip, @NonNull FrameLayout cvPopBg,
      @NonNull ImageView ivTreeBottom, @NonNull Guideline lineBottom,
      @NonNull MultiFadeTextView tvPop) {
    this.rootView = rootView;
    this.asiCenter = asiCenter;
    this.btnSkip = btnSkip;
    this.cvPopBg = cvPopBg;
    this.ivTreeBottom = ivTreeBottom;
    this.lineBottom = lineBottom;
    this.tvPop = tvPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrQuestionnaireFragStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrQuestionnaireFragStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_questionnaire_frag_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrQuestionnaireFragStartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.asiCenter;
      PagAnimationView asiCenter = ViewBindings.findChildViewById(rootView, id);
      if (asiCenter == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.cvPopBg;
      FrameLayout cvPopBg = ViewBindings.findChildViewById(rootView, id);
      if (cvPopBg == null) {
        break missingId;
      }

      id = R.id.ivTreeBottom;
      ImageView ivTreeBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivTreeBottom == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      Guideline lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.tvPop;
      MultiFadeTextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      return new MdrQuestionnaireFragStartBinding((ConstraintLayout) rootView, asiCenter, btnSkip,
          cvPopBg, ivTreeBottom, lineBottom, tvPop);
    }
    // Converts the id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
