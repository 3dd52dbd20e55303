/*
 * Gives typed access to the one RTextView in the mdr_record_frag_bottle_balance layout. Either
 * inflate overload creates the tree and passes its root to bind. bind finds tv_balance below that
 * root and builds the binding, or throws if it is absent.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.ruffian.library.widget.RTextView;

public final class MdrRecordFragBottleBalanceBinding implements ViewBinding {
  /**
   * The view bind received; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView tvBalance;

  private MdrRecordFragBottleBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView tvBalance) {
    this.rootView = rootView;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordFragBottleBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordFragBottleBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView lets a parent supply layout params,
    // with attachment only when the flag asks. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mdr_record_frag_bottle_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordFragBottleBalanceBinding bind(@NonNull View rootView) {
    // The lookup searches below rootView only, so tv_balance must be a descendant, not the root.
    // If it is missing, a NullPointerException carries its full resource name.
    int id = R.id.tv_balance;
    RTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
    if (tvBalance == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast happens after the lookup, so a root of another type fails here with
    // ClassCastException.
    return new MdrRecordFragBottleBalanceBinding((ConstraintLayout) rootView, tvBalance);
  }
}
