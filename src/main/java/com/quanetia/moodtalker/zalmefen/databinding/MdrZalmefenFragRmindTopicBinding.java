/*
 * Binds the topic-choice layout. Either inflate overload inflates it and hands the root to bind,
 * which finds a confirm button, a topics frame, a LipShowAnimLayout and a title text by id. It
 * returns a binding only when all four exist and otherwise throws naming the first missing id.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.xindao.feature.views.widgets.LipShowAnimLayout;

/**
 * Binding for the mdr_zalmefen_frag_rmind_topic layout. All four views are required and are kept as
 * final fields that are never null.
 */
public final class MdrZalmefenFragRmindTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout flTopics;

  @NonNull
  public final LipShowAnimLayout lsaTitle;

  @NonNull
  public final TextView tvTitle;

  private MdrZalmefenFragRmindTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull FrameLayout flTopics,
      @NonNull LipShowAnimLayout lsaTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flTopics = flTopics;
    this.lsaTitle = lsaTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragRmindTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so whoever
    // adds getRoot() to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragRmindTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragRmindTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fl_topics;
      FrameLayout flTopics = ViewBindings.findChildViewById(rootView, id);
      if (flTopics == null) {
        break missingId;
      }

      // The generic lookup casts to LipShowAnimLayout on assignment, so a different view type
      // under lsa_title throws ClassCastException rather than the missing-id NullPointerException
      // below; a null result still takes the break.
      id = R.id.lsa_title;
      LipShowAnimLayout lsaTitle = ViewBindings.findChildViewById(rootView, id);
      if (lsaTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MdrZalmefenFragRmindTopicBinding((ConstraintLayout) rootView, btnConfirm, flTopics,
          lsaTitle, tvTitle);
    }
    // Example: if fl_topics is absent, btn_confirm was found, lsa_title and tv_title are never
    // searched, and id still holds fl_topics, so the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
