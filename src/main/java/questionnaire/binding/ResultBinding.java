/*
 * Binds the twelve required children of layout mdr_questionnaire_frag_result: an
 * AssetsSVGAImageView, a Button, a ScrollView, frame layouts, image views, a Space and text views.
 * The inflate overloads inflate the layout and forward the root to bind, which checks each id in
 * field order. bind returns an instance only when all twelve are found; the first absent id ends
 * the search with a NullPointerException carrying its resource name. Fields are final and assigned
 * only in the private constructor.
 */
package questionnaire.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.questionnaire.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultBinding implements ViewBinding {
  /**
   * Returned by getRoot; all twelve public fields are descendants of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiChart;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final FrameLayout flBear;

  @NonNull
  public final FrameLayout flDeer;

  /**
   * flBear, flDeer and flFox are FrameLayouts while ivBear, ivDeer and ivFox are ImageViews; bind
   * finds each one independently by id.
   */
  @NonNull
  public final FrameLayout flFox;

  /**
   * Declared as Space, so the view at iv_back in this layout must be a Space or subclass; a
   * different type fails in bind with ClassCastException.
   */
  @NonNull
  public final Space ivBack;

  @NonNull
  public final ImageView ivBear;

  @NonNull
  public final ImageView ivDeer;

  @NonNull
  public final ImageView ivFox;

  @NonNull
  public final ScrollView sclContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiChart, @NonNull Button btnNext, @NonNull FrameLayout flBear,
      @NonNull FrameLayout flDeer, @NonNull FrameLayout flFox, @NonNull Space ivBack,
      @NonNull ImageView ivBear, @NonNull ImageView ivDeer, @NonNull ImageView ivFox,
      @NonNull ScrollView sclContent, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.asiChart = asiChart;
    this.btnNext = btnNext;
    this.flBear = flBear;
    this.flDeer = flDeer;
    this.flFox = flFox;
    this.ivBack = ivBack;
    this.ivBear = ivBear;
    this.ivDeer = ivDeer;
    this.ivFox = ivFox;
    this.sclContent = sclContent;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root stays detached and gets no parent-based layout params.
   */
  @NonNull
  public static ResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so attaching is decided below; a null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.mdr_questionnaire_frag_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.asi_chart;
      // This is the first lookup; if rootView is not a ViewGroup it returns null and asi_chart is
      // the id reported.
      AssetsSVGAImageView asiChart = ViewBindings.findChildViewById(rootView, id);
      if (asiChart == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.fl_bear;
      FrameLayout flBear = ViewBindings.findChildViewById(rootView, id);
      if (flBear == null) {
        break missingId;
      }

      id = R.id.fl_deer;
      FrameLayout flDeer = ViewBindings.findChildViewById(rootView, id);
      if (flDeer == null) {
        break missingId;
      }

      id = R.id.fl_fox;
      FrameLayout flFox = ViewBindings.findChildViewById(rootView, id);
      if (flFox == null) {
        break missingId;
      }

      id = R.id.iv_back;
      Space ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bear;
      ImageView ivBear = ViewBindings.findChildViewById(rootView, id);
      if (ivBear == null) {
        break missingId;
      }

      id = R.id.iv_deer;
      ImageView ivDeer = ViewBindings.findChildViewById(rootView, id);
      if (ivDeer == null) {
        break missingId;
      }

      id = R.id.iv_fox;
      ImageView ivFox = ViewBindings.findChildViewById(rootView, id);
      if (ivFox == null) {
        break missingId;
      }

      id = R.id.scl_content;
      // Any ScrollView subclass at scl_content satisfies this lookup.
      ScrollView sclContent = ViewBindings.findChildViewById(rootView, id);
      if (sclContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All twelve lookups passed; the cast requires a ConstraintLayout root.
      return new ResultBinding((ConstraintLayout) rootView, asiChart, btnNext, flBear, flDeer,
          flFox, ivBack, ivBear, ivDeer, ivFox, sclContent, tvDesc, tvTitle);
    }
    // Order decides the message: with fl_fox and tv_title both absent, the block exits at the
    // fifth lookup and the text ends ":id/fl_fox".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
