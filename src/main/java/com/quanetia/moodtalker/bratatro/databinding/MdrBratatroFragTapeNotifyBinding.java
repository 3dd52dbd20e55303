/*
 * Inflates or wraps a notification-style layout and exposes its images, animation view and texts
 * as typed fields. Both inflate overloads end in bind. bind looks up each required child in a
 * fixed order, then either builds the holder or throws, naming the first id it could not find. The
 * root also serves as the clPop field, so both references point at one ConstraintLayout.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;

/**
 * Holds the views of layout mdr_bratatro_frag_tape_notify. Every field is set once in bind and is
 * never null, because bind throws before building the object if any view is absent.
 */
public final class MdrBratatroFragTapeNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the cast root itself, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clPop;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final View ivBg;

  @NonNull
  public final PagAnimationView ivEgg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is already
   * checked.
   */
  private MdrBratatroFragTapeNotifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPop, @NonNull ImageView ivAvatar, @NonNull View ivBg,
      @NonNull PagAnimationView ivEgg, @NonNull ImageView ivIcon, @NonNull TextView tvDescribe,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clPop = clPop;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivEgg = ivEgg;
    this.ivIcon = ivIcon;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragTapeNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root is left unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragTapeNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, which is the view
    // bind needs. addView then attaches it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_tape_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragTapeNotifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Casting the root first means a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout clPop = (ConstraintLayout) rootView;

      // Lookups run in this order, so if both ivAvatar and ivBg are absent, only ivAvatar is
      // reported.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBg;
      View ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivEgg;
      PagAnimationView ivEgg = ViewBindings.findChildViewById(rootView, id);
      if (ivEgg == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MdrBratatroFragTapeNotifyBinding((ConstraintLayout) rootView, clPop, ivAvatar, ivBg,
          ivEgg, ivIcon, tvDescribe, tvTitle);
    }
    // Turns the int id into its resource name, so the message for, say, a missing tvTitle names
    // the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
