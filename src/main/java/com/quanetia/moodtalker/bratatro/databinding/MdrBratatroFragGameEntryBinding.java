/*
 * Builds and holds a typed view of the game entry layout: both inflate overloads end in bind,
 * which resolves each required descendant by id and either returns a complete binding or throws.
 * The root must be a ConstraintLayout because bind casts it, and getRoot hands back that same
 * view. The constructor is private, so instances come only from bind and hold nothing but final
 * view references.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.StrokeTextView;

/**
 * Typed references to the twelve child views of mdr_bratatro_frag_game_entry and its
 * ConstraintLayout root. Every field is non-null once built, because bind throws rather than
 * return a partly filled object.
 */
public final class MdrBratatroFragGameEntryBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, kept as its cast ConstraintLayout and returned
   * unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ConstraintLayout confirmDialog;

  @NonNull
  public final PagAnimationView dialogAnim;

  @NonNull
  public final View dialogBg;

  @NonNull
  public final ImageView ivMindcard;

  @NonNull
  public final ImageView ivMindstar;

  @NonNull
  public final Space locEgg;

  @NonNull
  public final Space spaceEgg;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final StrokeTextView tvTitle;

  @NonNull
  public final ConstraintLayout twoMenu;

  private MdrBratatroFragGameEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExit, @NonNull Button btnStart, @NonNull ConstraintLayout confirmDialog,
      @NonNull PagAnimationView dialogAnim, @NonNull View dialogBg, @NonNull ImageView ivMindcard,
      @NonNull ImageView ivMindstar, @NonNull Space locEgg, @NonNull Space spaceEgg,
      @NonNull AppCompatTextView tvDesc, @NonNull StrokeTextView tvTitle,
      @NonNull ConstraintLayout twoMenu) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnStart = btnStart;
    this.confirmDialog = confirmDialog;
    this.dialogAnim = dialogAnim;
    this.dialogBg = dialogBg;
    this.ivMindcard = ivMindcard;
    this.ivMindstar = ivMindstar;
    this.locEgg = locEgg;
    this.spaceEgg = spaceEgg;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.twoMenu = twoMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragGameEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and stays unattached
    // until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragGameEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here on purpose: with true the inflater would return the parent instead of
    // the layout root, and bind would then search the wrong view. A non-null parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_game_entry, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent;
      // attaching happens before bind, so a missing view throws after the root is already added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragGameEntryBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and land on the throw
    // below, with id still holding the failed resource. Checks run in field order, so if btnStart
    // and tvDesc are both absent, the message names btnStart.
    missingId: {
      id = R.id.btnExit;
      // findChildViewById searches only the children of rootView and skips rootView itself; a root
      // that is not a ViewGroup yields null here, so bind reports btnExit missing.
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.confirmDialog;
      ConstraintLayout confirmDialog = ViewBindings.findChildViewById(rootView, id);
      if (confirmDialog == null) {
        break missingId;
      }

      id = R.id.dialogAnim;
      PagAnimationView dialogAnim = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnim == null) {
        break missingId;
      }

      id = R.id.dialogBg;
      View dialogBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.iv_mindcard;
      ImageView ivMindcard = ViewBindings.findChildViewById(rootView, id);
      if (ivMindcard == null) {
        break missingId;
      }

      id = R.id.iv_mindstar;
      ImageView ivMindstar = ViewBindings.findChildViewById(rootView, id);
      if (ivMindstar == null) {
        break missingId;
      }

      id = R.id.loc_egg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.space_egg;
      Space spaceEgg = ViewBindings.findChildViewById(rootView, id);
      if (spaceEgg == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      StrokeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.twoMenu;
      ConstraintLayout twoMenu = ViewBindings.findChildViewById(rootView, id);
      if (twoMenu == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, and it
      // runs only after all twelve lookups succeed.
      return new MdrBratatroFragGameEntryBinding((ConstraintLayout) rootView, btnExit, btnStart,
          confirmDialog, dialogAnim, dialogBg, ivMindcard, ivMindstar, locEgg, spaceEgg, tvDesc,
          tvTitle, twoMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
