/*
 * Binds the mdr_questionnaire_frag_face layout, a ConstraintLayout root with seven children looked
 * up by id: btnContinue, clBottom, line, sevenDay, textShadow, threeDay and tvIcon. inflate
 * creates the tree detached from any parent, attaches it on request, and leaves all lookups to
 * bind. bind sets the final fields only when every lookup succeeds. Otherwise it throws
 * NullPointerException carrying the resource name of the first id not found, so a layout change
 * that drops or renames one of these ids fails on the first bind.
 */
package com.quanetia.moodtalker.questionnaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.questionnaire.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;

public final class MdrQuestionnaireFragFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final PagAnimationView line;

  @NonNull
  public final MultiFadeTextView sevenDay;

  @NonNull
  public final ImageView textShadow;

  @NonNull
  public final MultiFadeTextView threeDay;

  @NonNull
  public final ImageView tvIcon;

  /**
   * Private, so instances exist only after bind has found all seven children.
   */
  private MdrQuestionnaireFragFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ConstraintLayout clBottom,
      @NonNull PagAnimationView line, @NonNull MultiFadeTextView sevenDay,
      @NonNull ImageView textShadow, @NonNull MultiFadeTextView threeDay,
      @NonNull ImageView tvIcon) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clBottom = clBottom;
    this.line = line;
    this.sevenDay = sevenDay;
    this.textShadow = textShadow;
    this.threeDay = threeDay;
    this.tvIcon = tvIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrQuestionnaireFragFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrQuestionnaireFragFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive LayoutParams; attaching happens separately below so
    // inflate returns the root itself.
    View root = inflater.inflate(R.layout.mdr_questionnaire_frag_face, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrQuestionnaireFragFaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The field btnContinue comes from R.id.btn_continue. Lookup order fixes the error: if
      // clBottom and tvIcon were both missing, only clBottom would be named.
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.line;
      PagAnimationView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.sevenDay;
      MultiFadeTextView sevenDay = ViewBindings.findChildViewById(rootView, id);
      if (sevenDay == null) {
        break missingId;
      }

      id = R.id.textShadow;
      ImageView textShadow = ViewBindings.findChildViewById(rootView, id);
      if (textShadow == null) {
        break missingId;
      }

      id = R.id.threeDay;
      MultiFadeTextView threeDay = ViewBindings.findChildViewById(rootView, id);
      if (threeDay == null) {
        break missingId;
      }

      id = R.id.tvIcon;
      ImageView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new MdrQuestionnaireFragFaceBinding((ConstraintLayout) rootView, btnContinue,
          clBottom, line, sevenDay, textShadow, threeDay, tvIcon);
    }
    // Uses the id left by the lookup that failed, turned into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
