/*
 * Wraps the view tree of layout mdr_record_frag_portrait_float so callers reach its
 * ConstraintLayout root and five children through typed final fields. Both inflate overloads end
 * in bind, which resolves each child by ID and throws at the first one it cannot find. A returned
 * binding therefore never holds a null view, and it keeps no state besides these references.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;

public final class MdrRecordFragPortraitFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnimal;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout vCompleted;

  @NonNull
  public final ImageView vIncompleted;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private MdrRecordFragPortraitFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnimal, @NonNull ImageView ivStart, @NonNull ImageView ivTitle,
      @NonNull LinearLayout vCompleted, @NonNull ImageView vIncompleted) {
    this.rootView = rootView;
    this.ivAnimal = ivAnimal;
    this.ivStart = ivStart;
    this.ivTitle = ivTitle;
    this.vCompleted = vCompleted;
    this.vIncompleted = vIncompleted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordFragPortraitFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordFragPortraitFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but the inflater
    // is never asked to attach; attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.mdr_record_frag_portrait_float, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordFragPortraitFloatBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so after a break it still names the view that was
    // missing. Lookups stop at the first null: with ivAnimal present and ivStart absent, the error
    // names ivStart even if ivTitle is also absent.
    missingId: {
      id = R.id.ivAnimal;
      ImageView ivAnimal = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimal == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.vCompleted;
      LinearLayout vCompleted = ViewBindings.findChildViewById(rootView, id);
      if (vCompleted == null) {
        break missingId;
      }

      id = R.id.vIncompleted;
      ImageView vIncompleted = ViewBindings.findChildViewById(rootView, id);
      if (vIncompleted == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new MdrRecordFragPortraitFloatBinding((ConstraintLayout) rootView, ivAnimal, ivStart,
          ivTitle, vCompleted, vIncompleted);
    }
    // getResourceName turns the int ID into its full name, of the form package:id/ivStart, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
