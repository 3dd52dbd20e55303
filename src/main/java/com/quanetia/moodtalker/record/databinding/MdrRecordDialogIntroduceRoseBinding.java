/*
 * Gives typed access to the three views of the mdr_record_dialog_introduce_rose layout: a
 * FragmentContainerView, an ImageView and a CommonRoundLayout. The inflate overloads build the
 * tree and pass its root to bind. bind finds each id below that root and either builds the binding
 * or throws a NullPointerException naming the first id not found.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.xindao.feature.views.widgets.CommonRoundLayout;

public final class MdrRecordDialogIntroduceRoseBinding implements ViewBinding {
  /**
   * Same object that was passed to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CommonRoundLayout vDialog;

  private MdrRecordDialogIntroduceRoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragContent, @NonNull ImageView ivClose,
      @NonNull CommonRoundLayout vDialog) {
    this.rootView = rootView;
    this.fragContent = fragContent;
    this.ivClose = ivClose;
    this.vDialog = vDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordDialogIntroduceRoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordDialogIntroduceRoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it can take the parent's layout params. Attaching happens
    // only through addView on the next lines, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.mdr_record_dialog_introduce_rose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordDialogIntroduceRoseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting the id last looked up.
    int id;
    missingId: {
      // Ids are checked in the order frag_content, iv_close, v_dialog, and the first one absent is
      // the one reported.
      id = R.id.frag_content;
      FragmentContainerView fragContent = ViewBindings.findChildViewById(rootView, id);
      if (fragContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.v_dialog;
      CommonRoundLayout vDialog = ViewBindings.findChildViewById(rootView, id);
      if (vDialog == null) {
        break missingId;
      }

      // Because the cast comes after the lookups, a root of another type fails with
      // ClassCastException only when all three views exist.
      return new MdrRecordDialogIntroduceRoseBinding((ConstraintLayout) rootView, fragContent,
          ivClose, vDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
