/*
 * Holds typed references to the views of one inflated R.layout.mdr_bratatro_frag_balance tree.
 * inflate builds the tree and passes its root to bind, which looks up tv_balance, tv_gap and v_add
 * and only then calls the private constructor. Fields are final and set once, so after bind a
 * caller needs only getRoot to place the tree.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

/**
 * Typed handles to the views of R.layout.mdr_bratatroFragBalance's layout file. Every field is
 * non-null once bind returns, because bind throws rather than build a partial binding.
 */
public final class MdrBratatroFragBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView tvBalance;

  @NonNull
  public final TextView tvGap;

  @NonNull
  public final RView vAdd;

  private MdrBratatroFragBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView tvBalance, @NonNull TextView tvGap, @NonNull RView vAdd) {
    this.rootView = rootView;
    this.tvBalance = tvBalance;
    this.tvGap = tvGap;
    this.vAdd = vAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than parent; parent only
    // shapes the root's LayoutParams, and attaching is done below.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_balance, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragBalanceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the missing view; if tv_balance
      // and tv_gap are both absent, tv_balance is the one reported.
      id = R.id.tv_balance;
      RTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_gap;
      TextView tvGap = ViewBindings.findChildViewById(rootView, id);
      if (tvGap == null) {
        break missingId;
      }

      id = R.id.v_add;
      RView vAdd = ViewBindings.findChildViewById(rootView, id);
      if (vAdd == null) {
        break missingId;
      }

      // The root cast runs only once all children are found; a root of another class throws
      // ClassCastException here.
      return new MdrBratatroFragBalanceBinding((ConstraintLayout) rootView, tvBalance, tvGap,
          vAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
