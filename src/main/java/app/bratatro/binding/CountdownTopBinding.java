/*
 * Wraps the countdown-top layout so callers reach its three child views through typed fields
 * instead of repeated id lookups. Both inflate overloads end in bind, and a caller can also pass
 * bind a tree that was inflated elsewhere. The private constructor is reached only from bind,
 * after every lookup has returned a view, and getRoot hands back the same root that bind received.
 */
package app.bratatro.binding;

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
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of R.layout.mdr_bratatro_frag_countdown_top.
 */
public final class CountdownTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view whose id is fl_time; no id named frame is looked up.
   */
  @NonNull
  public final RFrameLayout frame;

  @NonNull
  public final TextView popCountdown;

  @NonNull
  public final RTextView tvCountdown;

  private CountdownTopBinding(@NonNull ConstraintLayout rootView, @NonNull RFrameLayout frame,
      @NonNull TextView popCountdown, @NonNull RTextView tvCountdown) {
    this.rootView = rootView;
    this.frame = frame;
    this.popCountdown = popCountdown;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching
    // happens by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_countdown_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownTopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.fl_time;
      RFrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.pop_countdown;
      TextView popCountdown = ViewBindings.findChildViewById(rootView, id);
      if (popCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      RTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CountdownTopBinding((ConstraintLayout) rootView, frame, popCountdown,
          tvCountdown);
    }
    // id still holds the lookup that failed, so a missing tv_countdown gives a message ending in
    // id/tv_countdown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
