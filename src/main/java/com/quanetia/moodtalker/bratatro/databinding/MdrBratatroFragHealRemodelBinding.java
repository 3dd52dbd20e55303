/*
 * Holds typed references into an inflated layout whose root is a ConstraintLayout. The root is
 * stored twice, as rootView and clsRemodel, alongside thirteen descendant views found by id. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each view in a
 * fixed order and calls the private constructor only when none is missing; otherwise it throws
 * with the resource name of the first absent id.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Typed references to the views of mdr_bratatro_frag_heal_remodel, all looked up once in bind. No
 * field is ever null after construction.
 */
public final class MdrBratatroFragHealRemodelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiArrow;

  @NonNull
  public final AssetsSVGAImageView asiWheel;

  /**
   * Same object as rootView; bind sets it by casting the root view, not by searching for an id.
   */
  @NonNull
  public final ConstraintLayout clsRemodel;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final Space spaceRemodel;

  @NonNull
  public final TextView tvPoint1;

  @NonNull
  public final TextView tvPoint2;

  @NonNull
  public final TextView tvPoint3;

  @NonNull
  public final AppCompatTextView tvRemodel;

  @NonNull
  public final AppCompatTextView tvSubtitle1;

  @NonNull
  public final AppCompatTextView tvSubtitle2;

  @NonNull
  public final AppCompatTextView tvSubtitle3;

  @NonNull
  public final TextView tvSummary;

  /**
   * Called only from bind once all thirteen lookups have returned non-null, so the NonNull fields
   * hold; it performs no checks itself.
   */
  private MdrBratatroFragHealRemodelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiArrow, @NonNull AssetsSVGAImageView asiWheel,
      @NonNull ConstraintLayout clsRemodel, @NonNull ImageView ivEnd, @NonNull ImageView ivPre,
      @NonNull Space spaceRemodel, @NonNull TextView tvPoint1, @NonNull TextView tvPoint2,
      @NonNull TextView tvPoint3, @NonNull AppCompatTextView tvRemodel,
      @NonNull AppCompatTextView tvSubtitle1, @NonNull AppCompatTextView tvSubtitle2,
      @NonNull AppCompatTextView tvSubtitle3, @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.asiArrow = asiArrow;
    this.asiWheel = asiWheel;
    this.clsRemodel = clsRemodel;
    this.ivEnd = ivEnd;
    this.ivPre = ivPre;
    this.spaceRemodel = spaceRemodel;
    this.tvPoint1 = tvPoint1;
    this.tvPoint2 = tvPoint2;
    this.tvPoint3 = tvPoint3;
    this.tvRemodel = tvRemodel;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvSubtitle3 = tvSubtitle3;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, the layout's root ConstraintLayout, whether or not it has
    // been attached to a parent.
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragHealRemodelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are generated for the root and nothing is attached; the
    // caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragHealRemodelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent, while a non-null
    // parent still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_remodel, parent, false);
    // The manual addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws even though the root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragHealRemodelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // id is assigned before every lookup, so when a null result breaks out of this block, id names
    // that missing view; the block otherwise always returns.
    missingId: {
      id = R.id.asi_arrow;
      // Searches below the root only, returning null when the id is absent; a found view of a
      // different class fails the cast to AssetsSVGAImageView with ClassCastException.
      AssetsSVGAImageView asiArrow = ViewBindings.findChildViewById(rootView, id);
      if (asiArrow == null) {
        break missingId;
      }

      id = R.id.asi_wheel;
      AssetsSVGAImageView asiWheel = ViewBindings.findChildViewById(rootView, id);
      if (asiWheel == null) {
        break missingId;
      }

      // Comes after asi_arrow and asi_wheel, so a root that is not a ViewGroup is reported as
      // missing asi_arrow rather than failing this cast.
      ConstraintLayout clsRemodel = (ConstraintLayout) rootView;

      id = R.id.iv_end;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.space_remodel;
      Space spaceRemodel = ViewBindings.findChildViewById(rootView, id);
      if (spaceRemodel == null) {
        break missingId;
      }

      id = R.id.tv_point1;
      TextView tvPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint1 == null) {
        break missingId;
      }

      id = R.id.tv_point2;
      TextView tvPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint2 == null) {
        break missingId;
      }

      id = R.id.tv_point3;
      TextView tvPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint3 == null) {
        break missingId;
      }

      id = R.id.tv_remodel;
      AppCompatTextView tvRemodel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemodel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle1;
      AppCompatTextView tvSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle2;
      AppCompatTextView tvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle3;
      AppCompatTextView tvSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle3 == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root is cast again, so rootView and
      // clsRemodel are the same object.
      return new MdrBratatroFragHealRemodelBinding((ConstraintLayout) rootView, asiArrow, asiWheel,
          clsRemodel, ivEnd, ivPre, spaceRemodel, tvPoint1, tvPoint2, tvPoint3, tvRemodel,
          tvSubtitle1, tvSubtitle2, tvSubtitle3, tvSummary);
    }
    // Example: if only tv_subtitle2 is absent, ten lookups pass and id is R.id.tv_subtitle2 when
    // the block is left, so the message ends with its resource name, such as
    // package:id/tv_subtitle2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
