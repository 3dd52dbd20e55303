/*
 * Builds typed view fields from the mdr_zalmefen_frag_rmind_tag layout. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up sixteen ids below that root in a
 * fixed order and passes the views to the private constructor. The first id that cannot be found
 * ends the lookup with an exception naming it. Callers keep the returned object and reach the tree
 * through getRoot.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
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
 * Typed references to the views with ids in the mdr_zalmefen_frag_rmind_tag layout. Every field is
 * set once in the constructor and is never null, because bind refuses to create an instance when
 * any view is absent.
 */
public final class MdrZalmefenFragRmindTagBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot. bind casts the view it is given
   * to ConstraintLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Held as a LinearLayout, not a Button, so only ViewGroup and View methods are available on it
   * without a cast.
   */
  @NonNull
  public final LinearLayout btnRetry;

  @NonNull
  public final FragmentContainerView fragProgress;

  @NonNull
  public final ImageView ivBook;

  /**
   * Typed as the library's RImageView, so the lookup in bind fails with a ClassCastException if
   * the layout puts a plain ImageView under this id.
   */
  @NonNull
  public final RImageView ivCard;

  @NonNull
  public final ImageView ivPopArrow;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ScrollView sclPop;

  @NonNull
  public final Space spaceCard;

  @NonNull
  public final AppCompatTextView tvPop;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final ImageView vPanel;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private MdrZalmefenFragRmindTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull LinearLayout btnRetry,
      @NonNull FragmentContainerView fragProgress, @NonNull ImageView ivBook,
      @NonNull RImageView ivCard, @NonNull ImageView ivPopArrow, @NonNull ImageView ivRetry,
      @NonNull ImageView ivSelected, @NonNull ScrollView sclPop, @NonNull Space spaceCard,
      @NonNull AppCompatTextView tvPop, @NonNull TextView tvRetry, @NonNull TextView tvTag1,
      @NonNull TextView tvTag2, @NonNull TextView tvTag3, @NonNull ImageView vPanel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnRetry = btnRetry;
    this.fragProgress = fragProgress;
    this.ivBook = ivBook;
    this.ivCard = ivCard;
    this.ivPopArrow = ivPopArrow;
    this.ivRetry = ivRetry;
    this.ivSelected = ivSelected;
    this.sclPop = sclPop;
    this.spaceCard = spaceCard;
    this.tvPop = tvPop;
    this.tvRetry = tvRetry;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.vPanel = vPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragRmindTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes have no parent to build LayoutParams
    // from, and the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragRmindTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. The parent still
    // supplies LayoutParams for the root, and the inflated view itself, not the parent, is what
    // reaches bind.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_tag, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragRmindTagBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, which is reported below.
    int id;
    // Leaving this block through break skips the return and reaches the throw with id still
    // holding the failing lookup. For example, if btn_confirm is found but btn_retry is not, id
    // equals R.id.btn_retry when the block exits.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches under rootView. Its generic result is cast to the variable's
      // type, so a view of another class under this id raises a ClassCastException here instead of
      // breaking out.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      LinearLayout btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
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

      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.scl_pop;
      ScrollView sclPop = ViewBindings.findChildViewById(rootView, id);
      if (sclPop == null) {
        break missingId;
      }

      id = R.id.space_card;
      Space spaceCard = ViewBindings.findChildViewById(rootView, id);
      if (spaceCard == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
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

      id = R.id.v_panel;
      ImageView vPanel = ViewBindings.findChildViewById(rootView, id);
      if (vPanel == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null.
      return new MdrZalmefenFragRmindTagBinding((ConstraintLayout) rootView, btnConfirm, btnRetry,
          fragProgress, ivBook, ivCard, ivPopArrow, ivRetry, ivSelected, sclPop, spaceCard, tvPop,
          tvRetry, tvTag1, tvTag2, tvTag3, vPanel);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, so a caller that wants to handle a
    // mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
