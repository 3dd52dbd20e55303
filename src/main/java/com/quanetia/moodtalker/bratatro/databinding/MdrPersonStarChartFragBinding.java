/*
 * Gives typed access to the star chart screen layout. Under its ConstraintLayout root are a status
 * bar view, a star map view, a draggable container, a fragment container, an animation view, an
 * oval view, and several image and text views. inflate builds the tree from the layout resource
 * and hands it to bind. bind resolves every child by id in a fixed order and throws on the first
 * one absent. Only after all are found does the private constructor store them, and the fields
 * never change afterwards.
 */
package com.quanetia.moodtalker.bratatro.databinding;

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

import com.example.functionset.DraggableContainerView;
import com.example.functionset.StarMapView;
import com.quanetia.cookielib.statusbar.StatusBarView;
import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.widget.StarOvalTransparentView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.LipShowAnimLayout;

public final class MdrPersonStarChartFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DraggableContainerView draggableContainer;

  /**
   * Looked up by the id frag_menu. Underscored ids map to camel-case field names here, as pav_star
   * to pavStar, sot_view to sotView and status_bar to statusBar.
   */
  @NonNull
  public final FragmentContainerView fragMenu;

  @NonNull
  public final ImageView ivNewLightUp;

  /**
   * Declared as plain View, so a view of any class with this id satisfies bind. The other fields
   * fail with ClassCastException if their view has a different class.
   */
  @NonNull
  public final View lightUpArea;

  @NonNull
  public final LipShowAnimLayout lsaNewLightUp;

  @NonNull
  public final TextView newLightUp;

  @NonNull
  public final PagAnimationView pavStar;

  @NonNull
  public final ImageView skyBottom;

  @NonNull
  public final StarOvalTransparentView sotView;

  @NonNull
  public final StarMapView starMapView;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * bind passes the views by position in this parameter order. Reordering one list without the
   * other could silently swap views of the same type, such as ivNewLightUp and skyBottom, both
   * ImageView, with no compile error.
   */
  private MdrPersonStarChartFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull DraggableContainerView draggableContainer, @NonNull FragmentContainerView fragMenu,
      @NonNull ImageView ivNewLightUp, @NonNull View lightUpArea,
      @NonNull LipShowAnimLayout lsaNewLightUp, @NonNull TextView newLightUp,
      @NonNull PagAnimationView pavStar, @NonNull ImageView skyBottom,
      @NonNull StarOvalTransparentView sotView, @NonNull StarMapView starMapView,
      @NonNull StatusBarView statusBar) {
    this.rootView = rootView;
    this.draggableContainer = draggableContainer;
    this.fragMenu = fragMenu;
    this.ivNewLightUp = ivNewLightUp;
    this.lightUpArea = lightUpArea;
    this.lsaNewLightUp = lsaNewLightUp;
    this.newLightUp = newLightUp;
    this.pavStar = pavStar;
    this.skyBottom = skyBottom;
    this.sotView = sotView;
    this.starMapView = starMapView;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrPersonStarChartFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since parent.addView is
   * then called.
   */
  @NonNull
  public static MdrPersonStarChartFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.mdr_person_star_chart_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrPersonStarChartFragBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // id is assigned only on each failing branch before its break. Because the block otherwise
    // ends in a return, id is definitely assigned when control reaches the error code.
    missingId: {
      // draggableContainer is checked first, so a layout lacking both it and frag_menu reports
      // draggableContainer.
      DraggableContainerView draggableContainer = ViewBindings.findChildViewById(rootView, R.id.draggableContainer);
      if (draggableContainer == null) {
        id = R.id.draggableContainer;
        break missingId;
      }

      FragmentContainerView fragMenu = ViewBindings.findChildViewById(rootView, R.id.frag_menu);
      if (fragMenu == null) {
        id = R.id.frag_menu;
        break missingId;
      }

      ImageView ivNewLightUp = ViewBindings.findChildViewById(rootView, R.id.ivNewLightUp);
      if (ivNewLightUp == null) {
        id = R.id.ivNewLightUp;
        break missingId;
      }

      View lightUpArea = ViewBindings.findChildViewById(rootView, R.id.lightUpArea);
      if (lightUpArea == null) {
        id = R.id.lightUpArea;
        break missingId;
      }

      LipShowAnimLayout lsaNewLightUp = ViewBindings.findChildViewById(rootView, R.id.lsaNewLightUp);
      if (lsaNewLightUp == null) {
        id = R.id.lsaNewLightUp;
        break missingId;
      }

      TextView newLightUp = ViewBindings.findChildViewById(rootView, R.id.newLightUp);
      if (newLightUp == null) {
        id = R.id.newLightUp;
        break missingId;
      }

      PagAnimationView pavStar = ViewBindings.findChildViewById(rootView, R.id.pav_star);
      if (pavStar == null) {
        id = R.id.pav_star;
        break missingId;
      }

      ImageView skyBottom = ViewBindings.findChildViewById(rootView, R.id.sky_bottom);
      if (skyBottom == null) {
        id = R.id.sky_bottom;
        break missingId;
      }

      StarOvalTransparentView sotView = ViewBindings.findChildViewById(rootView, R.id.sot_view);
      if (sotView == null) {
        id = R.id.sot_view;
        break missingId;
      }

      StarMapView starMapView = ViewBindings.findChildViewById(rootView, R.id.starMapView);
      if (starMapView == null) {
        id = R.id.starMapView;
        break missingId;
      }

      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, R.id.status_bar);
      if (statusBar == null) {
        id = R.id.status_bar;
        break missingId;
      }

      // The root is cast only here, after every lookup. A root that is not a ConstraintLayout
      // therefore surfaces as ClassCastException only once all eleven children were found.
      return new MdrPersonStarChartFragBinding((ConstraintLayout) rootView, draggableContainer,
          fragMenu, ivNewLightUp, lightUpArea, lsaNewLightUp, newLightUp, pavStar, skyBottom,
          sotView, starMapView, statusBar);
    }
    // For example, the message reads "Missing required view with ID:
    // com.quanetia.moodtalker.bratatro:id/frag_menu".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
