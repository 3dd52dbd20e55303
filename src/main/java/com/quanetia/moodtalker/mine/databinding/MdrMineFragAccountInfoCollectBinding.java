/*
 * Binds the mdr_mine_frag_account_info_collect layout to seven typed fields: five
 * CommonMenuItemView rows, a FrameLayout and a TextView. inflate builds the tree unattached,
 * optionally adds it to a parent, then delegates to bind. bind resolves each id in turn and either
 * returns a complete instance or throws naming the first id it could not find.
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
import com.quanetia.moodtalker.mine.view.CommonMenuItemView;

public final class MdrMineFragAccountInfoCollectBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so binding a tree with
   * another root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonMenuItemView accountBase;

  @NonNull
  public final CommonMenuItemView accountContent;

  @NonNull
  public final CommonMenuItemView accountIdentity;

  @NonNull
  public final CommonMenuItemView accountInteract;

  @NonNull
  public final CommonMenuItemView accountProperty;

  @NonNull
  public final FrameLayout accountTime;

  @NonNull
  public final TextView tvTime;

  private MdrMineFragAccountInfoCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonMenuItemView accountBase, @NonNull CommonMenuItemView accountContent,
      @NonNull CommonMenuItemView accountIdentity, @NonNull CommonMenuItemView accountInteract,
      @NonNull CommonMenuItemView accountProperty, @NonNull FrameLayout accountTime,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.accountBase = accountBase;
    this.accountContent = accountContent;
    this.accountIdentity = accountIdentity;
    this.accountInteract = accountInteract;
    this.accountProperty = accountProperty;
    this.accountTime = accountTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMineFragAccountInfoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMineFragAccountInfoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root itself, which bind
    // needs, while parent still provides its layout params.
    View root = inflater.inflate(R.layout.mdr_mine_frag_account_info_collect, parent, false);
    // When this flag is true, parent must be non-null; the root is added as the last child of
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMineFragAccountInfoCollectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each id is recorded before its lookup so the break below leaves it pointing at the view
      // that was missing.
      id = R.id.account_base;
      CommonMenuItemView accountBase = ViewBindings.findChildViewById(rootView, id);
      if (accountBase == null) {
        break missingId;
      }

      id = R.id.account_content;
      CommonMenuItemView accountContent = ViewBindings.findChildViewById(rootView, id);
      if (accountContent == null) {
        break missingId;
      }

      id = R.id.account_identity;
      CommonMenuItemView accountIdentity = ViewBindings.findChildViewById(rootView, id);
      if (accountIdentity == null) {
        break missingId;
      }

      id = R.id.account_interact;
      CommonMenuItemView accountInteract = ViewBindings.findChildViewById(rootView, id);
      if (accountInteract == null) {
        break missingId;
      }

      id = R.id.account_property;
      CommonMenuItemView accountProperty = ViewBindings.findChildViewById(rootView, id);
      if (accountProperty == null) {
        break missingId;
      }

      id = R.id.account_time;
      // The lookup's result type follows the variable, so if account_time were a view that is not
      // a FrameLayout, the assignment would throw ClassCastException instead of breaking out.
      FrameLayout accountTime = ViewBindings.findChildViewById(rootView, id);
      if (accountTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned a view, so no field of the new instance is
      // null.
      return new MdrMineFragAccountInfoCollectBinding((ConstraintLayout) rootView, accountBase,
          accountContent, accountIdentity, accountInteract, accountProperty, accountTime, tvTime);
    }
    // Any lookup that returned null ends up here, and its id is turned into a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
