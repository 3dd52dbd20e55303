/*
 * Gives typed access to the views of the mdr_mine_frag_about layout. An inflate call builds the
 * view tree from that resource and hands its root to bind. bind looks up each required child by id
 * and passes them, with the root, to the private constructor. If any of the ten ids has no
 * matching descendant, bind throws instead of returning a partly filled object, so every public
 * field of a built instance is non-null.
 */
package com.quanetia.moodtalker.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.mine.R;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.quanetia.widgets.text.TextImageSizeView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class MdrMineFragAboutBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the given view to ConstraintLayout, so the layout's top
   * element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flUpdateProgress;

  @NonNull
  public final FrameLayout flUpdateState;

  @NonNull
  public final TextImageSizeView itemDeal;

  @NonNull
  public final TextImageSizeView itemPrivacy;

  @NonNull
  public final TextImageSizeView itemRefer;

  @NonNull
  public final RImageView ivLogo;

  @NonNull
  public final RoundCornerProgressBar pbUpdate;

  @NonNull
  public final RTextView tvUpdate;

  @NonNull
  public final TextView tvUpdateProgress;

  @NonNull
  public final TextView tvVersion;

  private MdrMineFragAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flUpdateProgress, @NonNull FrameLayout flUpdateState,
      @NonNull TextImageSizeView itemDeal, @NonNull TextImageSizeView itemPrivacy,
      @NonNull TextImageSizeView itemRefer, @NonNull RImageView ivLogo,
      @NonNull RoundCornerProgressBar pbUpdate, @NonNull RTextView tvUpdate,
      @NonNull TextView tvUpdateProgress, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.flUpdateProgress = flUpdateProgress;
    this.flUpdateState = flUpdateState;
    this.itemDeal = itemDeal;
    this.itemPrivacy = itemPrivacy;
    this.itemRefer = itemRefer;
    this.ivLogo = ivLogo;
    this.pbUpdate = pbUpdate;
    this.tvUpdate = tvUpdate;
    this.tvUpdateProgress = tvUpdateProgress;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_ attributes get no container to resolve against;
   * use the three-argument form when the future parent is known.
   */
  @NonNull
  public static MdrMineFragAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMineFragAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so that inflate returns the layout's own root rather
    // than the parent; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.mdr_mine_frag_about, parent, false);
    // Attaching is done here by hand; when attachToParent is true, parent must not be null because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMineFragAboutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The id is stored before each lookup so that after a break it still names the view that was
      // not found. Lookups run in field order, so a layout missing both fl_update_progress and
      // tv_version reports only fl_update_progress.
      id = R.id.fl_update_progress;
      // Searches the descendants of rootView, not rootView itself, and yields null when no view
      // carries the id.
      FrameLayout flUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (flUpdateProgress == null) {
        break missingId;
      }

      id = R.id.fl_update_state;
      FrameLayout flUpdateState = ViewBindings.findChildViewById(rootView, id);
      if (flUpdateState == null) {
        break missingId;
      }

      id = R.id.item_deal;
      TextImageSizeView itemDeal = ViewBindings.findChildViewById(rootView, id);
      if (itemDeal == null) {
        break missingId;
      }

      id = R.id.item_privacy;
      TextImageSizeView itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.item_refer;
      TextImageSizeView itemRefer = ViewBindings.findChildViewById(rootView, id);
      if (itemRefer == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      RImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.pb_update;
      RoundCornerProgressBar pbUpdate = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update;
      RTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_progress;
      TextView tvUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateProgress == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new MdrMineFragAboutBinding((ConstraintLayout) rootView, flUpdateProgress,
          flUpdateState, itemDeal, itemPrivacy, itemRefer, ivLogo, pbUpdate, tvUpdate,
          tvUpdateProgress, tvVersion);
    }
    // Turns the numeric id of the failed lookup into its resource name for the message; a missing
    // tv_version, for example, gives a name ending in id/tv_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
