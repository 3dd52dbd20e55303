/*
 * Holds typed references to the four required child views of one inflated
 * R.layout.mdr_bratatro_frag_correction_fluid tree: a LongPressButton, a LinearLayout, a Space and
 * a PagAnimationView. Either inflate overload ends in bind, which looks the four up in field order
 * and builds the instance only after the last one is found.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.LongPressButton;
import com.quanetia.widgets.svga.PagAnimationView;

/**
 * Typed handles to the four required views of R.layout.mdr_bratatroFragCorrectionFluid. All of
 * them are non-null once bind returns.
 */
public final class MdrBratatroFragCorrectionFluidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LongPressButton btnInterrupt;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * A Space here, though another binding reads the same R.id.loc_egg as an AssetsSVGAImageView;
   * the declared class must match this layout's view, or the lookup throws ClassCastException.
   */
  @NonNull
  public final Space locEgg;

  @NonNull
  public final PagAnimationView pavStreamer;

  private MdrBratatroFragCorrectionFluidBinding(@NonNull ConstraintLayout rootView,
      @NonNull LongPressButton btnInterrupt, @NonNull LinearLayout layoutContent,
      @NonNull Space locEgg, @NonNull PagAnimationView pavStreamer) {
    this.rootView = rootView;
    this.btnInterrupt = btnInterrupt;
    this.layoutContent = layoutContent;
    this.locEgg = locEgg;
    this.pavStreamer = pavStreamer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragCorrectionFluidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragCorrectionFluidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for parent while
    // still returning the new root for bind.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_correction_fluid, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragCorrectionFluidBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If several views are absent, the first in this order is reported; with btn_interrupt and
      // pav_streamer both gone, only btn_interrupt is named.
      id = R.id.btn_interrupt;
      LongPressButton btnInterrupt = ViewBindings.findChildViewById(rootView, id);
      if (btnInterrupt == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.loc_egg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.pav_streamer;
      PagAnimationView pavStreamer = ViewBindings.findChildViewById(rootView, id);
      if (pavStreamer == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check: a root of another class passes all four
      // lookups and then throws ClassCastException.
      return new MdrBratatroFragCorrectionFluidBinding((ConstraintLayout) rootView, btnInterrupt,
          layoutContent, locEgg, pavStreamer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
