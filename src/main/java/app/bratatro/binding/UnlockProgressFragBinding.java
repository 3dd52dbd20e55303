/*
 * Binds the unlock-progress layout: a title image, a title row, a title text, a description text
 * and an UnlockTabView, all under a ConstraintLayout root. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up the five children in a fixed order and
 * constructs the binding only after every lookup succeeds.
 */
package app.bratatro.binding;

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
 * Holds the views of R.layout.mdr_bratatro_frag_unlock_progress; bind guarantees all five children
 * exist before construction.
 */
public final class UnlockProgressFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RLinearLayout llTitle;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UnlockTabView utContent;

  private UnlockProgressFragBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTitle,
      @NonNull RLinearLayout llTitle, @NonNull AppCompatTextView tvDesc, @NonNull TextView tvTitle,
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
  public static UnlockProgressFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockProgressFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_unlock_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockProgressFragBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.iv_title;
      // The title image is checked first, so a layout missing it and any later child reports
      // iv_title.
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
      // tvTitle only has to be a TextView, which also admits subclasses such as AppCompatTextView;
      // tvDesc must be an AppCompatTextView or the assignment throws ClassCastException.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ut_content;
      UnlockTabView utContent = ViewBindings.findChildViewById(rootView, id);
      if (utContent == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and runs only after all five lookups succeed.
      return new UnlockProgressFragBinding((ConstraintLayout) rootView, ivTitle, llTitle, tvDesc,
          tvTitle, utContent);
    }
    // A tree that holds the other four children but lacks ut_content reaches this line with id set
    // to ut_content, giving a message ending in id/ut_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
