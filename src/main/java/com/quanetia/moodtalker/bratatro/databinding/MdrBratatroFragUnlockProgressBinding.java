/*
 * Binds the root and five children of the mdr_bratatro_frag_unlock_progress layout, including an
 * RLinearLayout from com.ruffian.library.widget and an UnlockTabView. inflate optionally attaches
 * the root to a parent and then calls bind. bind resolves each id in a fixed order, throws on the
 * first missing one, and otherwise passes the views to the private constructor.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.widget.UnlockTabView;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Holds the views of R.layout.mdr_bratatro_frag_unlock_progress. Every field is non-null for any
 * instance, because bind() throws before construction if any child is absent.
 */
public final class MdrBratatroFragUnlockProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Declared as RLinearLayout. The assignment in bind throws ClassCastException if ll_title is
   * declared with a class that is not RLinearLayout or a subclass.
   */
  @NonNull
  public final RLinearLayout llTitle;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as UnlockTabView. bind accepts only that class or a subclass under ut_content.
   */
  @NonNull
  public final UnlockTabView utContent;

  /**
   * Private, so every instance comes from bind with all five children already found.
   */
  private MdrBratatroFragUnlockProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTitle, @NonNull RLinearLayout llTitle,
      @NonNull AppCompatTextView tvDesc, @NonNull TextView tvTitle,
      @NonNull UnlockTabView utContent) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.llTitle = llTitle;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.utContent = utContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragUnlockProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root's layout_ attributes without layout params until it joins a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragUnlockProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent, so bind searches
    // the right view. Attaching is handled below.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_unlock_progress, parent, false);
    // With attachToParent true, parent must not be null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragUnlockProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Order is iv_title, ll_title, tv_desc, tv_title, ut_content, and id holds the last one tried.
    // With tv_desc and ut_content both missing, tv_desc is reported.
    missingId: {
      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RLinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ut_content;
      UnlockTabView utContent = ViewBindings.findChildViewById(rootView, id);
      if (utContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a root that is not a
      // ConstraintLayout.
      return new MdrBratatroFragUnlockProgressBinding((ConstraintLayout) rootView, ivTitle, llTitle,
          tvDesc, tvTitle, utContent);
    }
    // getResourceName gives package:id/name, so a missing ut_content yields a message ending in
    // :id/ut_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
