/*
 * Collects the views of the mdr_bratatro_frag_heal_special_year_deer layout into typed final
 * fields. Both inflate overloads inflate the layout and hand the new root to bind. bind looks up
 * twelve children by id in a fixed order and builds the binding only when all twelve are found. On
 * the first miss it stops and throws a NullPointerException naming the missing id's resource. The
 * root is cast to ConstraintLayout only after every lookup succeeds.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.LipShowAnimLayout;
import com.quanetia.xindao.feature.views.widgets.LipVerShowAnimLayout;

/**
 * @Desc: mdr_bratatro_frag_heal_special_year_deer.xml
 */
public final class HealSpecialYearDeerBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the view given to bind, so it must be a ConstraintLayout or
   * the cast at construction throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five AssetsSVGAImageView fields, asiBack through asiTop, are each found separately by
   * their own id. The order of lookups in bind follows the field order here.
   */
  @NonNull
  public final AssetsSVGAImageView asiBack;

  @NonNull
  public final AssetsSVGAImageView asiEgg;

  @NonNull
  public final AssetsSVGAImageView asiLeft;

  @NonNull
  public final AssetsSVGAImageView asiRight;

  @NonNull
  public final AssetsSVGAImageView asiTop;

  /**
   * Found by id among the root's children, so it is a separate view from rootView even though both
   * are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clsEgg;

  /**
   * lipLeft and lipRight are LipVerShowAnimLayout while lipTop is LipShowAnimLayout. If the layout
   * declared a different class under one of these ids, assigning the lookup result in bind would
   * throw a ClassCastException.
   */
  @NonNull
  public final LipVerShowAnimLayout lipLeft;

  @NonNull
  public final LipVerShowAnimLayout lipRight;

  @NonNull
  public final LipShowAnimLayout lipTop;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvTop;

  /**
   * Private, so instances come only from bind after every argument has passed its null check.
   */
  private HealSpecialYearDeerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiBack, @NonNull AssetsSVGAImageView asiEgg,
      @NonNull AssetsSVGAImageView asiLeft, @NonNull AssetsSVGAImageView asiRight,
      @NonNull AssetsSVGAImageView asiTop, @NonNull ConstraintLayout clsEgg,
      @NonNull LipVerShowAnimLayout lipLeft, @NonNull LipVerShowAnimLayout lipRight,
      @NonNull LipShowAnimLayout lipTop, @NonNull AppCompatTextView tvLeft,
      @NonNull AppCompatTextView tvRight, @NonNull AppCompatTextView tvTop) {
    this.rootView = rootView;
    this.asiBack = asiBack;
    this.asiEgg = asiEgg;
    this.asiLeft = asiLeft;
    this.asiRight = asiRight;
    this.asiTop = asiTop;
    this.clsEgg = clsEgg;
    this.lipLeft = lipLeft;
    this.lipRight = lipRight;
    this.lipTop = lipTop;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters and is not attached.
   */
  @NonNull
  public static HealSpecialYearDeerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attachToRoot false lets parent supply layout parameters; the
   * root is then added by hand only on request. With attachToParent true, parent must be non-null
   * or addView throws.
   */
  @NonNull
  public static HealSpecialYearDeerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_special_year_deer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere. It fails on the first of the twelve ids, taken in
   * field order, that is not found under rootView.
   */
  @NonNull
  public static HealSpecialYearDeerBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the missing view's id.
    int id;
    missingId: {
      // For example, if asi_egg and tv_top were both missing, the chain would break at asi_egg.
      // The message would name asi_egg, and tv_top would never be checked.
      id = R.id.asi_back;
      AssetsSVGAImageView asiBack = ViewBindings.findChildViewById(rootView, id);
      if (asiBack == null) {
        break missingId;
      }

      id = R.id.asi_egg;
      AssetsSVGAImageView asiEgg = ViewBindings.findChildViewById(rootView, id);
      if (asiEgg == null) {
        break missingId;
      }

      id = R.id.asi_left;
      AssetsSVGAImageView asiLeft = ViewBindings.findChildViewById(rootView, id);
      if (asiLeft == null) {
        break missingId;
      }

      id = R.id.asi_right;
      AssetsSVGAImageView asiRight = ViewBindings.findChildViewById(rootView, id);
      if (asiRight == null) {
        break missingId;
      }

      id = R.id.asi_top;
      AssetsSVGAImageView asiTop = ViewBindings.findChildViewById(rootView, id);
      if (asiTop == null) {
        break missingId;
      }

      id = R.id.cls_egg;
      ConstraintLayout clsEgg = ViewBindings.findChildViewById(rootView, id);
      if (clsEgg == null) {
        break missingId;
      }

      id = R.id.lip_left;
      LipVerShowAnimLayout lipLeft = ViewBindings.findChildViewById(rootView, id);
      if (lipLeft == null) {
        break missingId;
      }

      id = R.id.lip_right;
      LipVerShowAnimLayout lipRight = ViewBindings.findChildViewById(rootView, id);
      if (lipRight == null) {
        break missingId;
      }

      id = R.id.lip_top;
      LipShowAnimLayout lipTop = ViewBindings.findChildViewById(rootView, id);
      if (lipTop == null) {
        break missingId;
      }

      id = R.id.tv_left;
      AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_top;
      AppCompatTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The cast happens only here, after all lookups, so a wrong root type with complete children
      // surfaces as a ClassCastException rather than the missing-view error.
      return new HealSpecialYearDeerBinding((ConstraintLayout) rootView, asiBack, asiEgg, asiLeft,
          asiRight, asiTop, clsEgg, lipLeft, lipRight, lipTop, tvLeft, tvRight, tvTop);
    }
    // Reached only through a break, so id is the first failed lookup. getResourceName gives its
    // readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
