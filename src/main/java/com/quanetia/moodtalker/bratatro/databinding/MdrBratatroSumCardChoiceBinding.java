/*
 * Gives typed access to the views of layout mdr_bratatro_sum_card_choice: a title, a center
 * container and four choice containers, each paired with two text views. inflate builds the view
 * tree and passes it to bind. bind looks up all fourteen ids in turn and calls the private
 * constructor only once every one is found, so each public field refers to a real view. If an id
 * is missing, bind throws a NullPointerException naming it.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * The four choices are separate fields (choiceItemN, choiceItemNDes1, choiceItemNDes2), so code
 * that picks a choice by index must map the index to these fields itself.
 */
public final class MdrBratatroSumCardChoiceBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout choiceCenter;

  @NonNull
  public final ConstraintLayout choiceItem1;

  @NonNull
  public final TextView choiceItem1Des1;

  @NonNull
  public final TextView choiceItem1Des2;

  @NonNull
  public final ConstraintLayout choiceItem2;

  @NonNull
  public final TextView choiceItem2Des1;

  @NonNull
  public final TextView choiceItem2Des2;

  @NonNull
  public final ConstraintLayout choiceItem3;

  @NonNull
  public final TextView choiceItem3Des1;

  @NonNull
  public final TextView choiceItem3Des2;

  @NonNull
  public final ConstraintLayout choiceItem4;

  @NonNull
  public final TextView choiceItem4Des1;

  @NonNull
  public final TextView choiceItem4Des2;

  @NonNull
  public final TextView choiceTitle;

  /**
   * Called only from bind after all fourteen lookups returned non-null; the argument order there
   * must match this parameter order.
   */
  private MdrBratatroSumCardChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout choiceCenter, @NonNull ConstraintLayout choiceItem1,
      @NonNull TextView choiceItem1Des1, @NonNull TextView choiceItem1Des2,
      @NonNull ConstraintLayout choiceItem2, @NonNull TextView choiceItem2Des1,
      @NonNull TextView choiceItem2Des2, @NonNull ConstraintLayout choiceItem3,
      @NonNull TextView choiceItem3Des1, @NonNull TextView choiceItem3Des2,
      @NonNull ConstraintLayout choiceItem4, @NonNull TextView choiceItem4Des1,
      @NonNull TextView choiceItem4Des2, @NonNull TextView choiceTitle) {
    this.rootView = rootView;
    this.choiceCenter = choiceCenter;
    this.choiceItem1 = choiceItem1;
    this.choiceItem1Des1 = choiceItem1Des1;
    this.choiceItem1Des2 = choiceItem1Des2;
    this.choiceItem2 = choiceItem2;
    this.choiceItem2Des1 = choiceItem2Des1;
    this.choiceItem2Des2 = choiceItem2Des2;
    this.choiceItem3 = choiceItem3;
    this.choiceItem3Des1 = choiceItem3Des1;
    this.choiceItem3Des2 = choiceItem3Des2;
    this.choiceItem4 = choiceItem4;
    this.choiceItem4Des1 = choiceItem4Des1;
    this.choiceItem4Des2 = choiceItem4Des2;
    this.choiceTitle = choiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from one and is not attached; the caller adds
   * it to a hierarchy.
   */
  @NonNull
  public static MdrBratatroSumCardChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroSumCardChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the layout's own root as the value returned;
    // parent, when present, only supplies layout params.
    View root = inflater.inflate(R.layout.mdr_bratatro_sum_card_choice, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field order, so when several are missing the exception names only the first of
   * them.
   */
  @NonNull
  public static MdrBratatroSumCardChoiceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.choice_center;
      ConstraintLayout choiceCenter = ViewBindings.findChildViewById(rootView, id);
      if (choiceCenter == null) {
        break missingId;
      }

      id = R.id.choice_item1;
      ConstraintLayout choiceItem1 = ViewBindings.findChildViewById(rootView, id);
      if (choiceItem1 == null) {
        break missingId;
      }

      id = R.id.choice_item1_des1;
      TextView choiceItem1Des1 = ViewBindings.findChildViewById(rootView, id);
      if (choiceItem1Des1 == null) {
        break missingId;
      }

      id = R.id.choice_item1_des2;
      TextView choiceItem1Des2 = ViewBindings.findChildViewById(rootView, id);
      if (choiceItem1Des2 == null) {
        break missingId;
      }

      id = R.id.choice_item2;
      ConstraintLayout choiceItem2 = ViewBindings.findChildViewById(rootView, id);
      if (choiceItem2 == null) {
        break missingId;
      }

      id = R.id.choice_item2_des1;
      TextView choiceItem2Des1 = ViewBindings.findChildViewById(rootView, id);
      if (choiceItem2Des1 == null) {
        break missingId;
      }

      id = R.id.choice_item2_des2;
      TextView choiceItem2Des2 = ViewBindings.findChildViewById(rootView, id);
      if (choiceItem2Des2 == null) {
        break missingId;
      }

      id = R.id.choice_item3;
      ConstraintLayout choiceItem3 = ViewBindings.findChildViewById(rootView, id);
      if (choiceItem3 == null) {
        break missingId;
      }

      id = R.id.choice_item3_des1;
      TextView choiceItem3Des1 = ViewBindings.findChildViewById(rootView, id);
      if (choiceItem3Des1 == null) {
        break missingId;
      }

      id = R.id.choice_item3_des2;
      TextView choiceItem3Des2 = ViewBindings.findChildViewById(rootView, id);
      if (choiceItem3Des2 == null) {
        break missingId;
      }

      id = R.id.choice_item4;
      ConstraintLayout choiceItem4 = ViewBindings.findChildViewById(rootView, id);
      if (choiceItem4 == null) {
        break missingId;
      }

      id = R.id.choice_item4_des1;
      TextView choiceItem4Des1 = ViewBindings.findChildViewById(rootView, id);
      if (choiceItem4Des1 == null) {
        break missingId;
      }

      id = R.id.choice_item4_des2;
      TextView choiceItem4Des2 = ViewBindings.findChildViewById(rootView, id);
      if (choiceItem4Des2 == null) {
        break missingId;
      }

      id = R.id.choiceTitle;
      TextView choiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (choiceTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new MdrBratatroSumCardChoiceBinding((ConstraintLayout) rootView, choiceCenter,
          choiceItem1, choiceItem1Des1, choiceItem1Des2, choiceItem2, choiceItem2Des1,
          choiceItem2Des2, choiceItem3, choiceItem3Des1, choiceItem3Des2, choiceItem4,
          choiceItem4Des1, choiceItem4Des2, choiceTitle);
    }
    // Only reached by a break; getResourceName gives the readable package:type/name of the id left
    // in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
