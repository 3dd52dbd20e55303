/*
 * Gives typed access to the publish-comment layout. Both inflate overloads build the view tree and
 * pass its root to bind, which resolves five required children by id and wraps them with the root
 * in an immutable holder. Each inflate call yields a new tree and a new holder, and instances
 * share no state.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public final class MdrMomentsFragPublishCommentBinding implements ViewBinding {
  /**
   * Same object that bind received; a root that is not a ConstraintLayout fails with
   * ClassCastException, but only after all five lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnSend;

  @NonNull
  public final REditText etPostComment;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final View vInvalid;

  @NonNull
  public final View vOutside;

  private MdrMomentsFragPublishCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnSend, @NonNull REditText etPostComment, @NonNull ConstraintLayout panel,
      @NonNull View vInvalid, @NonNull View vOutside) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etPostComment = etPostComment;
    this.panel = panel;
    this.vInvalid = vInvalid;
    this.vOutside = vOutside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsFragPublishCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsFragPublishCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's layout parameters are built for that container.
    // Attaching is deferred because inflating with attach set would return parent instead of the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.mdr_moments_frag_publish_comment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the view is added before bind
      // runs, so a missing child still leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsFragPublishCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run top to bottom and stop at the first miss: with btn_send present but
      // et_post_comment absent, id holds R.id.et_post_comment at the break and the last three ids
      // are never searched.
      id = R.id.btn_send;
      RTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_post_comment;
      REditText etPostComment = ViewBindings.findChildViewById(rootView, id);
      if (etPostComment == null) {
        break missingId;
      }

      id = R.id.panel;
      ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.v_invalid;
      View vInvalid = ViewBindings.findChildViewById(rootView, id);
      if (vInvalid == null) {
        break missingId;
      }

      id = R.id.v_outside;
      View vOutside = ViewBindings.findChildViewById(rootView, id);
      if (vOutside == null) {
        break missingId;
      }

      return new MdrMomentsFragPublishCommentBinding((ConstraintLayout) rootView, btnSend,
          etPostComment, panel, vInvalid, vOutside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
