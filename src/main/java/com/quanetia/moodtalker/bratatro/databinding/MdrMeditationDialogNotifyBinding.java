/*
 * Binds the root and seven child views of the mdr_meditation_dialog_notify layout to final, typed
 * fields. Callers go through inflate, which ends in bind, or call bind on a root they already
 * have. bind checks each id in turn and builds the object only when all are present, and it throws
 * NullPointerException naming the first absent id otherwise.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;

public final class MdrMeditationDialogNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChat;

  /**
   * Typed as ImageView, so the view under btn_close must be an ImageView or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnQuick;

  @NonNull
  public final PagAnimationView pavEgg;

  @NonNull
  public final PagAnimationView pavShine;

  @NonNull
  public final PagAnimationView pavTape;

  @NonNull
  public final AppCompatTextView tvPop;

  private MdrMeditationDialogNotifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChat, @NonNull ImageView btnClose, @NonNull Button btnQuick,
      @NonNull PagAnimationView pavEgg, @NonNull PagAnimationView pavShine,
      @NonNull PagAnimationView pavTape, @NonNull AppCompatTextView tvPop) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnClose = btnClose;
    this.btnQuick = btnQuick;
    this.pavEgg = pavEgg;
    this.pavShine = pavShine;
    this.pavTape = pavTape;
    this.tvPop = tvPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMeditationDialogNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at addView; the root is otherwise
   * built with the parent's layout params but left detached.
   */
  @NonNull
  public static MdrMeditationDialogNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_meditation_dialog_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search order is the field order, so with both pav_egg and tv_pop missing, only pav_egg is
   * named.
   */
  @NonNull
  public static MdrMeditationDialogNotifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_chat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_quick;
      Button btnQuick = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick == null) {
        break missingId;
      }

      id = R.id.pav_egg;
      PagAnimationView pavEgg = ViewBindings.findChildViewById(rootView, id);
      if (pavEgg == null) {
        break missingId;
      }

      id = R.id.pav_shine;
      PagAnimationView pavShine = ViewBindings.findChildViewById(rootView, id);
      if (pavShine == null) {
        break missingId;
      }

      id = R.id.pav_tape;
      PagAnimationView pavTape = ViewBindings.findChildViewById(rootView, id);
      if (pavTape == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new MdrMeditationDialogNotifyBinding((ConstraintLayout) rootView, btnChat, btnClose,
          btnQuick, pavEgg, pavShine, pavTape, tvPop);
    }
    // Because this is reached only by a break, id holds the failed lookup's id when it is turned
    // into a resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
