/*
 * Turns the chapter-list dialog layout, a ConstraintLayout root with two ImageViews, a TextView
 * and a RecyclerView, into typed references. inflate builds the layout and passes its root to
 * bind. bind looks up bgIv, btn, rv and titleIv in that order and throws a NullPointerException
 * naming the first id it cannot find. Only after all four are found is the root cast and the
 * binding built.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanDialogChapterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  /**
   * Looked up as a TextView; findChildViewById returns whatever view holds the id, so a view of an
   * unrelated class there fails with a ClassCastException when it is assigned.
   */
  @NonNull
  public final TextView btn;

  /**
   * Returned exactly as found; no adapter or layout manager is set here, so callers must supply
   * both before the list shows anything.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ImageView titleIv;

  private MdrLifeplanDialogChapterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgIv, @NonNull TextView btn, @NonNull RecyclerView rv,
      @NonNull ImageView titleIv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.btn = btn;
    this.rv = rv;
    this.titleIv = titleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanDialogChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanDialogChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and it receives the root only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_lifeplan_dialog_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanDialogChapterListBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view by its resource name.
    int id;
    missingId: {
      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.titleIv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      return new MdrLifeplanDialogChapterListBinding((ConstraintLayout) rootView, bgIv, btn, rv,
          titleIv);
    }
    // For example, if rv is absent, bgIv and btn were found, the message names rv, and titleIv is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
