/*
 * Binds mdr_bratatro_frag_new_home. inflate inflates the layout unattached, attaches it to parent
 * by hand when asked, and hands the root to bind. bind finds iv_pop, then tv_pop, and builds the
 * binding, or throws naming the first of them that is missing.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Holds the two required children of mdr_bratatro_frag_new_home under a FrameLayout root.
 */
public final class NewHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPop;

  @NonNull
  public final TextView tvPop;

  /**
   * Private; bind is the only caller, and it passes arguments only after both lookups succeed.
   */
  private NewHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPop,
      @NonNull TextView tvPop) {
    this.rootView = rootView;
    this.ivPop = ivPop;
    this.tvPop = tvPop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_new_home, parent, false);
    // parent must be non-null if attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewHomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message.
    int id;
    missingId: {
      id = R.id.iv_pop;
      ImageView ivPop = ViewBindings.findChildViewById(rootView, id);
      if (ivPop == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      TextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new NewHomeBinding((FrameLayout) rootView, ivPop, tvPop);
    }
    // If iv_pop is missing, tv_pop is never looked up, and the message names iv_pop even when both
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
