/*
 * Holds typed references to the seven views of the positive energy layout under its
 * ConstraintLayout root. The inflate overloads create the layout and pass its root to bind. bind
 * looks up btn_interrupt, layoutContent, layoutText, loc_egg, pav_light, peScrollView and tvTitle
 * in that order and constructs the binding only if every one is found. A missing id ends the
 * lookups and is reported by resource name in a NullPointerException.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.LongPressButton;
import com.quanetia.widgets.svga.PagAnimationView;

/**
 * Binds the views of mdr_bratatro_frag_positive_energy. Instances come only from bind, so all
 * seven view fields are non-null.
 */
public final class MdrBratatroFragPositiveEnergyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LongPressButton btnInterrupt;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final Space locEgg;

  @NonNull
  public final PagAnimationView pavLight;

  @NonNull
  public final ScrollView peScrollView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind once all seven lookups have succeeded.
   */
  private MdrBratatroFragPositiveEnergyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LongPressButton btnInterrupt, @NonNull ConstraintLayout layoutContent,
      @NonNull LinearLayout layoutText, @NonNull Space locEgg,
      @NonNull PagAnimationView pavLight, @NonNull ScrollView peScrollView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnInterrupt = btnInterrupt;
    this.layoutContent = layoutContent;
    this.layoutText = layoutText;
    this.locEgg = locEgg;
    this.pavLight = pavLight;
    this.peScrollView = peScrollView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragPositiveEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragPositiveEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root here; attaching is done by the addView
    // call below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_positive_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragPositiveEnergyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order of the lookups decides which id is reported when several are missing: with both
    // pav_light and tvTitle absent, the break happens at pav_light and tvTitle is never searched.
    missingId: {
      // Ids mix styles (btn_interrupt, layoutContent), and each field is the camel-cased id, so
      // btn_interrupt becomes btnInterrupt.
      id = R.id.btn_interrupt;
      LongPressButton btnInterrupt = ViewBindings.findChildViewById(rootView, id);
      if (btnInterrupt == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutText;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.loc_egg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.pav_light;
      PagAnimationView pavLight = ViewBindings.findChildViewById(rootView, id);
      if (pavLight == null) {
        break missingId;
      }

      id = R.id.peScrollView;
      ScrollView peScrollView = ViewBindings.findChildViewById(rootView, id);
      if (peScrollView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup passes; a root of another
      // type throws ClassCastException here.
      return new MdrBratatroFragPositiveEnergyBinding((ConstraintLayout) rootView, btnInterrupt,
          layoutContent, layoutText, locEgg, pavLight, peScrollView, tvTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names that view;
    // for example, it ends in id/peScrollView when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
