/*
 * Binds an item layout whose only required child is an AssetsSVGAImageView under a
 * ConstraintLayout root. The single-argument inflate passes a null parent and no attachment, so
 * the returned root has no parent until the caller adds it. bind resolves pav_egg once, and
 * afterwards eggAnimation is never null.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of mdr_zalmefen_item_select_talker. Its single required view is pav_egg, exposed
 * as eggAnimation.
 */
public final class SelectTalkerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView eggAnimation;

  private SelectTalkerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView eggAnimation) {
    this.rootView = rootView;
    this.eggAnimation = eggAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTalkerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTalkerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params that suit that parent, while attaching stays
    // under the caller's control through attachToParent.
    View root = inflater.inflate(R.layout.mdr_zalmefen_item_select_talker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTalkerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pav_egg;
      AssetsSVGAImageView eggAnimation = ViewBindings.findChildViewById(rootView, id);
      if (eggAnimation == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. A different root type throws ClassCastException
      // here, after pav_egg has been found.
      return new SelectTalkerItemBinding((ConstraintLayout) rootView, eggAnimation);
    }
    // This is reached only through the break, with id still set to pav_egg for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
