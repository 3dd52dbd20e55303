/*
 * Gives typed access to the views of the mdr_rolestory_frag_entry layout, rooted in a
 * LinearLayout. It binds a broadcast row with a ViewFlipper and a time label, three
 * MomentEggStatusView instances, and a story card made of background, date, highlight, image,
 * image frame, quote and title views. Both inflate overloads inflate the layout and end in bind.
 * bind looks up the thirteen children in a fixed order. It returns an instance only if every
 * lookup succeeds; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.moodtalker.moments.story.MomentEggStatusView;

public final class MdrRolestoryFragEntryBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as a LinearLayout, the layout's outermost view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the resource id item_broadcast; underscored ids in the layout become camelCase
   * fields.
   */
  @NonNull
  public final ConstraintLayout itemBroadcast;

  /**
   * The three status views share one type and are told apart only by the numeric suffix of their
   * ids.
   */
  @NonNull
  public final MomentEggStatusView statusView1;

  @NonNull
  public final MomentEggStatusView statusView2;

  @NonNull
  public final MomentEggStatusView statusView3;

  @NonNull
  public final ConstraintLayout storyBgView;

  @NonNull
  public final TextView storyDate;

  @NonNull
  public final ImageView storyHighlight;

  @NonNull
  public final ImageView storyImg;

  @NonNull
  public final FrameLayout storyImgBg;

  @NonNull
  public final ImageView storyQuote;

  @NonNull
  public final TextView storyTitle;

  @NonNull
  public final TextView tvBroadcastTime;

  /**
   * Bound from vf_broadcast; a ViewFlipper shows one child at a time.
   */
  @NonNull
  public final ViewFlipper vfBroadcast;

  /**
   * Private, so every instance comes from bind with all thirteen views resolved and non-null.
   */
  private MdrRolestoryFragEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout itemBroadcast, @NonNull MomentEggStatusView statusView1,
      @NonNull MomentEggStatusView statusView2, @NonNull MomentEggStatusView statusView3,
      @NonNull ConstraintLayout storyBgView, @NonNull TextView storyDate,
      @NonNull ImageView storyHighlight, @NonNull ImageView storyImg,
      @NonNull FrameLayout storyImgBg, @NonNull ImageView storyQuote,
      @NonNull TextView storyTitle, @NonNull TextView tvBroadcastTime,
      @NonNull ViewFlipper vfBroadcast) {
    this.rootView = rootView;
    this.itemBroadcast = itemBroadcast;
    this.statusView1 = statusView1;
    this.statusView2 = statusView2;
    this.statusView3 = statusView3;
    this.storyBgView = storyBgView;
    this.storyDate = storyDate;
    this.storyHighlight = storyHighlight;
    this.storyImg = storyImg;
    this.storyImgBg = storyImgBg;
    this.storyQuote = storyQuote;
    this.storyTitle = storyTitle;
    this.tvBroadcastTime = tvBroadcastTime;
    this.vfBroadcast = vfBroadcast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRolestoryFragEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place the returned root in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRolestoryFragEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a non-null parent provide layout params; attaching happens
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_rolestory_frag_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRolestoryFragEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each break leaves this block early, skipping construction and jumping to the throw with id
    // holding the failed lookup.
    missingId: {
      // The id used here is item_broadcast, matching the underscored resource name rather than the
      // field name.
      id = R.id.item_broadcast;
      ConstraintLayout itemBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (itemBroadcast == null) {
        break missingId;
      }

      // The three status views are checked one by one; if statusView2 is missing, statusView3 and
      // the rest are never searched.
      id = R.id.statusView1;
      MomentEggStatusView statusView1 = ViewBindings.findChildViewById(rootView, id);
      if (statusView1 == null) {
        break missingId;
      }

      id = R.id.statusView2;
      MomentEggStatusView statusView2 = ViewBindings.findChildViewById(rootView, id);
      if (statusView2 == null) {
        break missingId;
      }

      id = R.id.statusView3;
      MomentEggStatusView statusView3 = ViewBindings.findChildViewById(rootView, id);
      if (statusView3 == null) {
        break missingId;
      }

      id = R.id.storyBgView;
      ConstraintLayout storyBgView = ViewBindings.findChildViewById(rootView, id);
      if (storyBgView == null) {
        break missingId;
      }

      id = R.id.storyDate;
      TextView storyDate = ViewBindings.findChildViewById(rootView, id);
      if (storyDate == null) {
        break missingId;
      }

      id = R.id.storyHighlight;
      ImageView storyHighlight = ViewBindings.findChildViewById(rootView, id);
      if (storyHighlight == null) {
        break missingId;
      }

      id = R.id.storyImg;
      ImageView storyImg = ViewBindings.findChildViewById(rootView, id);
      if (storyImg == null) {
        break missingId;
      }

      id = R.id.storyImgBg;
      FrameLayout storyImgBg = ViewBindings.findChildViewById(rootView, id);
      if (storyImgBg == null) {
        break missingId;
      }

      id = R.id.storyQuote;
      ImageView storyQuote = ViewBindings.findChildViewById(rootView, id);
      if (storyQuote == null) {
        break missingId;
      }

      id = R.id.storyTitle;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      // Another underscored id, tv_broadcast_time, bound to the tvBroadcastTime field.
      id = R.id.tv_broadcast_time;
      TextView tvBroadcastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastTime == null) {
        break missingId;
      }

      id = R.id.vf_broadcast;
      ViewFlipper vfBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (vfBroadcast == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new MdrRolestoryFragEntryBinding((LinearLayout) rootView, itemBroadcast, statusView1,
          statusView2, statusView3, storyBgView, storyDate, storyHighlight, storyImg, storyImgBg,
          storyQuote, storyTitle, tvBroadcastTime, vfBroadcast);
    }
    // Turns the failing id into its package:id/name form, e.g. a missing flipper yields a message
    // ending in id/vf_broadcast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
