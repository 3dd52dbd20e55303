/*
 * Binds a popup menu layout whose LinearLayout root holds three action text views. The inflate
 * overloads inflate the layout detached and attach it by hand only when asked, then pass the
 * layout root to bind. bind checks the three buttons by ID in order and throws
 * NullPointerException naming the first one missing. The root is exposed both through getRoot and
 * as a named field.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;

@SuppressWarnings("unused")
public final class MdrMomentsPopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnDel;

  @NonNull
  public final TextView btnReport;

  @NonNull
  public final LinearLayout llPopActions;

  private MdrMomentsPopupMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCopy,
      @NonNull TextView btnDel, @NonNull TextView btnReport,
      @NonNull LinearLayout llPopActions) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnDel = btnDel;
    this.btnReport = btnReport;
    this.llPopActions = llPopActions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the popup's own LinearLayout root, which bind
    // expects. The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.mdr_moments_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsPopupMenuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // The IDs are checked copy, delete, report; with copy present and delete absent, id holds
      // R.id.btn_del when the block is left.
      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_del;
      TextView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_report;
      TextView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      // llPopActions is the root itself, not a child found by ID, so it gets no lookup or
      // missing-ID check. It refers to the same object as rootView.
      LinearLayout llPopActions = (LinearLayout) rootView;

      // Both casts assume a LinearLayout root, and a different root type throws ClassCastException
      // before any object is built.
      return new MdrMomentsPopupMenuBinding((LinearLayout) rootView, btnCopy, btnDel, btnReport,
          llPopActions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
