/*
 * Gives the insight card page typed access to fourteen views under a ConstraintLayout root,
 * ranging from image and text views to FrameLayout containers and one InsightCardSaveView. inflate
 * turns the layout resource into views and passes the root to bind. bind looks the ids up in a
 * fixed order, breaking out at the first miss, and otherwise hands all fourteen to the private
 * constructor. Because instances come only from that path, code holding a binding can use every
 * field without null checks.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.widget.InsightCardSaveView;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Binding for mdr_bratatro_frag_insightcard: the card cover, its outer and inner faces, tags and the view saved to the album.
 */
public final class MdrBratatroFragInsightcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiCover;

  /**
   * flInner and flOuter are both FrameLayouts, so the lookups tell them apart only by fl_inner and
   * fl_outer.
   */
  @NonNull
  public final FrameLayout flInner;

  @NonNull
  public final FrameLayout flOuter;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Bound as a plain ImageView; the binding attaches no listener to it or to any other view.
   */
  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivMood;

  /**
   * tvInner, tvInnerTitle, tvOuter and tvOuterTitle are four separate TextViews, each with its own
   * id; the binding groups them only by name.
   */
  @NonNull
  public final TextView tvInner;

  @NonNull
  public final TextView tvInnerTitle;

  @NonNull
  public final TextView tvOuter;

  @NonNull
  public final TextView tvOuterTitle;

  /**
   * The three tag views are separate fields rather than a collection, so a caller that wants to
   * loop over them has to build its own array.
   */
  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  /**
   * Declared as InsightCardSaveView, so the v_save element in the layout must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final InsightCardSaveView vSave;

  /**
   * Fifteen parameters: the root followed by the fourteen views in the same order as the lookups
   * in bind.
   */
  private MdrBratatroFragInsightcardBinding(@NonNull ConstraintLayout rootView, @NonNull AssetsSVGAImageView asiCover, @NonNull FrameLayout flInner, @NonNull FrameLayout flOuter, @NonNull ImageView ivAvatar, @NonNull ImageView ivDownload, @NonNull ImageView ivMood, @NonNull TextView tvInner, @NonNull TextView tvInnerTitle, @NonNull TextView tvOuter, @NonNull TextView tvOuterTitle, @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTag3, @NonNull InsightCardSaveView vSave) {
    this.rootView = rootView;
    this.asiCover = asiCover;
    this.flInner = flInner;
    this.flOuter = flOuter;
    this.ivAvatar = ivAvatar;
    this.ivDownload = ivDownload;
    this.ivMood = ivMood;
    this.tvInner = tvInner;
    this.tvInnerTitle = tvInnerTitle;
    this.tvOuter = tvOuter;
    this.tvOuterTitle = tvOuterTitle;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.vSave = vSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragInsightcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragInsightcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout params matching parent's type
    // without adding it; the add, if any, follows.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_insightcard, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing view throws NullPointerException naming its id.
   */
  @NonNull
  public static MdrBratatroFragInsightcardBinding bind(@NonNull View rootView) {
    // id is set to each view's id before its lookup, so after a break it holds the first id that
    // returned null. With only iv_mood missing, the five views before it are found, the break
    // fires at iv_mood, and tv_inner through v_save are never searched.
    int id;
    missingId: {
      id = R.id.asi_cover;
      AssetsSVGAImageView asiCover = ViewBindings.findChildViewById(rootView, id);
      if (asiCover == null) {
        break missingId;
      }

      id = R.id.fl_inner;
      FrameLayout flInner = ViewBindings.findChildViewById(rootView, id);
      if (flInner == null) {
        break missingId;
      }

      id = R.id.fl_outer;
      FrameLayout flOuter = ViewBindings.findChildViewById(rootView, id);
      if (flOuter == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_mood;
      ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.tv_inner;
      TextView tvInner = ViewBindings.findChildViewById(rootView, id);
      if (tvInner == null) {
        break missingId;
      }

      id = R.id.tv_inner_title;
      TextView tvInnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInnerTitle == null) {
        break missingId;
      }

      id = R.id.tv_outer;
      TextView tvOuter = ViewBindings.findChildViewById(rootView, id);
      if (tvOuter == null) {
        break missingId;
      }

      id = R.id.tv_outer_title;
      TextView tvOuterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOuterTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag3;
      TextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.v_save;
      InsightCardSaveView vSave = ViewBindings.findChildViewById(rootView, id);
      if (vSave == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after every lookup succeeds.
      return new MdrBratatroFragInsightcardBinding((ConstraintLayout) rootView, asiCover, flInner, flOuter, ivAvatar, ivDownload, ivMood, tvInner, tvInnerTitle, tvOuter, tvOuterTitle, tvTag1, tvTag2, tvTag3, vSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
