/*
 * Wraps the inflated generate screen: a ConstraintLayout root and thirteen required descendants.
 * These include two fragment containers, a compare view, a keyword view, two animation views, a
 * nested ConstraintLayout and several image and text views. inflate creates the tree, and bind
 * then resolves all thirteen ids in alphabetical field order. bind constructs the binding only if
 * none is missing, and otherwise throws naming the first absent id. Callers read the views through
 * the public final fields and reach the root through getRoot.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.lifeplan.R;
import com.quanetia.xindao.lifeplan.preview.LifePlanCompareView;
import com.quanetia.xindao.lifeplan.preview.LifePlanKeywordView;

public final class MdrLifeplanFragGenerateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LifePlanCompareView compareView;

  /**
   * A FragmentContainerView; bind only locates it, and placing fragments into it is left to
   * whoever holds the binding. planMapFrag below is the same kind of view.
   */
  @NonNull
  public final FragmentContainerView daysFrag;

  @NonNull
  public final LifePlanKeywordView keywordView;

  @NonNull
  public final TextView loadingLabel;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final FragmentContainerView planMapFrag;

  @NonNull
  public final PagAnimationView scanView;

  @NonNull
  public final ImageView shineView;

  @NonNull
  public final AssetsSVGAImageView userAnimView;

  @NonNull
  public final ImageView userShadow;

  /**
   * A ConstraintLayout nested under the root, found by the same descendant search as the leaf
   * views and distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout userView;

  /**
   * Private, with one parameter per field in the order bind supplies them; reordering either side
   * would assign views to the wrong fields.
   */
  private MdrLifeplanFragGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgView, @NonNull ImageView closeBtn,
      @NonNull LifePlanCompareView compareView, @NonNull FragmentContainerView daysFrag,
      @NonNull LifePlanKeywordView keywordView, @NonNull TextView loadingLabel,
      @NonNull TextView nicknameView, @NonNull FragmentContainerView planMapFrag,
      @NonNull PagAnimationView scanView, @NonNull ImageView shineView,
      @NonNull AssetsSVGAImageView userAnimView, @NonNull ImageView userShadow,
      @NonNull ConstraintLayout userView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.closeBtn = closeBtn;
    this.compareView = compareView;
    this.daysFrag = daysFrag;
    this.keywordView = keywordView;
    this.loadingLabel = loadingLabel;
    this.nicknameView = nicknameView;
    this.planMapFrag = planMapFrag;
    this.scanView = scanView;
    this.shineView = shineView;
    this.userAnimView = userAnimView;
    this.userShadow = userShadow;
    this.userView = userView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanFragGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the layout's root layout_ attributes are not applied
    // to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanFragGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and attaching is done by addView below. That needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_lifeplan_frag_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanFragGenerateBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups share one id variable. On a null result, the break leaves id at the failing
    // entry, so later entries are never looked up and only the first gap is reported.
    missingId: {
      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.compareView;
      LifePlanCompareView compareView = ViewBindings.findChildViewById(rootView, id);
      if (compareView == null) {
        break missingId;
      }

      id = R.id.daysFrag;
      FragmentContainerView daysFrag = ViewBindings.findChildViewById(rootView, id);
      if (daysFrag == null) {
        break missingId;
      }

      id = R.id.keywordView;
      LifePlanKeywordView keywordView = ViewBindings.findChildViewById(rootView, id);
      if (keywordView == null) {
        break missingId;
      }

      id = R.id.loadingLabel;
      TextView loadingLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadingLabel == null) {
        break missingId;
      }

      id = R.id.nicknameView;
      TextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.planMapFrag;
      FragmentContainerView planMapFrag = ViewBindings.findChildViewById(rootView, id);
      if (planMapFrag == null) {
        break missingId;
      }

      id = R.id.scanView;
      PagAnimationView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.shineView;
      ImageView shineView = ViewBindings.findChildViewById(rootView, id);
      if (shineView == null) {
        break missingId;
      }

      id = R.id.userAnimView;
      AssetsSVGAImageView userAnimView = ViewBindings.findChildViewById(rootView, id);
      if (userAnimView == null) {
        break missingId;
      }

      id = R.id.userShadow;
      ImageView userShadow = ViewBindings.findChildViewById(rootView, id);
      if (userShadow == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all thirteen views were found.
      id = R.id.userView;
      ConstraintLayout userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, and other root types throw
      // ClassCastException.
      return new MdrLifeplanFragGenerateBinding((ConstraintLayout) rootView, bgView, closeBtn,
          compareView, daysFrag, keywordView, loadingLabel, nicknameView, planMapFrag, scanView,
          shineView, userAnimView, userShadow, userView);
    }
    // Converts the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
