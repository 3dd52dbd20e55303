/*
 * Binds the children of the mdr_lifeplan_view_keyword layout to typed final fields, so callers
 * reach fifteen child views without repeated lookups. inflate adds the layout's views directly
 * into the given parent and then passes that parent to bind, so the parent itself becomes the
 * binding's root. bind looks up each required child by id in a fixed order and calls the private
 * constructor only when all fifteen are found. Otherwise it throws, naming the first id it could
 * not find.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.StrokeTextView;
import com.quanetia.xindao.lifeplan.R;
import com.quanetia.xindao.lifeplan.preview.LifePlanTagView;

/**
 * A view binding class for the view `mdr_lifeplan_view_keyword`.
 */
public final class MdrLifeplanViewKeywordBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; for a binding made through inflate, this is the caller's parent
   * container, which may hold views other than this layout's.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final View centerAnchor;

  @NonNull
  public final TextView descView;

  /**
   * Four tag views of one custom type, each found under its own id; they are separate fields
   * rather than a collection, so code handling all four must name each one.
   */
  @NonNull
  public final LifePlanTagView tagView1;

  @NonNull
  public final LifePlanTagView tagView2;

  @NonNull
  public final LifePlanTagView tagView3;

  @NonNull
  public final LifePlanTagView tagView4;

  @NonNull
  public final FrameLayout themeBg;

  @NonNull
  public final TextView themeLabel;

  @NonNull
  public final ImageView themeLeft;

  @NonNull
  public final ImageView themeRight;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final StrokeTextView titleRight;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final PagAnimationView wheelView;

  private MdrLifeplanViewKeywordBinding(@NonNull View rootView, @NonNull Button btnConfirm,
      @NonNull View centerAnchor, @NonNull TextView descView, @NonNull LifePlanTagView tagView1,
      @NonNull LifePlanTagView tagView2, @NonNull LifePlanTagView tagView3,
      @NonNull LifePlanTagView tagView4, @NonNull FrameLayout themeBg,
      @NonNull TextView themeLabel, @NonNull ImageView themeLeft, @NonNull ImageView themeRight,
      @NonNull TextView titleLeft, @NonNull StrokeTextView titleRight,
      @NonNull ConstraintLayout titleView, @NonNull PagAnimationView wheelView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.centerAnchor = centerAnchor;
    this.descView = descView;
    this.tagView1 = tagView1;
    this.tagView2 = tagView2;
    this.tagView3 = tagView3;
    this.tagView4 = tagView4;
    this.themeBg = themeBg;
    this.themeLabel = themeLabel;
    this.themeLeft = themeLeft;
    this.themeRight = themeRight;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
    this.titleView = titleView;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the new views to a non-null parent, so the
   * children land directly in parent and no separate root view is created.
   */
  @NonNull
  public static MdrLifeplanViewKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not enforced at run time, so a null parent is rejected
    // here with a NullPointerException before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mdr_lifeplan_view_keyword, parent);
    // bind searches the whole parent, which may already contain other children besides the ones
    // just inflated.
    return bind(parent);
  }

  @NonNull
  public static MdrLifeplanViewKeywordBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and updated before every lookup, so after a break
    // it still holds the id that was not found, and the error message below names it.
    int id;
    // Breaking out of missingId skips the constructor and falls through to the throw. Lookups stop
    // at the first miss, so only one id is ever reported: if both descView and wheelView are
    // absent, the message names descView.
    missingId: {
      id = R.id.btnConfirm;
      // findChildViewById returns a generic type, and the assignment casts it to Button, so a view
      // with this id but another class fails with ClassCastException rather than returning null.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.centerAnchor;
      View centerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (centerAnchor == null) {
        break missingId;
      }

      id = R.id.descView;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.tagView1;
      LifePlanTagView tagView1 = ViewBindings.findChildViewById(rootView, id);
      if (tagView1 == null) {
        break missingId;
      }

      id = R.id.tagView2;
      LifePlanTagView tagView2 = ViewBindings.findChildViewById(rootView, id);
      if (tagView2 == null) {
        break missingId;
      }

      id = R.id.tagView3;
      LifePlanTagView tagView3 = ViewBindings.findChildViewById(rootView, id);
      if (tagView3 == null) {
        break missingId;
      }

      id = R.id.tagView4;
      LifePlanTagView tagView4 = ViewBindings.findChildViewById(rootView, id);
      if (tagView4 == null) {
        break missingId;
      }

      id = R.id.themeBg;
      FrameLayout themeBg = ViewBindings.findChildViewById(rootView, id);
      if (themeBg == null) {
        break missingId;
      }

      id = R.id.themeLabel;
      TextView themeLabel = ViewBindings.findChildViewById(rootView, id);
      if (themeLabel == null) {
        break missingId;
      }

      id = R.id.themeLeft;
      ImageView themeLeft = ViewBindings.findChildViewById(rootView, id);
      if (themeLeft == null) {
        break missingId;
      }

      id = R.id.themeRight;
      ImageView themeRight = ViewBindings.findChildViewById(rootView, id);
      if (themeRight == null) {
        break missingId;
      }

      id = R.id.titleLeft;
      TextView titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.titleRight;
      StrokeTextView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.titleView;
      ConstraintLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.wheelView;
      PagAnimationView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      return new MdrLifeplanViewKeywordBinding(rootView, btnConfirm, centerAnchor, descView,
          tagView1, tagView2, tagView3, tagView4, themeBg, themeLabel, themeLeft, themeRight,
          titleLeft, titleRight, titleView, wheelView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
