/*
 * Binds the mdr_rolestory_act_detail layout to its children: two image views, a date label, an
 * entry animation with a cover view, a fragment container and a frame layout named navTool.
 * inflate creates the tree and calls bind. bind resolves the seven children in field order and
 * constructs the binding with the root. The first missing ID aborts with a NullPointerException
 * naming it. The public final fields stay tied to that one tree for the life of the binding.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.PagAnimationView;

public final class MdrRolestoryActDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHistory;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final PagAnimationView entryAnim;

  /**
   * Typed as plain View, so any view class at this ID is accepted; bind checks only that it is
   * present.
   */
  @NonNull
  public final View entryCover;

  /**
   * Found by lookup like the others; the binding only holds the reference and adds no fragment to
   * it.
   */
  @NonNull
  public final FragmentContainerView fragDetail;

  @NonNull
  public final FrameLayout navTool;

  /**
   * Private and called only by bind once every lookup has returned non-null.
   */
  private MdrRolestoryActDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnHistory, @NonNull TextView dateLabel,
      @NonNull PagAnimationView entryAnim, @NonNull View entryCover,
      @NonNull FragmentContainerView fragDetail, @NonNull FrameLayout navTool) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHistory = btnHistory;
    this.dateLabel = dateLabel;
    this.entryAnim = entryAnim;
    this.entryCover = entryCover;
    this.fragDetail = fragDetail;
    this.navTool = navTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRolestoryActDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRolestoryActDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent but with attachToRoot false; attachToParent true requires a non-null
    // parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.mdr_rolestory_act_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRolestoryActDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example: if btnBack, btnHistory and dateLabel are found but entryAnim is not, id is left at
    // R.id.entryAnim, the last three lookups are skipped, and the message names entryAnim.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      ImageView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.entryAnim;
      PagAnimationView entryAnim = ViewBindings.findChildViewById(rootView, id);
      if (entryAnim == null) {
        break missingId;
      }

      id = R.id.entryCover;
      // Because the target type is View, this lookup fails only when the ID is absent, never
      // through a type mismatch.
      View entryCover = ViewBindings.findChildViewById(rootView, id);
      if (entryCover == null) {
        break missingId;
      }

      id = R.id.fragDetail;
      FragmentContainerView fragDetail = ViewBindings.findChildViewById(rootView, id);
      if (fragDetail == null) {
        break missingId;
      }

      id = R.id.navTool;
      FrameLayout navTool = ViewBindings.findChildViewById(rootView, id);
      if (navTool == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; the lookups above do not check this.
      return new MdrRolestoryActDetailBinding((ConstraintLayout) rootView, btnBack, btnHistory,
          dateLabel, entryAnim, entryCover, fragDetail, navTool);
    }
    // Reached only via a break; getResourceName turns the numeric ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
