/*
 * Gives typed access to the views of the survey error layout, whose root is a LinearLayout.
 * Inflate builds the tree, and bind checks the two required children, btnRefresh and tvError,
 * before creating the binding. llError and getRoot return the same root object.
 */
package com.quanetia.moodtalker.questionnaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.questionnaire.R;

public final class MdrSurveyErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final AppCompatTextView tvError;

  private MdrSurveyErrorBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefresh,
      @NonNull LinearLayout llError, @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.llError = llError;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSurveyErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrSurveyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_survey_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrSurveyErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      // llError is the root itself, so it is taken by cast instead of by lookup: findChildViewById
      // searches only the root's descendants and would not return the root.
      LinearLayout llError = (LinearLayout) rootView;

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // rootView and llError end up as the same LinearLayout, so changes made through either
      // affect the one view.
      return new MdrSurveyErrorBinding((LinearLayout) rootView, btnRefresh, llError, tvError);
    }
    // This line is reached only after a break, with id naming the missing view. For example, a
    // layout lacking tvError gives a message ending in that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
