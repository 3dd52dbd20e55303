/*
 * Binds a small switch row, an icon and a count label under a ConstraintLayout root. Both inflate
 * overloads inflate the layout detached, attach it to the parent only when attachToParent is true,
 * and pass the layout root to bind. bind can also wrap an existing view. It finds iv_switch, then
 * tv_commend_amount, and throws NullPointerException naming the first ID it cannot find.
 */
package com.quanetia.moodtalker.moments.databinding;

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

import com.quanetia.moodtalker.moments.R;

@SuppressWarnings("unused")
public final class MdrMomentsVcCommentSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvCommendAmount;

  private MdrMomentsVcCommentSwitchBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ImageView ivSwitch, @NonNull TextView tvCommendAmount) {
    this.rootView = rootView;
    this.ivSwitch = ivSwitch;
    this.tvCommendAmount = tvCommendAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsVcCommentSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsVcCommentSwitchBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root, not the parent, which bind later casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.mdr_moments_vc_comment_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsVcCommentSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    // Breaking out of the labeled block skips the constructor and falls through to the error path.
    // id then still holds the ID that failed, for example R.id.tv_commend_amount when only the
    // icon exists.
    missingId: {
      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tv_commend_amount;
      TextView tvCommendAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommendAmount == null) {
        break missingId;
      }

      // The cast fixes the root type to ConstraintLayout, and getRoot returns it with that type,
      // so callers need no cast of their own.
      return new MdrMomentsVcCommentSwitchBinding((ConstraintLayout) rootView, ivSwitch,
          tvCommendAmount);
    }
    // The ID is turned back into its resource name so the error message names the missing view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
