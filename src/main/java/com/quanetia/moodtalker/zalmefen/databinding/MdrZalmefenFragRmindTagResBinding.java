/*
 * Builds typed view fields from the mdr_zalmefen_frag_rmind_tag_res layout. inflate creates the
 * view tree and passes its root to bind. bind finds thirteen ids below that root in a fixed order.
 * It builds the binding only when all thirteen are present; otherwise it throws with the name of
 * the first missing id.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.ruffian.library.widget.RImageView;

/**
 * Binding for the mdr_zalmefen_frag_rmind_tag_res layout. The shared view names (ivBook, ivCard,
 * sclPop, tvPop and the tags) belong to this layout's own tree, and this layout has a fourth tag
 * field.
 */
public final class MdrZalmefenFragRmindTagResBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its type is forced by the cast in bind, so a layout with a
   * different root element fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTags;

  @NonNull
  public final FragmentContainerView fragProgress;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final RImageView ivCard;

  @NonNull
  public final ImageView ivPopArrow;

  @NonNull
  public final ScrollView sclPop;

  @NonNull
  public final AppCompatTextView tvPop;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final TextView tvTag4;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup, and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View vEdge;

  @NonNull
  public final ImageView vPanel;

  /**
   * Private, so every instance passes through the null checks in bind first.
   */
  private MdrZalmefenFragRmindTagResBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTags, @NonNull FragmentContainerView fragProgress,
      @NonNull ImageView ivBook, @NonNull RImageView ivCard, @NonNull ImageView ivPopArrow,
      @NonNull ScrollView sclPop, @NonNull AppCompatTextView tvPop, @NonNull TextView tvTag1,
      @NonNull TextView tvTag2, @NonNull TextView tvTag3, @NonNull TextView tvTag4,
      @NonNull View vEdge, @NonNull ImageView vPanel) {
    this.rootView = rootView;
    this.flTags = flTags;
    this.fragProgress = fragProgress;
    this.ivBook = ivBook;
    this.ivCard = ivCard;
    this.ivPopArrow = ivPopArrow;
    this.sclPop = sclPop;
    this.tvPop = tvPop;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTag4 = tvTag4;
    this.vEdge = vEdge;
    this.vPanel = vPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragRmindTagResBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is detached and its layout_* attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragRmindTagResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies LayoutParams, and the returned
    // view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_tag_res, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // unconditionally.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragRmindTagResBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, which is reported below.
    int id;
    // A break from any lookup jumps past the return to the throw below. For example, with fl_tags
    // and frag_progress present but iv_book absent, id is R.id.iv_book at exit.
    missingId: {
      id = R.id.fl_tags;
      // The result is cast to the declared type, so a view of the wrong class under this id fails
      // with a ClassCastException, not with the missing-view message.
      FrameLayout flTags = ViewBindings.findChildViewById(rootView, id);
      if (flTags == null) {
        break missingId;
      }

      id = R.id.frag_progress;
      FragmentContainerView fragProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragProgress == null) {
        break missingId;
      }

      id = R.id.iv_book;
      ImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.iv_card;
      RImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_pop_arrow;
      ImageView ivPopArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPopArrow == null) {
        break missingId;
      }

      id = R.id.scl_pop;
      ScrollView sclPop = ViewBindings.findChildViewById(rootView, id);
      if (sclPop == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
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

      id = R.id.tv_tag4;
      TextView tvTag4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag4 == null) {
        break missingId;
      }

      id = R.id.v_edge;
      View vEdge = ViewBindings.findChildViewById(rootView, id);
      if (vEdge == null) {
        break missingId;
      }

      id = R.id.v_panel;
      ImageView vPanel = ViewBindings.findChildViewById(rootView, id);
      if (vPanel == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded.
      return new MdrZalmefenFragRmindTagResBinding((ConstraintLayout) rootView, flTags, fragProgress,
          ivBook, ivCard, ivPopArrow, sclPop, tvPop, tvTag1, tvTag2, tvTag3, tvTag4, vEdge, vPanel);
    }
    // Converts the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
