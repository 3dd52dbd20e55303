/*
 * Binds the type-choice dialog layout to typed fields. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up each required child by ID, in order, and either builds
 * the binding through the private constructor or throws, naming the first ID it did not find.
 * Every field is set once and is never null.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanetia.moodtalker.zalmefen.R;

/**
 * Binding of mdr_lifeplan_dialog_select_type.xml: its root and the views that the code looks up.
 */
public final class MdrLifeplanDialogSelectTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final TextView tv1;

  private MdrLifeplanDialogSelectTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull TextView leftTv, @NonNull TextView rightTv, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.container = container;
    this.leftTv = leftTv;
    this.rightTv = rightTv;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanDialogSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanDialogSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the root gets layout params from parent without being
    // added; the add happens just below, and only then must parent be non-null.
    View root = inflater.inflate(R.layout.mdr_lifeplan_dialog_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanDialogSelectTypeBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching, so a break out of the labelled block leaves
    // id naming the first view that was missing.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.left_tv;
      TextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root view itself is cast, so the
      // layout's root must be a ConstraintLayout.
      return new MdrLifeplanDialogSelectTypeBinding((ConstraintLayout) rootView, container, leftTv, rightTv, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
