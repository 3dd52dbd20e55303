/*
 * Binds the mdr_memory_dialog_update layout, with fourteen required children under a
 * ConstraintLayout root. Inflating builds the tree and passes its root to bind. Bind resolves the
 * ids in a fixed order, from btn_confirm through tv_title, and stops at the first one missing.
 * Only after all fourteen resolve does the private constructor receive them, so a binding never
 * exists with some fields unset. The fields are final and public, and the binding itself only
 * holds references.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.memory.PicMemoryView;

public final class MdrMemoryDialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * clsContent is a ConstraintLayout found by id; it is a separate view from rootView even though
   * both share that type.
   */
  @NonNull
  public final ConstraintLayout clsContent;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final PicMemoryView left1;

  @NonNull
  public final PicMemoryView left2;

  @NonNull
  public final PicMemoryView left3;

  @NonNull
  public final PicMemoryView pm1;

  @NonNull
  public final PicMemoryView pm2;

  @NonNull
  public final PicMemoryView pm3;

  /**
   * right1 to right3 are Space views, yet bind requires them just like the visible children, so
   * removing one from the layout makes bind throw.
   */
  @NonNull
  public final Space right1;

  @NonNull
  public final Space right2;

  @NonNull
  public final Space right3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are positional and several share a type, so left1, left2, left3, pm1, pm2 and pm3
   * could be swapped in the call in bind without a compile error; keep this order and that call's
   * order in step.
   */
  private MdrMemoryDialogUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull ConstraintLayout clsContent, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull PicMemoryView left1, @NonNull PicMemoryView left2,
      @NonNull PicMemoryView left3, @NonNull PicMemoryView pm1, @NonNull PicMemoryView pm2,
      @NonNull PicMemoryView pm3, @NonNull Space right1, @NonNull Space right2,
      @NonNull Space right3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clsContent = clsContent;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.left1 = left1;
    this.left2 = left2;
    this.left3 = left3;
    this.pm1 = pm1;
    this.pm2 = pm2;
    this.pm3 = pm3;
    this.right1 = right1;
    this.right2 = right2;
    this.right3 = right3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMemoryDialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no parent; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMemoryDialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root needed by bind; the parent,
    // when non-null, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.mdr_memory_dialog_update, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMemoryDialogUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cls_content;
      ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
      if (clsContent == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // A view at left_1 that is not a PicMemoryView throws ClassCastException at this assignment
      // rather than reaching the null check; the same holds for each typed lookup below.
      id = R.id.left_1;
      PicMemoryView left1 = ViewBindings.findChildViewById(rootView, id);
      if (left1 == null) {
        break missingId;
      }

      id = R.id.left_2;
      PicMemoryView left2 = ViewBindings.findChildViewById(rootView, id);
      if (left2 == null) {
        break missingId;
      }

      id = R.id.left_3;
      PicMemoryView left3 = ViewBindings.findChildViewById(rootView, id);
      if (left3 == null) {
        break missingId;
      }

      id = R.id.pm_1;
      PicMemoryView pm1 = ViewBindings.findChildViewById(rootView, id);
      if (pm1 == null) {
        break missingId;
      }

      id = R.id.pm_2;
      PicMemoryView pm2 = ViewBindings.findChildViewById(rootView, id);
      if (pm2 == null) {
        break missingId;
      }

      id = R.id.pm_3;
      PicMemoryView pm3 = ViewBindings.findChildViewById(rootView, id);
      if (pm3 == null) {
        break missingId;
      }

      id = R.id.right_1;
      Space right1 = ViewBindings.findChildViewById(rootView, id);
      if (right1 == null) {
        break missingId;
      }

      id = R.id.right_2;
      Space right2 = ViewBindings.findChildViewById(rootView, id);
      if (right2 == null) {
        break missingId;
      }

      id = R.id.right_3;
      Space right3 = ViewBindings.findChildViewById(rootView, id);
      if (right3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new MdrMemoryDialogUpdateBinding((ConstraintLayout) rootView, btnConfirm, clsContent,
          ivLeft, ivRight, left1, left2, left3, pm1, pm2, pm3, right1, right2, right3, tvTitle);
    }
    // Example: if everything up to right_3 resolves but tv_title does not, thirteen lookups run
    // first and id ends as R.id.tv_title, the fourteenth and last checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
