/*
 * Gives typed access to the views of the mdr_bratatro_frag_say_hi layout, a ConstraintLayout root
 * holding three required children. inflate creates the tree and passes its root to bind, which
 * finds each child by ID and either returns a binding or throws naming the first missing ID.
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
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class MdrBratatroFragSayHiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiColours;

  @NonNull
  public final LinearLayout llSayhi;

  @NonNull
  public final Space spaceImagery;

  private MdrBratatroFragSayHiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiColours, @NonNull LinearLayout llSayhi,
      @NonNull Space spaceImagery) {
    this.rootView = rootView;
    this.asiColours = asiColours;
    this.llSayhi = llSayhi;
    this.spaceImagery = spaceImagery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragSayHiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragSayHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The view is attached by addView below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_say_hi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragSayHiBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so a break out of the block leaves the failing one here. With
    // asi_colours and ll_sayhi present but space_imagery absent, the error names space_imagery.
    int id;
    missingId: {
      id = R.id.asi_colours;
      AssetsSVGAImageView asiColours = ViewBindings.findChildViewById(rootView, id);
      if (asiColours == null) {
        break missingId;
      }

      id = R.id.ll_sayhi;
      LinearLayout llSayhi = ViewBindings.findChildViewById(rootView, id);
      if (llSayhi == null) {
        break missingId;
      }

      id = R.id.space_imagery;
      Space spaceImagery = ViewBindings.findChildViewById(rootView, id);
      if (spaceImagery == null) {
        break missingId;
      }

      // This cast fails if the view passed in is not a ConstraintLayout.
      return new MdrBratatroFragSayHiBinding((ConstraintLayout) rootView, asiColours, llSayhi,
          spaceImagery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
