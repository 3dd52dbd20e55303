/*
 * Gives typed, non-null references to the views of the mdr_mindtravel_frag_question_select layout,
 * whose root is a ConstraintLayout. The inflate methods inflate that layout and hand the root to
 * bind, while bind also works on an already inflated hierarchy. bind looks up eleven child views
 * in a fixed order and builds the binding only if all are found, otherwise it throws with the
 * resource name of the first missing id.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;

public final class MdrMindtravelFragQuestionSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a ConstraintLayout, so any click or visibility handling applies to the whole
   * container and its children.
   */
  @NonNull
  public final ConstraintLayout dismissContainer;

  @NonNull
  public final PagAnimationView firstEmojiBg;

  /**
   * The option is a ConstraintLayout, not a Button, so it has no button styling of its own and
   * becomes clickable once a listener is set on it.
   */
  @NonNull
  public final ConstraintLayout firstOptionButton;

  @NonNull
  public final TextView firstOptionEmoji;

  @NonNull
  public final AppCompatTextView firstOptionText;

  @NonNull
  public final PagAnimationView pavDisappear;

  @NonNull
  public final PagAnimationView secondEmojiBg;

  @NonNull
  public final ConstraintLayout secondOptionButton;

  @NonNull
  public final TextView secondOptionEmoji;

  @NonNull
  public final AppCompatTextView secondOptionText;

  @NonNull
  public final AppCompatTextView titleLabel;

  /**
   * Private, so instances come only from bind after every argument has been checked for null.
   */
  private MdrMindtravelFragQuestionSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dismissContainer, @NonNull PagAnimationView firstEmojiBg,
      @NonNull ConstraintLayout firstOptionButton, @NonNull TextView firstOptionEmoji,
      @NonNull AppCompatTextView firstOptionText, @NonNull PagAnimationView pavDisappear,
      @NonNull PagAnimationView secondEmojiBg, @NonNull ConstraintLayout secondOptionButton,
      @NonNull TextView secondOptionEmoji, @NonNull AppCompatTextView secondOptionText,
      @NonNull AppCompatTextView titleLabel) {
    this.rootView = rootView;
    this.dismissContainer = dismissContainer;
    this.firstEmojiBg = firstEmojiBg;
    this.firstOptionButton = firstOptionButton;
    this.firstOptionEmoji = firstOptionEmoji;
    this.firstOptionText = firstOptionText;
    this.pavDisappear = pavDisappear;
    this.secondEmojiBg = secondEmojiBg;
    this.secondOptionButton = secondOptionButton;
    this.secondOptionEmoji = secondOptionEmoji;
    this.secondOptionText = secondOptionText;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMindtravelFragQuestionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMindtravelFragQuestionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root; parent is still passed so
    // LayoutInflater can build LayoutParams for the root from it.
    View root = inflater.inflate(R.layout.mdr_mindtravel_frag_question_select, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly;
    // the attach happens before bind, so a missing view throws after the root is already in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMindtravelFragQuestionSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labelled block with id still naming that view, skipping
    // the return and reaching the throw; lookups follow a fixed order, so if several ids are
    // missing only the first is reported.
    missingId: {
      id = R.id.dismissContainer;
      ConstraintLayout dismissContainer = ViewBindings.findChildViewById(rootView, id);
      if (dismissContainer == null) {
        break missingId;
      }

      id = R.id.firstEmojiBg;
      PagAnimationView firstEmojiBg = ViewBindings.findChildViewById(rootView, id);
      if (firstEmojiBg == null) {
        break missingId;
      }

      id = R.id.firstOptionButton;
      ConstraintLayout firstOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionButton == null) {
        break missingId;
      }

      id = R.id.firstOptionEmoji;
      TextView firstOptionEmoji = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionEmoji == null) {
        break missingId;
      }

      id = R.id.firstOptionText;
      AppCompatTextView firstOptionText = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionText == null) {
        break missingId;
      }

      id = R.id.pavDisappear;
      PagAnimationView pavDisappear = ViewBindings.findChildViewById(rootView, id);
      if (pavDisappear == null) {
        break missingId;
      }

      id = R.id.secondEmojiBg;
      PagAnimationView secondEmojiBg = ViewBindings.findChildViewById(rootView, id);
      if (secondEmojiBg == null) {
        break missingId;
      }

      id = R.id.secondOptionButton;
      ConstraintLayout secondOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionButton == null) {
        break missingId;
      }

      id = R.id.secondOptionEmoji;
      TextView secondOptionEmoji = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionEmoji == null) {
        break missingId;
      }

      id = R.id.secondOptionText;
      AppCompatTextView secondOptionText = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionText == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException here even when every child was found.
      return new MdrMindtravelFragQuestionSelectBinding((ConstraintLayout) rootView,
          dismissContainer, firstEmojiBg, firstOptionButton, firstOptionEmoji, firstOptionText,
          pavDisappear, secondEmojiBg, secondOptionButton, secondOptionEmoji, secondOptionText,
          titleLabel);
    }
    // getResourceName converts the numeric id to its package:type/entry name, so the message names
    // the missing view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
