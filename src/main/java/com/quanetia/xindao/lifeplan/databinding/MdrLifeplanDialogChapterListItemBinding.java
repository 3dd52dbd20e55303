/*
 * Turns the chapter-list item layout, a ConstraintLayout root with a TextView tv and a plain View
 * vNormal, into typed references. inflate builds the root from the layout resource, and bind finds
 * both children by id in that order, throwing a NullPointerException that names the first missing
 * id.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanDialogChapterListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tv;

  /**
   * Typed as a plain View, so a view of any class at this id is accepted without a cast error.
   */
  @NonNull
  public final View vNormal;

  private MdrLifeplanDialogChapterListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tv, @NonNull View vNormal) {
    this.rootView = rootView;
    this.tv = tv;
    this.vNormal = vNormal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanDialogChapterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanDialogChapterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only shapes the root's layout params here.
    View root = inflater.inflate(R.layout.mdr_lifeplan_dialog_chapter_list_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanDialogChapterListItemBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view by its resource name.
    int id;
    missingId: {
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.vNormal;
      View vNormal = ViewBindings.findChildViewById(rootView, id);
      if (vNormal == null) {
        break missingId;
      }

      // The cast runs after both lookups succeed, so a root that is not a ConstraintLayout fails
      // with a ClassCastException, not the missing-id message.
      return new MdrLifeplanDialogChapterListItemBinding((ConstraintLayout) rootView, tv, vNormal);
    }
    // For example, if tv is found and vNormal is absent, the message names vNormal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
