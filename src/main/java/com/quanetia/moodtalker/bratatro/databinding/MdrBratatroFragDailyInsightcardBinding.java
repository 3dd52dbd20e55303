/*
 * Binds the mdr_bratatro_frag_daily_insightcard layout to typed fields: two buttons and three
 * FragmentContainerViews that host child fragments. Both inflate overloads end in bind. It looks
 * up the five children in declaration order and either builds the binding or throws naming the
 * first missing one.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrBratatroFragDailyInsightcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnTomorrow;

  @NonNull
  public final FragmentContainerView fragCard;

  @NonNull
  public final FragmentContainerView fragMemory;

  @NonNull
  public final FragmentContainerView fragPreshow;

  private MdrBratatroFragDailyInsightcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnTomorrow,
      @NonNull FragmentContainerView fragCard, @NonNull FragmentContainerView fragMemory,
      @NonNull FragmentContainerView fragPreshow) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnTomorrow = btnTomorrow;
    this.fragCard = fragCard;
    this.fragMemory = fragMemory;
    this.fragPreshow = fragPreshow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragDailyInsightcardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragDailyInsightcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_daily_insightcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragDailyInsightcardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks out of this block to the throw below, skipping
    // construction entirely.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_tomorrow;
      Button btnTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (btnTomorrow == null) {
        // If btn_next is present but btn_tomorrow and frag_card are both absent, the message
        // reports btn_tomorrow, the first miss in this order.
        break missingId;
      }

      id = R.id.frag_card;
      FragmentContainerView fragCard = ViewBindings.findChildViewById(rootView, id);
      if (fragCard == null) {
        break missingId;
      }

      id = R.id.frag_memory;
      FragmentContainerView fragMemory = ViewBindings.findChildViewById(rootView, id);
      if (fragMemory == null) {
        break missingId;
      }

      id = R.id.frag_preshow;
      FragmentContainerView fragPreshow = ViewBindings.findChildViewById(rootView, id);
      if (fragPreshow == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new MdrBratatroFragDailyInsightcardBinding((ConstraintLayout) rootView, btnNext,
          btnTomorrow, fragCard, fragMemory, fragPreshow);
    }
    // The resource name replaces the numeric id so the failure message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
