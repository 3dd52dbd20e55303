/*
 * Binds the fourteen child views of the mdr_moments_dialog_theater_room layout into public final
 * fields of an immutable holder. Control always flows from inflate into bind, which checks the
 * views in a fixed order. bind throws on the first missing one, naming it, and otherwise
 * constructs the holder around the ConstraintLayout root. Some fields are typed as plain View, so
 * any widget with their id satisfies the lookup.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;
import com.quanetia.xindao.feature.views.widgets.SoftInputConstraintLayout;
import com.ruffian.library.widget.RConstraintLayout;

public final class MdrMomentsDialogTheaterRoomBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the outer layout, separate from dialogView, which is a
   * ConstraintLayout found among its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarBg;

  @NonNull
  public final FrameLayout avatarBgFrame;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final RConstraintLayout bottomInputView;

  @NonNull
  public final AppCompatEditText chatEdit;

  @NonNull
  public final ConstraintLayout dialogView;

  @NonNull
  public final SoftInputConstraintLayout editView;

  /**
   * Typed as View, so the layout may use any widget class for this id without breaking the lookup;
   * the same holds for inputLimitView and topBackView.
   */
  @NonNull
  public final View inputBackView;

  @NonNull
  public final View inputLimitView;

  @NonNull
  public final ImageView inputSendBtn;

  @NonNull
  public final EdgeTransparentView listView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View topBackView;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, so no field is ever
   * null.
   */
  private MdrMomentsDialogTheaterRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarBg, @NonNull FrameLayout avatarBgFrame,
      @NonNull FrameLayout avatarContainer, @NonNull ImageView bgView,
      @NonNull RConstraintLayout bottomInputView, @NonNull AppCompatEditText chatEdit,
      @NonNull ConstraintLayout dialogView, @NonNull SoftInputConstraintLayout editView,
      @NonNull View inputBackView, @NonNull View inputLimitView, @NonNull ImageView inputSendBtn,
      @NonNull EdgeTransparentView listView, @NonNull RecyclerView recyclerView,
      @NonNull View topBackView) {
    this.rootView = rootView;
    this.avatarBg = avatarBg;
    this.avatarBgFrame = avatarBgFrame;
    this.avatarContainer = avatarContainer;
    this.bgView = bgView;
    this.bottomInputView = bottomInputView;
    this.chatEdit = chatEdit;
    this.dialogView = dialogView;
    this.editView = editView;
    this.inputBackView = inputBackView;
    this.inputLimitView = inputLimitView;
    this.inputSendBtn = inputSendBtn;
    this.listView = listView;
    this.recyclerView = recyclerView;
    this.topBackView = topBackView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsDialogTheaterRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment. The root then carries no
    // parent-derived LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsDialogTheaterRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater, because with it set the inflater returns the
    // parent; bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.mdr_moments_dialog_theater_room, parent, false);
    if (attachToParent) {
      // This throws if attachToParent is true while parent is null, so callers that attach must
      // supply a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsDialogTheaterRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of the checks below decides which id is reported. For example, if chatEdit and
    // recyclerView are both absent, the break at chatEdit fires first and the error names
    // chatEdit.
    missingId: {
      id = R.id.avatarBg;
      ImageView avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.avatarBgFrame;
      FrameLayout avatarBgFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarBgFrame == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomInputView;
      RConstraintLayout bottomInputView = ViewBindings.findChildViewById(rootView, id);
      if (bottomInputView == null) {
        break missingId;
      }

      id = R.id.chatEdit;
      AppCompatEditText chatEdit = ViewBindings.findChildViewById(rootView, id);
      if (chatEdit == null) {
        break missingId;
      }

      id = R.id.dialogView;
      // This finds a nested ConstraintLayout by id. It can never be the root itself, because
      // findChildViewById looks only beneath rootView.
      ConstraintLayout dialogView = ViewBindings.findChildViewById(rootView, id);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.editView;
      SoftInputConstraintLayout editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.inputBackView;
      View inputBackView = ViewBindings.findChildViewById(rootView, id);
      if (inputBackView == null) {
        break missingId;
      }

      id = R.id.inputLimitView;
      View inputLimitView = ViewBindings.findChildViewById(rootView, id);
      if (inputLimitView == null) {
        break missingId;
      }

      id = R.id.inputSendBtn;
      ImageView inputSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputSendBtn == null) {
        break missingId;
      }

      id = R.id.listView;
      EdgeTransparentView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topBackView;
      View topBackView = ViewBindings.findChildViewById(rootView, id);
      if (topBackView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast requires the layout root to be
      // a ConstraintLayout or it throws ClassCastException.
      return new MdrMomentsDialogTheaterRoomBinding((ConstraintLayout) rootView, avatarBg,
          avatarBgFrame, avatarContainer, bgView, bottomInputView, chatEdit, dialogView, editView,
          inputBackView, inputLimitView, inputSendBtn, listView, recyclerView, topBackView);
    }
    // id still holds the value assigned just before the failing lookup, which is how the message
    // names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
