/*
 * Wraps an inflated mdr_bratatro_frag_heal_video view tree in an object whose final fields point
 * straight at its children. Both inflate overloads end in bind, which checks each required child
 * and then either builds the binding through the private constructor or throws naming the first
 * absent id. The root doubles as clsVideo, so that field and getRoot return the same
 * ConstraintLayout.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

/**
 * Holds direct references to the views of layout mdr_bratatroFragHealVideo's
 * mdr_bratatro_frag_heal_video, so callers skip repeated id lookups. Every field is set once in
 * bind and is never null afterwards.
 */
public final class MdrBratatroFragHealVideoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a child: bind casts the root itself into this field, so clsVideo and rootView are
   * one object.
   */
  @NonNull
  public final ConstraintLayout clsVideo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RImageView ivCover;

  @NonNull
  public final LinearLayout llPop;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final RTextView tvDesc;

  private MdrBratatroFragHealVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clsVideo, @NonNull ImageView ivBack, @NonNull RImageView ivCover,
      @NonNull LinearLayout llPop, @NonNull Space spaceBottom, @NonNull RTextView tvDesc) {
    this.rootView = rootView;
    this.clsVideo = clsVideo;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.llPop = llPop;
    this.spaceBottom = spaceBottom;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragHealVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragHealVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params. Attaching is
    // left to addView because inflating with attach set would return the parent, not the new root
    // that bind needs. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragHealVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout clsVideo = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      // The result is cast to the variable's type, so a view of another class under this id throws
      // ClassCastException instead of taking the missing-view path.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_pop;
      LinearLayout llPop = ViewBindings.findChildViewById(rootView, id);
      if (llPop == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      RTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new MdrBratatroFragHealVideoBinding((ConstraintLayout) rootView, clsVideo, ivBack,
          ivCover, llPop, spaceBottom, tvDesc);
    }
    // Reached only by a break, with id still holding the id that failed. Lookups stop at the first
    // gap, so if iv_cover and tv_desc are both absent, only iv_cover is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
