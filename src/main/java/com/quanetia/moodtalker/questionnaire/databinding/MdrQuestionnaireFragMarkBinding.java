/*
 * Binds the mdr_questionnaire_frag_mark layout to eleven typed, final fields. inflate builds the
 * tree and forwards its root to bind. bind fetches a button, an EdgeTransparentView, five
 * PagAnimationView instances, a RecyclerView, an ImageView and two MultiFadeTextView instances by
 * id, failing on the first one that is absent. Only when all are found does it call the private
 * constructor. The references are captured once and never refreshed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.questionnaire.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;

/**
 * Created only through bind or inflate; the constructor is private and called from bind alone.
 */
public final class MdrQuestionnaireFragMarkBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, because bind casts the inflated root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EdgeTransparentView clsChart;

  @NonNull
  public final PagAnimationView pvBeer;

  @NonNull
  public final PagAnimationView pvCup;

  @NonNull
  public final PagAnimationView pvDeer;

  @NonNull
  public final PagAnimationView pvFox;

  @NonNull
  public final PagAnimationView pvRoad;

  @NonNull
  public final RecyclerView rvCard;

  @NonNull
  public final ImageView titleLine;

  @NonNull
  public final MultiFadeTextView tvAge;

  @NonNull
  public final MultiFadeTextView tvTitle;

  /**
   * Every argument arrives non-null, because bind breaks out before this call if any lookup fails.
   */
  private MdrQuestionnaireFragMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull EdgeTransparentView clsChart,
      @NonNull PagAnimationView pvBeer, @NonNull PagAnimationView pvCup,
      @NonNull PagAnimationView pvDeer, @NonNull PagAnimationView pvFox,
      @NonNull PagAnimationView pvRoad, @NonNull RecyclerView rvCard, @NonNull ImageView titleLine,
      @NonNull MultiFadeTextView tvAge, @NonNull MultiFadeTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clsChart = clsChart;
    this.pvBeer = pvBeer;
    this.pvCup = pvCup;
    this.pvDeer = pvDeer;
    this.pvFox = pvFox;
    this.pvRoad = pvRoad;
    this.rvCard = rvCard;
    this.titleLine = titleLine;
    this.tvAge = tvAge;
    this.tvTitle = tvTitle;
  }

  /**
   * Hands back the root captured by bind, the view a host should display.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without a parent's layout params.
   */
  @NonNull
  public static MdrQuestionnaireFragMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is only allowed when attachToParent is false; otherwise parent.addView
   * dereferences it.
   */
  @NonNull
  public static MdrQuestionnaireFragMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns this layout's root, not the parent; the add
    // below then happens only when asked.
    View root = inflater.inflate(R.layout.mdr_questionnaire_frag_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere; the ids are searched among rootView's descendants.
   */
  @NonNull
  public static MdrQuestionnaireFragMarkBinding bind(@NonNull View rootView) {
    // Finds each required child view; the first one missing breaks out with its id.
    int id;
    // Breaking this block skips construction and reaches the error path with id set to the failed
    // lookup.
    missingId: {
      // The checks run top to bottom, so the first absent view in this order decides the message;
      // if pvDeer and tvAge are both absent, pvDeer is named.
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cls_chart;
      EdgeTransparentView clsChart = ViewBindings.findChildViewById(rootView, id);
      if (clsChart == null) {
        break missingId;
      }

      id = R.id.pvBeer;
      PagAnimationView pvBeer = ViewBindings.findChildViewById(rootView, id);
      if (pvBeer == null) {
        break missingId;
      }

      id = R.id.pvCup;
      PagAnimationView pvCup = ViewBindings.findChildViewById(rootView, id);
      if (pvCup == null) {
        break missingId;
      }

      id = R.id.pvDeer;
      PagAnimationView pvDeer = ViewBindings.findChildViewById(rootView, id);
      if (pvDeer == null) {
        break missingId;
      }

      id = R.id.pvFox;
      PagAnimationView pvFox = ViewBindings.findChildViewById(rootView, id);
      if (pvFox == null) {
        break missingId;
      }

      id = R.id.pvRoad;
      PagAnimationView pvRoad = ViewBindings.findChildViewById(rootView, id);
      if (pvRoad == null) {
        break missingId;
      }

      id = R.id.rvCard;
      RecyclerView rvCard = ViewBindings.findChildViewById(rootView, id);
      if (rvCard == null) {
        break missingId;
      }

      id = R.id.titleLine;
      ImageView titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.tvAge;
      MultiFadeTextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MultiFadeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even though every child
      // was found.
      return new MdrQuestionnaireFragMarkBinding((ConstraintLayout) rootView, btnContinue, clsChart,
          pvBeer, pvCup, pvDeer, pvFox, pvRoad, rvCard, titleLine, tvAge, tvTitle);
    }
    // Converts the int id into its package:type/entry resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absent view by throwing, never by a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
