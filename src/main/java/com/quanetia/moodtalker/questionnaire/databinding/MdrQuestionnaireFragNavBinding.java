/*
 * Binds the mdr_questionnaire_frag_nav layout: three Space views, six TextView instances and two
 * ImageView instances, eleven in all. inflate turns the layout into a tree and passes its root to
 * bind. bind finds each child by id and builds the object through the private constructor. If any
 * child is absent, it throws with that child's resource name. The fields are final, set once from
 * the tree as it stood at bind time.
 */
package com.quanetia.moodtalker.questionnaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.questionnaire.R;

/**
 * Obtained only from bind or inflate, because the constructor is private.
 */
public final class MdrQuestionnaireFragNavBinding implements ViewBinding {
  /**
   * Layout root, private behind getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space dot1;

  @NonNull
  public final Space dot2;

  @NonNull
  public final Space dot3;

  @NonNull
  public final TextView ivFirst;

  @NonNull
  public final TextView ivSecond;

  @NonNull
  public final TextView ivThird;

  @NonNull
  public final ImageView lineFirst;

  @NonNull
  public final ImageView lineSecond;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  /**
   * Takes references already checked for null by bind, the one place that calls it.
   */
  private MdrQuestionnaireFragNavBinding(@NonNull ConstraintLayout rootView, @NonNull Space dot1,
      @NonNull Space dot2, @NonNull Space dot3, @NonNull TextView ivFirst,
      @NonNull TextView ivSecond, @NonNull TextView ivThird, @NonNull ImageView lineFirst,
      @NonNull ImageView lineSecond, @NonNull TextView tvFirst, @NonNull TextView tvSecond,
      @NonNull TextView tvThird) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.lineFirst = lineFirst;
    this.lineSecond = lineSecond;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  /**
   * Returns the root passed to bind, for the host to place on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root with no parent, unattached.
   */
  @NonNull
  public static MdrQuestionnaireFragNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is used to add the root.
   */
  @NonNull
  public static MdrQuestionnaireFragNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns this layout's root; the parent, when given,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.mdr_questionnaire_frag_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere; the lookups search below rootView only.
   */
  @NonNull
  public static MdrQuestionnaireFragNavBinding bind(@NonNull View rootView) {
    // Finds each required child view; the first one missing breaks out with its id.
    int id;
    // A failed lookup breaks out to the error code below with id still holding the view being
    // sought.
    missingId: {
      // Lookups go from dot1 through tv_third, so when several are absent the earliest in this
      // order is named; with line_first and tv_third both absent, line_first is reported.
      id = R.id.dot1;
      Space dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      Space dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      Space dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.iv_first;
      TextView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.iv_second;
      TextView ivSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.iv_third;
      TextView ivThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThird == null) {
        break missingId;
      }

      id = R.id.line_first;
      ImageView lineFirst = ViewBindings.findChildViewById(rootView, id);
      if (lineFirst == null) {
        break missingId;
      }

      id = R.id.line_second;
      ImageView lineSecond = ViewBindings.findChildViewById(rootView, id);
      if (lineSecond == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is another view type.
      return new MdrQuestionnaireFragNavBinding((ConstraintLayout) rootView, dot1, dot2, dot3,
          ivFirst, ivSecond, ivThird, lineFirst, lineSecond, tvFirst, tvSecond, tvThird);
    }
    // Turns the id into its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws on any absent child, so a returned binding always has all eleven fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
