/*
 * Binds the detail text layout: a ConstraintLayout root with an SVGA animation view, a content
 * frame, title icon and image views, three Space spacers, and title and content text views.
 * inflate builds the view tree and hands its root to bind. bind resolves all nine children by id
 * and either returns a binding whose fields are all non-null or throws an exception naming the
 * missing id.
 */
package app.binding;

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

/**
 * Holds the root plus nine child views. The fields are final and set once by the private
 * constructor, so a binding can only be obtained through bind or inflate.
 */
public final class RecommendFragDetailTextBinding implements ViewBinding {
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

  private RecommendFragDetailTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiImagery, @NonNull FrameLayout flContent, @NonNull ImageView ivTitleIcon,
      @NonNull RecIconView rivImg, @NonNull Space spaceLine, @NonNull Space spaceTitleBottom,
      @NonNull Space spaceTitleTop, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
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
  public static RecommendFragDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater. When attachToParent is true, the root is
   * added via addView, so parent must then be non-null.
   */
  @NonNull
  public static RecommendFragDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_recommend_frag_detail_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids in field order, asi_imagery first and tv_title last, and stops at the first
   * absent one. If only tv_content and tv_title are missing, the message names tv_content. The
   * three Space views are required like the others, so a layout without them fails here.
   */
  @NonNull
  public static RecommendFragDetailTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      // The cast happens only after every lookup succeeds. A root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new RecommendFragDetailTextBinding((ConstraintLayout) rootView, asiImagery, flContent,
          ivTitleIcon, rivImg, spaceLine, spaceTitleBottom, spaceTitleTop, tvContent, tvTitle);
    }
    // id still holds the value assigned just before the failing check, so getResourceName yields
    // that view's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
