/*
 * Wraps a layout holding four fragment containers and a tab bar, and gives typed access to each
 * view. Either inflate overload ends in bind, which checks the nine required children one by one
 * in declaration order and stops at the first missing one. A successful bind yields a holder whose
 * fields cannot be reassigned. A failure throws a NullPointerException carrying the missing view's
 * resource name, so callers get either a complete holder or an exception, never a partly filled
 * one.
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

import com.quanetia.moodtalker.bratatro.R;

/**
 * Holds the views of layout mdr_bratatro_frag_third: four fragment containers plus the tab bar
 * views. Every field is non-null once bind returns.
 */
public final class MdrBratatroFragThirdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragDiary;

  @NonNull
  public final FragmentContainerView fragLifePlan;

  @NonNull
  public final FragmentContainerView fragLifePlanComplete;

  /**
   * Found through the id frag_user, unlike the other three containers, whose ids match their field
   * names.
   */
  @NonNull
  public final FragmentContainerView fragUser;

  @NonNull
  public final ImageView guideTv;

  @NonNull
  public final ConstraintLayout tabContainer;

  @NonNull
  public final TextView tabDiary;

  @NonNull
  public final ImageView tabIndicator;

  @NonNull
  public final TextView tabRestartLife;

  /**
   * Receives the cast root plus each child found by bind; no other code path constructs the
   * holder.
   */
  private MdrBratatroFragThirdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragDiary, @NonNull FragmentContainerView fragLifePlan,
      @NonNull FragmentContainerView fragLifePlanComplete, @NonNull FragmentContainerView fragUser,
      @NonNull ImageView guideTv, @NonNull ConstraintLayout tabContainer,
      @NonNull TextView tabDiary, @NonNull ImageView tabIndicator,
      @NonNull TextView tabRestartLife) {
    this.rootView = rootView;
    this.fragDiary = fragDiary;
    this.fragLifePlan = fragLifePlan;
    this.fragLifePlanComplete = fragLifePlanComplete;
    this.fragUser = fragUser;
    this.guideTv = guideTv;
    this.tabContainer = tabContainer;
    this.tabDiary = tabDiary;
    this.tabIndicator = tabIndicator;
    this.tabRestartLife = tabRestartLife;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root instead of the parent, so bind gets the right
    // view. Attaching is left to addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragThirdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Checks run in the order shown. With fragDiary present and fragLifePlan missing, id ends as
      // R.id.fragLifePlan and that name appears in the message.
      id = R.id.fragDiary;
      // The generic lookup is cast on assignment, so a view with this id but of another class
      // throws ClassCastException instead of reaching the null check.
      FragmentContainerView fragDiary = ViewBindings.findChildViewById(rootView, id);
      if (fragDiary == null) {
        break missingId;
      }

      id = R.id.fragLifePlan;
      FragmentContainerView fragLifePlan = ViewBindings.findChildViewById(rootView, id);
      if (fragLifePlan == null) {
        break missingId;
      }

      id = R.id.fragLifePlanComplete;
      FragmentContainerView fragLifePlanComplete = ViewBindings.findChildViewById(rootView, id);
      if (fragLifePlanComplete == null) {
        break missingId;
      }

      id = R.id.frag_user;
      FragmentContainerView fragUser = ViewBindings.findChildViewById(rootView, id);
      if (fragUser == null) {
        break missingId;
      }

      id = R.id.guideTv;
      ImageView guideTv = ViewBindings.findChildViewById(rootView, id);
      if (guideTv == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      ConstraintLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabDiary;
      TextView tabDiary = ViewBindings.findChildViewById(rootView, id);
      if (tabDiary == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      ImageView tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tabRestartLife;
      TextView tabRestartLife = ViewBindings.findChildViewById(rootView, id);
      if (tabRestartLife == null) {
        break missingId;
      }

      // The root is cast only here, after all nine children are found, so a root of another type
      // fails with ClassCastException at this point.
      return new MdrBratatroFragThirdBinding((ConstraintLayout) rootView, fragDiary, fragLifePlan,
          fragLifePlanComplete, fragUser, guideTv, tabContainer, tabDiary, tabIndicator,
          tabRestartLife);
    }
    // getResourceName gives the package-qualified name of whichever id was last assigned before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
