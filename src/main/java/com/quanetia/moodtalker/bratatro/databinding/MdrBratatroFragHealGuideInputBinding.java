/*
 * Binds the mdr_bratatro_frag_heal_guide_input layout: inflate creates the tree, and bind casts
 * the root, finds three TextViews by id, and builds the binding or throws a NullPointerException
 * naming the first id not found.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Holds the views of the mdr_bratatro_frag_heal_guide_input layout. Here the root is a
 * FrameLayout, and clsGuide refers to that same root.
 */
public final class MdrBratatroFragHealGuideInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout clsGuide;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvVoice;

  private MdrBratatroFragHealGuideInputBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clsGuide, @NonNull TextView tvEdit, @NonNull TextView tvText,
      @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.clsGuide = clsGuide;
    this.tvEdit = tvEdit;
    this.tvText = tvText;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragHealGuideInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragHealGuideInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below, so bind always gets
    // the inflated root, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_guide_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragHealGuideInputBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of a missing one is reported below.
    int id;
    // The cast comes first, before any id is set. A root of another type throws ClassCastException
    // immediately rather than reaching the missing-view message.
    missingId: {
      FrameLayout clsGuide = (FrameLayout) rootView;

      // From here each lookup records its id first, so a break reports that id. For example, if
      // tvEdit is found but tvText is not, the message names tvText.
      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      return new MdrBratatroFragHealGuideInputBinding((FrameLayout) rootView, clsGuide, tvEdit,
          tvText, tvVoice);
    }
    // getResourceName turns the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
