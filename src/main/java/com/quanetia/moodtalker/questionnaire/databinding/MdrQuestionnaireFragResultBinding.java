/*
 * Gives typed access to the views of the mdr_questionnaire_frag_result layout, so callers don't
 * look them up by id. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds every required child, throws a NullPointerException naming the first absent id, and
 * otherwise hands all views to the private constructor. After that an instance only stores
 * references, and getRoot returns the top-level ConstraintLayout for display. Most fields come in
 * four sets sharing the suffixes 1, 7, 14 and 30 (cls, avatar, day, desc, loc and title), next to
 * three asiLine views, a scroll view, titleLeft, titleRight, tvTitle and a next button.
 */
package com.quanetia.moodtalker.questionnaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.questionnaire.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so an
 * instance never points at different views after creation.
 */
public final class MdrQuestionnaireFragResultBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout; kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiLine1;

  @NonNull
  public final AssetsSVGAImageView asiLine2;

  @NonNull
  public final AssetsSVGAImageView asiLine3;

  @NonNull
  public final ImageView avatar1;

  @NonNull
  public final ImageView avatar14;

  @NonNull
  public final ImageView avatar30;

  @NonNull
  public final ImageView avatar7;

  @NonNull
  public final Button btnNext;

  /**
   * The four cls containers match the four suffix sets, and each suffix 1, 7, 14 and 30 has its
   * own avatar, day, desc, loc and title view beside it.
   */
  @NonNull
  public final ConstraintLayout cls1;

  @NonNull
  public final ConstraintLayout cls14;

  @NonNull
  public final ConstraintLayout cls30;

  @NonNull
  public final ConstraintLayout cls7;

  @NonNull
  public final TextView day1;

  @NonNull
  public final TextView day14;

  @NonNull
  public final TextView day30;

  @NonNull
  public final TextView day7;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc14;

  @NonNull
  public final TextView desc30;

  @NonNull
  public final TextView desc7;

  /**
   * Typed as Space, not an image view, so the layout element with this id must be a Space;
   * changing its class in the layout means changing this type too.
   */
  @NonNull
  public final Space ivBack;

  @NonNull
  public final ImageView loc1;

  @NonNull
  public final ImageView loc14;

  @NonNull
  public final ImageView loc30;

  @NonNull
  public final ImageView loc7;

  @NonNull
  public final ScrollView sclContent;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title14;

  @NonNull
  public final TextView title30;

  @NonNull
  public final TextView title7;

  @NonNull
  public final ImageView titleLeft;

  @NonNull
  public final ImageView titleRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, after every argument has been checked for null; it
   * stores the references and does nothing else.
   */
  private MdrQuestionnaireFragResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiLine1, @NonNull AssetsSVGAImageView asiLine2,
      @NonNull AssetsSVGAImageView asiLine3, @NonNull ImageView avatar1, @NonNull ImageView avatar14,
      @NonNull ImageView avatar30, @NonNull ImageView avatar7, @NonNull Button btnNext,
      @NonNull ConstraintLayout cls1, @NonNull ConstraintLayout cls14,
      @NonNull ConstraintLayout cls30, @NonNull ConstraintLayout cls7, @NonNull TextView day1,
      @NonNull TextView day14, @NonNull TextView day30, @NonNull TextView day7,
      @NonNull TextView desc1, @NonNull TextView desc14, @NonNull TextView desc30,
      @NonNull TextView desc7, @NonNull Space ivBack, @NonNull ImageView loc1,
      @NonNull ImageView loc14, @NonNull ImageView loc30, @NonNull ImageView loc7,
      @NonNull ScrollView sclContent, @NonNull TextView title1, @NonNull TextView title14,
      @NonNull TextView title30, @NonNull TextView title7, @NonNull ImageView titleLeft,
      @NonNull ImageView titleRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.asiLine1 = asiLine1;
    this.asiLine2 = asiLine2;
    this.asiLine3 = asiLine3;
    this.avatar1 = avatar1;
    this.avatar14 = avatar14;
    this.avatar30 = avatar30;
    this.avatar7 = avatar7;
    this.btnNext = btnNext;
    this.cls1 = cls1;
    this.cls14 = cls14;
    this.cls30 = cls30;
    this.cls7 = cls7;
    this.day1 = day1;
    this.day14 = day14;
    this.day30 = day30;
    this.day7 = day7;
    this.desc1 = desc1;
    this.desc14 = desc14;
    this.desc30 = desc30;
    this.desc7 = desc7;
    this.ivBack = ivBack;
    this.loc1 = loc1;
    this.loc14 = loc14;
    this.loc30 = loc30;
    this.loc7 = loc7;
    this.sclContent = sclContent;
    this.title1 = title1;
    this.title14 = title14;
    this.title30 = title30;
    this.title7 = title7;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrQuestionnaireFragResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrQuestionnaireFragResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_questionnaire_frag_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static MdrQuestionnaireFragResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.asi_line1;
      AssetsSVGAImageView asiLine1 = ViewBindings.findChildViewById(rootView, id);
      if (asiLine1 == null) {
        break missingId;
      }

      id = R.id.asi_line2;
      AssetsSVGAImageView asiLine2 = ViewBindings.findChildViewById(rootView, id);
      if (asiLine2 == null) {
        break missingId;
      }

      id = R.id.asi_line3;
      AssetsSVGAImageView asiLine3 = ViewBindings.findChildViewById(rootView, id);
      if (asiLine3 == null) {
        break missingId;
      }

      id = R.id.avatar1;
      ImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar14;
      ImageView avatar14 = ViewBindings.findChildViewById(rootView, id);
      if (avatar14 == null) {
        break missingId;
      }

      id = R.id.avatar30;
      ImageView avatar30 = ViewBindings.findChildViewById(rootView, id);
      if (avatar30 == null) {
        break missingId;
      }

      id = R.id.avatar7;
      ImageView avatar7 = ViewBindings.findChildViewById(rootView, id);
      if (avatar7 == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cls1;
      ConstraintLayout cls1 = ViewBindings.findChildViewById(rootView, id);
      if (cls1 == null) {
        break missingId;
      }

      id = R.id.cls14;
      ConstraintLayout cls14 = ViewBindings.findChildViewById(rootView, id);
      if (cls14 == null) {
        break missingId;
      }

      id = R.id.cls30;
      ConstraintLayout cls30 = ViewBindings.findChildViewById(rootView, id);
      if (cls30 == null) {
        break missingId;
      }

      id = R.id.cls7;
      ConstraintLayout cls7 = ViewBindings.findChildViewById(rootView, id);
      if (cls7 == null) {
        break missingId;
      }

      id = R.id.day1;
      TextView day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day14;
      TextView day14 = ViewBindings.findChildViewById(rootView, id);
      if (day14 == null) {
        break missingId;
      }

      id = R.id.day30;
      TextView day30 = ViewBindings.findChildViewById(rootView, id);
      if (day30 == null) {
        break missingId;
      }

      id = R.id.day7;
      TextView day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }

      id = R.id.desc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc14;
      TextView desc14 = ViewBindings.findChildViewById(rootView, id);
      if (desc14 == null) {
        break missingId;
      }

      id = R.id.desc30;
      TextView desc30 = ViewBindings.findChildViewById(rootView, id);
      if (desc30 == null) {
        break missingId;
      }

      id = R.id.desc7;
      TextView desc7 = ViewBindings.findChildViewById(rootView, id);
      if (desc7 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      Space ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loc1;
      ImageView loc1 = ViewBindings.findChildViewById(rootView, id);
      if (loc1 == null) {
        break missingId;
      }

      id = R.id.loc14;
      ImageView loc14 = ViewBindings.findChildViewById(rootView, id);
      if (loc14 == null) {
        break missingId;
      }

      id = R.id.loc30;
      ImageView loc30 = ViewBindings.findChildViewById(rootView, id);
      if (loc30 == null) {
        break missingId;
      }

      id = R.id.loc7;
      ImageView loc7 = ViewBindings.findChildViewById(rootView, id);
      if (loc7 == null) {
        break missingId;
      }

      id = R.id.scl_content;
      ScrollView sclContent = ViewBindings.findChildViewById(rootView, id);
      if (sclContent == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title14;
      TextView title14 = ViewBindings.findChildViewById(rootView, id);
      if (title14 == null) {
        break missingId;
      }

      id = R.id.title30;
      TextView title30 = ViewBindings.findChildViewById(rootView, id);
      if (title30 == null) {
        break missingId;
      }

      id = R.id.title7;
      TextView title7 = ViewBindings.findChildViewById(rootView, id);
      if (title7 == null) {
        break missingId;
      }

      id = R.id.title_left;
      ImageView titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_right;
      ImageView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups succeeded; the root is cast to ConstraintLayout
      // only here, so a root of another class throws ClassCastException after the child checks
      // have passed.
      return new MdrQuestionnaireFragResultBinding((ConstraintLayout) rootView, asiLine1, asiLine2,
          asiLine3, avatar1, avatar14, avatar30, avatar7, btnNext, cls1, cls14, cls30, cls7, day1,
          day14, day30, day7, desc1, desc14, desc30, desc7, ivBack, loc1, loc14, loc30, loc7,
          sclContent, title1, title14, title30, title7, titleLeft, titleRight, tvTitle);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns that
    // number into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
