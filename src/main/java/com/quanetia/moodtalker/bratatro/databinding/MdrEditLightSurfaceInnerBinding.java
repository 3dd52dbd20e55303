/*
 * Gives typed access to twenty views of one layout, among them two parallel groups, inner and
 * surface. Each group has a content text, left and right dots, a line, a title, and left and right
 * title images, plus a ConstraintLayout for each group and a ViewFlipper. bind looks all twenty up
 * by ID in a fixed order and builds the object only when every one exists. The inflate overloads
 * inflate the layout, may attach it to a parent, and always end in bind. The first missing ID is
 * reported by resource name in a NullPointerException.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.FrameAnimImageView;
import com.quanetia.moodtalker.bratatro.edit.widget.LinearDrawImageView;
import com.quanetia.widgets.text.ThinBoldTextView;

/**
 * Has a private constructor, so bind is the only factory and every public field holds a view that
 * was found.
 */
public final class MdrEditLightSurfaceInnerBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the app's FrameAnimImageView class; the lookup is cast to that type on assignment, so a
   * different class under this ID throws ClassCastException.
   */
  @NonNull
  public final FrameAnimImageView btnSwitch;

  @NonNull
  public final ConstraintLayout flow;

  /**
   * The inner fields from here to innerTitleRight have surface counterparts of the same types, and
   * both groups are looked up in the same relative order.
   */
  @NonNull
  public final ThinBoldTextView innerContent;

  @NonNull
  public final ImageView innerDotLeft;

  @NonNull
  public final ImageView innerDotRight;

  @NonNull
  public final LinearDrawImageView innerLine;

  @NonNull
  public final TextView innerTitle;

  @NonNull
  public final ImageView innerTitleLeft;

  @NonNull
  public final ImageView innerTitleRight;

  @NonNull
  public final Space locEgg;

  @NonNull
  public final ThinBoldTextView surfaceContent;

  @NonNull
  public final ImageView surfaceDotLeft;

  @NonNull
  public final ImageView surfaceDotRight;

  @NonNull
  public final LinearDrawImageView surfaceLine;

  @NonNull
  public final TextView surfaceTitle;

  @NonNull
  public final ImageView surfaceTitleLeft;

  @NonNull
  public final ImageView surfaceTitleRight;

  /**
   * vInner and vSurface are both declared as ConstraintLayout, as is flow; a different layout
   * class under any of these IDs fails the cast.
   */
  @NonNull
  public final ConstraintLayout vInner;

  @NonNull
  public final ConstraintLayout vSurface;

  /**
   * Android's ViewFlipper, which shows one child at a time; this binding only holds the reference
   * and never switches children itself.
   */
  @NonNull
  public final ViewFlipper vfFlipCard;

  /**
   * Assigns the twenty views and the root with no checks; bind passes only non-null views.
   */
  private MdrEditLightSurfaceInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameAnimImageView btnSwitch, @NonNull ConstraintLayout flow,
      @NonNull ThinBoldTextView innerContent, @NonNull ImageView innerDotLeft,
      @NonNull ImageView innerDotRight, @NonNull LinearDrawImageView innerLine,
      @NonNull TextView innerTitle, @NonNull ImageView innerTitleLeft,
      @NonNull ImageView innerTitleRight, @NonNull Space locEgg,
      @NonNull ThinBoldTextView surfaceContent, @NonNull ImageView surfaceDotLeft,
      @NonNull ImageView surfaceDotRight, @NonNull LinearDrawImageView surfaceLine,
      @NonNull TextView surfaceTitle, @NonNull ImageView surfaceTitleLeft,
      @NonNull ImageView surfaceTitleRight, @NonNull ConstraintLayout vInner,
      @NonNull ConstraintLayout vSurface, @NonNull ViewFlipper vfFlipCard) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.flow = flow;
    this.innerContent = innerContent;
    this.innerDotLeft = innerDotLeft;
    this.innerDotRight = innerDotRight;
    this.innerLine = innerLine;
    this.innerTitle = innerTitle;
    this.innerTitleLeft = innerTitleLeft;
    this.innerTitleRight = innerTitleRight;
    this.locEgg = locEgg;
    this.surfaceContent = surfaceContent;
    this.surfaceDotLeft = surfaceDotLeft;
    this.surfaceDotRight = surfaceDotRight;
    this.surfaceLine = surfaceLine;
    this.surfaceTitle = surfaceTitle;
    this.surfaceTitleLeft = surfaceTitleLeft;
    this.surfaceTitleRight = surfaceTitleRight;
    this.vInner = vInner;
    this.vSurface = vSurface;
    this.vfFlipCard = vfFlipCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call, which is the view that inflate attaches.
    return rootView;
  }

  @NonNull
  public static MdrEditLightSurfaceInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrEditLightSurfaceInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but does not attach, so the call returns the layout root
    // rather than the parent, which is the view bind must search.
    View root = inflater.inflate(R.layout.mdr_edit_light_surface_inner, parent, false);
    // Requires a non-null parent when attachToParent is true, since parent is dereferenced
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrEditLightSurfaceInnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each step stores its ID in id before searching, so a break leaves the failing ID behind. For
    // example, if btnSwitch, flow and innerContent are found but innerDotLeft is not, the message
    // names innerDotLeft and the remaining sixteen lookups are skipped.
    missingId: {
      id = R.id.btnSwitch;
      FrameAnimImageView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.flow;
      ConstraintLayout flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.innerContent;
      ThinBoldTextView innerContent = ViewBindings.findChildViewById(rootView, id);
      if (innerContent == null) {
        break missingId;
      }

      id = R.id.innerDotLeft;
      ImageView innerDotLeft = ViewBindings.findChildViewById(rootView, id);
      if (innerDotLeft == null) {
        break missingId;
      }

      id = R.id.innerDotRight;
      ImageView innerDotRight = ViewBindings.findChildViewById(rootView, id);
      if (innerDotRight == null) {
        break missingId;
      }

      id = R.id.innerLine;
      LinearDrawImageView innerLine = ViewBindings.findChildViewById(rootView, id);
      if (innerLine == null) {
        break missingId;
      }

      id = R.id.innerTitle;
      TextView innerTitle = ViewBindings.findChildViewById(rootView, id);
      if (innerTitle == null) {
        break missingId;
      }

      id = R.id.innerTitleLeft;
      ImageView innerTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (innerTitleLeft == null) {
        break missingId;
      }

      id = R.id.innerTitleRight;
      ImageView innerTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (innerTitleRight == null) {
        break missingId;
      }

      id = R.id.loc_egg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      // The surface lookups repeat the inner sequence, so when the same kind of view is missing
      // from both groups, only the inner one is reported.
      id = R.id.surfaceContent;
      ThinBoldTextView surfaceContent = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContent == null) {
        break missingId;
      }

      id = R.id.surfaceDotLeft;
      ImageView surfaceDotLeft = ViewBindings.findChildViewById(rootView, id);
      if (surfaceDotLeft == null) {
        break missingId;
      }

      id = R.id.surfaceDotRight;
      ImageView surfaceDotRight = ViewBindings.findChildViewById(rootView, id);
      if (surfaceDotRight == null) {
        break missingId;
      }

      id = R.id.surfaceLine;
      LinearDrawImageView surfaceLine = ViewBindings.findChildViewById(rootView, id);
      if (surfaceLine == null) {
        break missingId;
      }

      id = R.id.surfaceTitle;
      TextView surfaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (surfaceTitle == null) {
        break missingId;
      }

      id = R.id.surfaceTitleLeft;
      ImageView surfaceTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (surfaceTitleLeft == null) {
        break missingId;
      }

      id = R.id.surfaceTitleRight;
      ImageView surfaceTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (surfaceTitleRight == null) {
        break missingId;
      }

      // The two containers and the flipper come last, so they are reported only once every text,
      // dot, line and title view has been found.
      id = R.id.vInner;
      ConstraintLayout vInner = ViewBindings.findChildViewById(rootView, id);
      if (vInner == null) {
        break missingId;
      }

      id = R.id.vSurface;
      ConstraintLayout vSurface = ViewBindings.findChildViewById(rootView, id);
      if (vSurface == null) {
        break missingId;
      }

      id = R.id.vfFlipCard;
      ViewFlipper vfFlipCard = ViewBindings.findChildViewById(rootView, id);
      if (vfFlipCard == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the cast of rootView to ConstraintLayout is
      // the last check and throws ClassCastException on another root type.
      return new MdrEditLightSurfaceInnerBinding((ConstraintLayout) rootView, btnSwitch, flow,
          innerContent, innerDotLeft, innerDotRight, innerLine, innerTitle, innerTitleLeft,
          innerTitleRight, locEgg, surfaceContent, surfaceDotLeft, surfaceDotRight, surfaceLine,
          surfaceTitle, surfaceTitleLeft, surfaceTitleRight, vInner, vSurface, vfFlipCard);
    }
    // Converts the numeric ID to its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A required view missing from the layout surfaces as a NullPointerException carrying that
    // name, not as a dedicated exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
