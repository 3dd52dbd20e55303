/*
 * Gives typed access to the views of the tag item layout, including an RLinearLayout and an RView
 * from the ruffian widget library. Inflation and binding follow one path: inflate creates the
 * tree, bind looks up ivIcon, llItem, tvEmoji, tvName and vBack by ID in that order, and the
 * private constructor stores them. getRoot returns the ConstraintLayout handed to bind.
 */
package com.quanetia.moodtalker.questionnaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.questionnaire.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;

public final class MdrQuestionnaireItemTagBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RLinearLayout llItem;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RView vBack;

  private MdrQuestionnaireItemTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RLinearLayout llItem, @NonNull TextView tvEmoji,
      @NonNull TextView tvName, @NonNull RView vBack) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llItem = llItem;
    this.tvEmoji = tvEmoji;
    this.tvName = tvName;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrQuestionnaireItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrQuestionnaireItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate overload with no parent passes null here, so layout params declared on the XML
    // root are not generated. With a parent, they are built from it even when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.mdr_questionnaire_item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrQuestionnaireItemTagBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The lookup order decides which ID is reported when several views are missing. With both
    // tv_name and v_back absent, the exception names tv_name, since the block is left at the first
    // null.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_item;
      RLinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_emoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      return new MdrQuestionnaireItemTagBinding((ConstraintLayout) rootView, ivIcon, llItem,
          tvEmoji, tvName, vBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
