/*
 * Wraps the inflated sum-card layout: a ConstraintLayout root holding one AssetsSVGAImageView and
 * two ComposeViews, each found once by id and kept in a final field. The inflate methods build the
 * view tree and hand it to bind, the single place that resolves the children, so a binding either
 * has every view or is never created.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Binding of mdr_bratatro_frag_sum_card.xml: its root and the views that the code looks up.
 */
public final class MdrBratatroFragSumCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView cardEgg;

  @NonNull
  public final ComposeView sumCard;

  @NonNull
  public final ComposeView sumSaveCard;

  /**
   * Private so that instances come only from bind, after all three lookups have succeeded.
   */
  private MdrBratatroFragSumCardBinding(@NonNull ConstraintLayout rootView, @NonNull AssetsSVGAImageView cardEgg, @NonNull ComposeView sumCard, @NonNull ComposeView sumSaveCard) {
    this.rootView = rootView;
    this.cardEgg = cardEgg;
    this.sumCard = sumCard;
    this.sumSaveCard = sumSaveCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragSumCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragSumCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false keeps it from
    // attaching. The attach is done by hand below, so a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_sum_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragSumCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out leaves id naming the first view
    // that was not found, checked in the order card_egg, sum_card, sum_save_card.
    missingId: {
      id = R.id.card_egg;
      AssetsSVGAImageView cardEgg = ViewBindings.findChildViewById(rootView, id);
      if (cardEgg == null) {
        break missingId;
      }

      id = R.id.sum_card;
      ComposeView sumCard = ViewBindings.findChildViewById(rootView, id);
      if (sumCard == null) {
        break missingId;
      }

      id = R.id.sum_save_card;
      ComposeView sumSaveCard = ViewBindings.findChildViewById(rootView, id);
      if (sumSaveCard == null) {
        break missingId;
      }

      return new MdrBratatroFragSumCardBinding((ConstraintLayout) rootView, cardEgg, sumCard, sumSaveCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
