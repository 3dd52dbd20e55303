/*
 * Binds the mdr_bratatro_frag_heal_guide layout to typed fields. inflate builds the tree and calls
 * bind, which resolves each child by id in turn. bind throws a NullPointerException naming the
 * first child that is absent, and otherwise hands the root and the found views to the private
 * constructor. No public field refers to the root; it is reached only through getRoot.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of the mdr_bratatro_frag_heal_guide layout. All five children are required; bind
 * throws instead of leaving any field null.
 */
public final class MdrBratatroFragHealGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDesc;

  @NonNull
  public final PagAnimationView pavEgg;

  @NonNull
  public final RTextView tvCountdown;

  @NonNull
  public final ConstraintLayout vBoard;

  private MdrBratatroFragHealGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivDesc, @NonNull PagAnimationView pavEgg,
      @NonNull RTextView tvCountdown, @NonNull ConstraintLayout vBoard) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivDesc = ivDesc;
    this.pavEgg = pavEgg;
    this.tvCountdown = tvCountdown;
    this.vBoard = vBoard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragHealGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragHealGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // while still returning the root itself. The manual addView below then needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragHealGuideBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of a missing one is reported below.
    int id;
    // Ids are set just before each lookup, so after a break id names the view that was absent. The
    // ids mix camelCase names such as R.id.ivArrow with the snake_case R.id.tv_countdown, and the
    // layout must declare them exactly as written.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivDesc;
      ImageView ivDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.pavEgg;
      PagAnimationView pavEgg = ViewBindings.findChildViewById(rootView, id);
      if (pavEgg == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      RTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.vBoard;
      ConstraintLayout vBoard = ViewBindings.findChildViewById(rootView, id);
      if (vBoard == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups. A root of the wrong type therefore
      // throws ClassCastException instead of the missing-view message.
      return new MdrBratatroFragHealGuideBinding((ConstraintLayout) rootView, ivArrow, ivDesc,
          pavEgg, tvCountdown, vBoard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
