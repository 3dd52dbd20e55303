/*
 * Binds the mdr_bratatro_frag_heal_breath layout to fields for an animation view, an image, a
 * countdown text and the ConstraintLayout root. inflate builds the view tree and hands it to bind.
 * bind looks up the children in order, casts the root for clsBreath, and throws with the missing
 * view's resource name if any lookup returns null.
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
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Binding for the mdr_bratatro_frag_heal_breath layout. clsBreath is the root itself, so only
 * three children are looked up.
 */
public final class MdrBratatroFragHealBreathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiBreath;

  @NonNull
  public final ConstraintLayout clsBreath;

  @NonNull
  public final ImageView ivIntroduce;

  @NonNull
  public final TextView tvCountdown;

  private MdrBratatroFragHealBreathBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiBreath, @NonNull ConstraintLayout clsBreath,
      @NonNull ImageView ivIntroduce, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.asiBreath = asiBreath;
    this.clsBreath = clsBreath;
    this.ivIntroduce = ivIntroduce;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragHealBreathBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragHealBreathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_breath, parent, false);
    // Attaching is separate from inflation; a true flag with a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragHealBreathBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every break lands after the block with id set to the lookup that failed; for example, a
    // missing tv_countdown yields a message naming tv_countdown.
    missingId: {
      id = R.id.asi_breath;
      AssetsSVGAImageView asiBreath = ViewBindings.findChildViewById(rootView, id);
      if (asiBreath == null) {
        break missingId;
      }

      // The cast sits between lookups and does not change id; a root that is not a
      // ConstraintLayout throws ClassCastException before iv_introduce is searched.
      ConstraintLayout clsBreath = (ConstraintLayout) rootView;

      id = R.id.iv_introduce;
      ImageView ivIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // rootView and clsBreath receive the same object.
      return new MdrBratatroFragHealBreathBinding((ConstraintLayout) rootView, asiBreath, clsBreath,
          ivIntroduce, tvCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
