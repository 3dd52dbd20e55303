/*
 * Binds seven children of the mdr_travel_part_meet layout, which is inflated into a
 * caller-supplied container that becomes the binding's root. inflate appends the layout to parent
 * and passes parent to bind. bind may also be called alone on a container that already holds these
 * views. Every id must resolve before the binding exists; the first id that does not is reported
 * by resource name in a NullPointerException.
 */
package com.quanetia.moodtalker.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RConstraintLayout;

public final class MdrTravelPartMeetBinding implements ViewBinding {
  /**
   * Holds the caller's container, not a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AssetsSVGAImageView asiBody;

  @NonNull
  public final ImageView btnJump;

  @NonNull
  public final ConstraintLayout flTags;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final RConstraintLayout llContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private MdrTravelPartMeetBinding(@NonNull View rootView, @NonNull AssetsSVGAImageView asiBody,
      @NonNull ImageView btnJump, @NonNull ConstraintLayout flTags, @NonNull ImageView ivMood,
      @NonNull RConstraintLayout llContent, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.asiBody = asiBody;
    this.btnJump = btnJump;
    this.flTags = flTags;
    this.ivMood = ivMood;
    this.llContent = llContent;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelPartMeetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes the @NonNull contract hold at runtime; nothing is inflated when
    // parent is null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mdr_travel_part_meet, parent);
    // parent may already contain other children; this binding covers only the views found by id,
    // while getRoot returns the whole container.
    return bind(parent);
  }

  @NonNull
  public static MdrTravelPartMeetBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Seven lookups follow in this order. If, say, btn_jump and tv_title are both absent, id is
      // left at btn_jump when the block is exited.
      id = R.id.asi_body;
      AssetsSVGAImageView asiBody = ViewBindings.findChildViewById(rootView, id);
      if (asiBody == null) {
        break missingId;
      }

      id = R.id.btn_jump;
      ImageView btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.fl_tags;
      ConstraintLayout flTags = ViewBindings.findChildViewById(rootView, id);
      if (flTags == null) {
        break missingId;
      }

      id = R.id.iv_mood;
      ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; rootView is passed through uncast.
      return new MdrTravelPartMeetBinding(rootView, asiBody, btnJump, flTags, ivMood, llContent,
          tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
