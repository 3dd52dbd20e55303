/*
 * Gives typed access to the views of the detail text layout: an AssetsSVGAImageView, a
 * RecIconView, a content FrameLayout, a title icon, three Space views and two AppCompatTextViews.
 * inflate creates the tree from the mdr_recommend_frag_detail_text layout, and bind collects all
 * nine children by ID before the private constructor stores them. Every field is required, so a
 * layout variant lacking any of them cannot be bound.
 */
package com.quanetia.moodtalker.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.recommend.R;
import com.quanetia.moodtalker.recommend.widget.RecIconView;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class MdrRecommendFragDetailTextBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field refers to a descendant of this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiImagery;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final RecIconView rivImg;

  /**
   * The three Space fields are required like the visible views, so removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Space spaceLine;

  @NonNull
  public final Space spaceTitleBottom;

  @NonNull
  public final Space spaceTitleTop;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private MdrRecommendFragDetailTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiImagery, @NonNull FrameLayout flContent,
      @NonNull ImageView ivTitleIcon, @NonNull RecIconView rivImg, @NonNull Space spaceLine,
      @NonNull Space spaceTitleBottom, @NonNull Space spaceTitleTop,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.asiImagery = asiImagery;
    this.flContent = flContent;
    this.ivTitleIcon = ivTitleIcon;
    this.rivImg = rivImg;
    this.spaceLine = spaceLine;
    this.spaceTitleBottom = spaceTitleBottom;
    this.spaceTitleTop = spaceTitleTop;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecommendFragDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML root's layout attributes are ignored, and the view gets default
    // params when it is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecommendFragDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_recommend_frag_detail_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecommendFragDetailTextBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The nine lookups run in alphabetical order of ID. The first null leaves the block with id
    // set to that view's ID, so with asi_imagery missing the message names asi_imagery and no
    // later lookup runs.
    missingId: {
      id = R.id.asi_imagery;
      AssetsSVGAImageView asiImagery = ViewBindings.findChildViewById(rootView, id);
      if (asiImagery == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.riv_img;
      RecIconView rivImg = ViewBindings.findChildViewById(rootView, id);
      if (rivImg == null) {
        break missingId;
      }

      id = R.id.space_line;
      Space spaceLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.space_title_bottom;
      Space spaceTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitleBottom == null) {
        break missingId;
      }

      id = R.id.space_title_top;
      Space spaceTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitleTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when all nine views were found. The argument order must match
      // the constructor's parameters, because several share a type and a swap would still compile.
      return new MdrRecommendFragDetailTextBinding((ConstraintLayout) rootView, asiImagery,
          flContent, ivTitleIcon, rivImg, spaceLine, spaceTitleBottom, spaceTitleTop, tvContent,
          tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
