/*
 * Binds the mdr_bratatro_frag_heal_inner_monologue layout to typed fields: a Space, a
 * MultiFadeTextView and four TextViews. Both inflate overloads end in bind, which looks up the six
 * children in a fixed order. It returns a binding only when all are present and otherwise throws
 * naming the first missing id.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.MultiFadeTextView;

public final class MdrBratatroFragHealInnerMonologueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space spaceImagery;

  @NonNull
  public final MultiFadeTextView tvContent;

  @NonNull
  public final TextView tvWord1;

  @NonNull
  public final TextView tvWord2;

  @NonNull
  public final TextView tvWord3;

  @NonNull
  public final TextView tvWord4;

  private MdrBratatroFragHealInnerMonologueBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space spaceImagery, @NonNull MultiFadeTextView tvContent,
      @NonNull TextView tvWord1, @NonNull TextView tvWord2, @NonNull TextView tvWord3,
      @NonNull TextView tvWord4) {
    this.rootView = rootView;
    this.spaceImagery = spaceImagery;
    this.tvContent = tvContent;
    this.tvWord1 = tvWord1;
    this.tvWord2 = tvWord2;
    this.tvWord3 = tvWord3;
    this.tvWord4 = tvWord4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragHealInnerMonologueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragHealInnerMonologueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_inner_monologue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragHealInnerMonologueBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block past the return, and id still holds the failing id
    // for the message below.
    missingId: {
      id = R.id.space_imagery;
      Space spaceImagery = ViewBindings.findChildViewById(rootView, id);
      if (spaceImagery == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MultiFadeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // These ids are written tvWord1 to tvWord4, unlike tv_content above. Renaming them in the
      // layout means changing R.id references here to match.
      id = R.id.tvWord1;
      TextView tvWord1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord1 == null) {
        break missingId;
      }

      id = R.id.tvWord2;
      TextView tvWord2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord2 == null) {
        break missingId;
      }

      id = R.id.tvWord3;
      TextView tvWord3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord3 == null) {
        break missingId;
      }

      id = R.id.tvWord4;
      TextView tvWord4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord4 == null) {
        break missingId;
      }

      // This line is reached only after all six lookups succeed. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new MdrBratatroFragHealInnerMonologueBinding((ConstraintLayout) rootView, spaceImagery,
          tvContent, tvWord1, tvWord2, tvWord3, tvWord4);
    }
    // If space_imagery is found but tv_content is absent, this reports tv_content's resource name,
    // the first miss in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
