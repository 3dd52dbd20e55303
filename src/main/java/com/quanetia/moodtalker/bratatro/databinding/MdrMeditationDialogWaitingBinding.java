/*
 * Holds the views of the waiting dialog: two PagAnimationViews, a wait text and a confirm TextView
 * under a ConstraintLayout root. Construction goes through inflate, which builds the tree, then
 * bind, which resolves each child by id and either returns a complete binding or throws.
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
import com.quanetia.widgets.svga.PagAnimationView;

/**
 * Binds mdr_meditation_dialog_waiting: the pet and its ring while a tape is made, the wait text and confirm.
 */
public final class MdrMeditationDialogWaitingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final PagAnimationView pavEgg;

  @NonNull
  public final PagAnimationView pavRing;

  @NonNull
  public final TextView tvWait;

  private MdrMeditationDialogWaitingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm, @NonNull PagAnimationView pavEgg, @NonNull PagAnimationView pavRing, @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.pavEgg = pavEgg;
    this.pavRing = pavRing;
    this.tvWait = tvWait;
  }

  /**
   * Returns the layout root itself, which is the view to hand to a dialog or parent; it is never
   * looked up by id.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMeditationDialogWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMeditationDialogWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards means bind gets the
    // layout's own root. Inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.mdr_meditation_dialog_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMeditationDialogWaitingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_confirm, pav_egg, pav_ring, tv_wait. If pav_egg is absent, id still holds
    // R.id.pav_egg when the block is left, and that id's resource name goes into the exception
    // message.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.pav_egg;
      PagAnimationView pavEgg = ViewBindings.findChildViewById(rootView, id);
      if (pavEgg == null) {
        break missingId;
      }

      id = R.id.pav_ring;
      PagAnimationView pavRing = ViewBindings.findChildViewById(rootView, id);
      if (pavRing == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      return new MdrMeditationDialogWaitingBinding((ConstraintLayout) rootView, btnConfirm, pavEgg, pavRing, tvWait);
    }
    // Reached only through a break out of missingId, because the block otherwise returns. id then
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
