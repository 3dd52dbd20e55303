/*
 * Binds the share dialog layout: its ConstraintLayout root, exposed both through getRoot and as
 * clsRoot, and nine required child views. inflate builds the view tree and passes the root to
 * bind. bind casts the root first, then looks up each child by id in a fixed order. It returns a
 * full binding or throws with the name of the first id it could not find. Instances come only from
 * bind and do not change afterwards.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;

/**
 * Binding for R.layout.mdr_bratatro_dialog_share. clsRoot and the private root are the same view,
 * and all other public views are required children.
 */
public final class MdrBratatroDialogShareBinding implements ViewBinding {
  /**
   * bind passes the same view for this and for clsRoot, so the two refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clsRoot;

  @NonNull
  public final RConstraintLayout flContent;

  @NonNull
  public final FragmentContainerView fragShare;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final RImageView ivShare;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final FrameLayout shareBottom;

  @NonNull
  public final FrameLayout sharePanel;

  @NonNull
  public final AppCompatTextView tvSentence;

  @NonNull
  public final TextView tvTips;

  private MdrBratatroDialogShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clsRoot, @NonNull RConstraintLayout flContent,
      @NonNull FragmentContainerView fragShare, @NonNull ImageView ivMark,
      @NonNull RImageView ivShare, @NonNull LinearLayout llShare, @NonNull FrameLayout shareBottom,
      @NonNull FrameLayout sharePanel, @NonNull AppCompatTextView tvSentence,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clsRoot = clsRoot;
    this.flContent = flContent;
    this.fragShare = fragShare;
    this.ivMark = ivMark;
    this.ivShare = ivShare;
    this.llShare = llShare;
    this.shareBottom = shareBottom;
    this.sharePanel = sharePanel;
    this.tvSentence = tvSentence;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that this call returns the layout root, which
    // bind expects; with attach true it would return parent. attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroDialogShareBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // clsRoot is the root itself, so it is cast instead of looked up. This cast runs before any
      // lookup, so a root of another type throws ClassCastException before any id is checked.
      ConstraintLayout clsRoot = (ConstraintLayout) rootView;

      id = R.id.fl_content;
      // The found view is cast to the declared type on assignment; a view that has this id but
      // another type throws ClassCastException instead of breaking out.
      RConstraintLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.frag_share;
      FragmentContainerView fragShare = ViewBindings.findChildViewById(rootView, id);
      if (fragShare == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_share;
      RImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.share_bottom;
      FrameLayout shareBottom = ViewBindings.findChildViewById(rootView, id);
      if (shareBottom == null) {
        break missingId;
      }

      id = R.id.share_panel;
      FrameLayout sharePanel = ViewBindings.findChildViewById(rootView, id);
      if (sharePanel == null) {
        break missingId;
      }

      id = R.id.tv_sentence;
      AppCompatTextView tvSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvSentence == null) {
        break missingId;
      }

      // tv_tips is checked last. If iv_share and tv_tips are both absent, iv_share is hit first,
      // so the error names iv_share.
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new MdrBratatroDialogShareBinding((ConstraintLayout) rootView, clsRoot, flContent,
          fragShare, ivMark, ivShare, llShare, shareBottom, sharePanel, tvSentence, tvTips);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It is
    // reached only through a break, so id always holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
