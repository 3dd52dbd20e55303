/*
 * Wraps an inflated question-list layout and exposes its root plus eight child views as typed
 * final fields. Both inflate overloads build the view tree and pass its root to bind, which looks
 * each child up by id in a fixed order and calls the private constructor only after every lookup
 * succeeds. The first missing child stops the lookups and is reported as a NullPointerException
 * naming its id, so the layout and this class must keep the same ids and view types.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;

/**
 * Holds the views of the mdr_zalmefen_frag_rmind_rec_questions layout. Every field is resolved once
 * in bind and is never null afterwards, so callers need no null checks.
 */
public final class MdrZalmefenFragRmindRecQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout llQuestions;

  @NonNull
  public final ScrollView scrollQuestions;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvTitle;

  /**
   * Named with a tv prefix but typed as ImageView; bind assigns the looked-up view to this type,
   * so a view under tv_yellow_star_1 that is not an ImageView fails there with a
   * ClassCastException.
   */
  @NonNull
  public final ImageView tvYellowStar1;

  @NonNull
  public final ImageView tvYellowStar2;

  @NonNull
  public final ImageView tvYellowStar3;

  private MdrZalmefenFragRmindRecQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull LinearLayout llQuestions,
      @NonNull ScrollView scrollQuestions, @NonNull TextView tvTheme, @NonNull TextView tvTitle,
      @NonNull ImageView tvYellowStar1, @NonNull ImageView tvYellowStar2,
      @NonNull ImageView tvYellowStar3) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.llQuestions = llQuestions;
    this.scrollQuestions = scrollQuestions;
    this.tvTheme = tvTheme;
    this.tvTitle = tvTitle;
    this.tvYellowStar1 = tvYellowStar1;
    this.tvYellowStar2 = tvYellowStar2;
    this.tvYellowStar3 = tvYellowStar3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragRmindRecQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragRmindRecQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call even when a parent is given, so the parent only supplies layout
    // params for the root. With true, inflate would return the parent itself, and bind would
    // search and cast the wrong view; the explicit addView below does the attaching instead.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_rec_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragRmindRecQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so after a break id still holds the lookup that
    // failed. Because the order is fixed, only the first gap is reported: if tv_theme is absent,
    // btn_confirm, ll_questions and scroll_questions were found, the three star lookups never run,
    // and the message names tv_theme.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ll_questions;
      LinearLayout llQuestions = ViewBindings.findChildViewById(rootView, id);
      if (llQuestions == null) {
        break missingId;
      }

      id = R.id.scroll_questions;
      ScrollView scrollQuestions = ViewBindings.findChildViewById(rootView, id);
      if (scrollQuestions == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_yellow_star_1;
      ImageView tvYellowStar1 = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowStar1 == null) {
        break missingId;
      }

      id = R.id.tv_yellow_star_2;
      ImageView tvYellowStar2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowStar2 == null) {
        break missingId;
      }

      id = R.id.tv_yellow_star_3;
      ImageView tvYellowStar3 = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowStar3 == null) {
        break missingId;
      }

      // The root given to bind must itself be a ConstraintLayout; any other type throws
      // ClassCastException here, after all eight children were found.
      return new MdrZalmefenFragRmindRecQuestionsBinding((ConstraintLayout) rootView, btnConfirm,
          llQuestions, scrollQuestions, tvTheme, tvTitle, tvYellowStar1, tvYellowStar2,
          tvYellowStar3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
