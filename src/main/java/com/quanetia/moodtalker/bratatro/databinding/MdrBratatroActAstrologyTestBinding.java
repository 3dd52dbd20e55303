/*
 * Wraps the mdr_bratatro_act_astrology_test layout so code can reach its fragment container,
 * light-ball views, two PAG animation views, status bar and text view through fields. A caller
 * either inflates the layout, optionally adding it to a parent, or hands an already-inflated root
 * to bind. Both paths end in bind, which checks the ids in a fixed order and throws on the first
 * missing one. The fields are final and set only in the private constructor.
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

import com.quanetia.cookielib.statusbar.StatusBarView;
import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;

/**
 * Binding for mdr_bratatro_act_astrology_test. Its root is a ConstraintLayout, and all eight child
 * views are required.
 */
public final class MdrBratatroActAstrologyTestBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragContent;

  @NonNull
  public final ImageView ivLightBall;

  @NonNull
  public final ImageView ivResultLightBall;

  @NonNull
  public final PagAnimationView pavStart;

  @NonNull
  public final PagAnimationView pavStartLoop;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final View vLightBall;

  private MdrBratatroActAstrologyTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragContent, @NonNull ImageView ivLightBall,
      @NonNull ImageView ivResultLightBall, @NonNull PagAnimationView pavStart,
      @NonNull PagAnimationView pavStartLoop, @NonNull StatusBarView statusBar,
      @NonNull TextView tvMine, @NonNull View vLightBall) {
    this.rootView = rootView;
    this.fragContent = fragContent;
    this.ivLightBall = ivLightBall;
    this.ivResultLightBall = ivResultLightBall;
    this.pavStart = pavStart;
    this.pavStartLoop = pavStartLoop;
    this.statusBar = statusBar;
    this.tvMine = tvMine;
    this.vLightBall = vLightBall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroActAstrologyTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the layout's root is built without a parent to resolve its
    // layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroActAstrologyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only supplies layout parameters, and attaching, if
    // asked, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.mdr_bratatro_act_astrology_test, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroActAstrologyTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one is named,
      // e.g. fragContent if it and tvMine are both absent.
      id = R.id.fragContent;
      FragmentContainerView fragContent = ViewBindings.findChildViewById(rootView, id);
      if (fragContent == null) {
        break missingId;
      }

      id = R.id.ivLightBall;
      ImageView ivLightBall = ViewBindings.findChildViewById(rootView, id);
      if (ivLightBall == null) {
        break missingId;
      }

      id = R.id.ivResultLightBall;
      ImageView ivResultLightBall = ViewBindings.findChildViewById(rootView, id);
      if (ivResultLightBall == null) {
        break missingId;
      }

      id = R.id.pavStart;
      PagAnimationView pavStart = ViewBindings.findChildViewById(rootView, id);
      if (pavStart == null) {
        break missingId;
      }

      id = R.id.pavStartLoop;
      PagAnimationView pavStartLoop = ViewBindings.findChildViewById(rootView, id);
      if (pavStartLoop == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvMine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.vLightBall;
      // Declared as a plain View, so vLightBall matches any view type with that id.
      View vLightBall = ViewBindings.findChildViewById(rootView, id);
      if (vLightBall == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new MdrBratatroActAstrologyTestBinding((ConstraintLayout) rootView, fragContent,
          ivLightBall, ivResultLightBall, pavStart, pavStartLoop, statusBar, tvMine, vLightBall);
    }
    // Runs only after a break, so id is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
