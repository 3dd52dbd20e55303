/*
 * Binds the mdr_sumcards_view_action_card layout, whose views are inflated straight into a
 * caller's ViewGroup rather than under a root of their own. The single inflate overload adds them
 * to parent and binds parent itself, so getRoot returns that parent, typed as plain View. bind
 * then looks up five ids below it and throws on the first missing one.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;
import com.ruffian.library.widget.RView;

public final class MdrSumcardsViewActionCardBinding implements ViewBinding {
  /**
   * Holds the view that bind was called on; after inflate, that is the caller's parent, not a view
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EdgeTransparentView edgeContent;

  @NonNull
  public final ImageView finishMarkView;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final RView titleLine;

  @NonNull
  public final AppCompatTextView tvTitle;

  private MdrSumcardsViewActionCardBinding(@NonNull View rootView,
      @NonNull EdgeTransparentView edgeContent, @NonNull ImageView finishMarkView,
      @NonNull LinearLayout llList, @NonNull RView titleLine, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.edgeContent = edgeContent;
    this.finishMarkView = finishMarkView;
    this.llList = llList;
    this.titleLine = titleLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewActionCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mdr_sumcards_view_action_card, parent);
    // Binds parent, so the lookups search every descendant of it. If parent already held a view
    // with one of these ids, findChildViewById returns the first match in child order, which may
    // be that earlier view.
    return bind(parent);
  }

  @NonNull
  public static MdrSumcardsViewActionCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.edgeContent;
      EdgeTransparentView edgeContent = ViewBindings.findChildViewById(rootView, id);
      if (edgeContent == null) {
        break missingId;
      }

      id = R.id.finishMarkView;
      ImageView finishMarkView = ViewBindings.findChildViewById(rootView, id);
      if (finishMarkView == null) {
        break missingId;
      }

      id = R.id.llList;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.titleLine;
      RView titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is applied, so a root of any View type is accepted.
      return new MdrSumcardsViewActionCardBinding(rootView, edgeContent, finishMarkView, llList, titleLine, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
