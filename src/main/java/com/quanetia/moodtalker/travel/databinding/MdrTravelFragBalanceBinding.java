/*
 * Binds the two required children of a small ConstraintLayout layout, an ImageView and an
 * RTextView, so a caller can reach them without findViewById. inflate builds the tree detached and
 * optionally adds it to a parent before bind looks up iv_balance and then tv_balance, and either
 * builds the holder or throws naming the missing id.
 */
package com.quanetia.moodtalker.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.ruffian.library.widget.RTextView;

public final class MdrTravelFragBalanceBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBalance;

  @NonNull
  public final RTextView tvBalance;

  private MdrTravelFragBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBalance, @NonNull RTextView tvBalance) {
    this.rootView = rootView;
    this.ivBalance = ivBalance;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelFragBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is appended after the parent's existing children by addView,
   * and parent must then be non-null.
   */
  @NonNull
  public static MdrTravelFragBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_travel_frag_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTravelFragBalanceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_balance;
      ImageView ivBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      RTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, so the @NonNull fields hold for every
      // instance, since the private constructor is called nowhere else.
      return new MdrTravelFragBalanceBinding((ConstraintLayout) rootView, ivBalance, tvBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
