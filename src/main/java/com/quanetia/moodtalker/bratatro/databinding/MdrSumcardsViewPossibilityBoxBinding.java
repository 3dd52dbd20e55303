/*
 * Holds the four views of the possibility box layout, including a HealingBlindBoxView and a plain
 * View held as vClick. inflate attaches that layout to a parent and passes the parent to bind.
 * bind looks up boxBottom, ivEgg, vBlindBox and vClick in that order and returns a binding only
 * when all four exist; otherwise it throws and names the first absent id.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.dialog.HealingBlindBoxView;

public final class MdrSumcardsViewPossibilityBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView boxBottom;

  @NonNull
  public final ImageView ivEgg;

  @NonNull
  public final HealingBlindBoxView vBlindBox;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View vClick;

  private MdrSumcardsViewPossibilityBoxBinding(@NonNull View rootView,
      @NonNull ImageView boxBottom, @NonNull ImageView ivEgg,
      @NonNull HealingBlindBoxView vBlindBox, @NonNull View vClick) {
    this.rootView = rootView;
    this.boxBottom = boxBottom;
    this.ivEgg = ivEgg;
    this.vBlindBox = vBlindBox;
    this.vClick = vClick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewPossibilityBoxBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the first missing one can be reported.
    int id;
    // A failed lookup breaks out here with id holding that view's id. For example, if ivEgg is
    // missing, vBlindBox and vClick are never searched.
    missingId: {
      id = R.id.boxBottom;
      ImageView boxBottom = ViewBindings.findChildViewById(rootView, id);
      if (boxBottom == null) {
        break missingId;
      }

      id = R.id.ivEgg;
      ImageView ivEgg = ViewBindings.findChildViewById(rootView, id);
      if (ivEgg == null) {
        break missingId;
      }

      id = R.id.vBlindBox;
      HealingBlindBoxView vBlindBox = ViewBindings.findChildViewById(rootView, id);
      if (vBlindBox == null) {
        break missingId;
      }

      id = R.id.vClick;
      View vClick = ViewBindings.findChildViewById(rootView, id);
      if (vClick == null) {
        break missingId;
      }

      return new MdrSumcardsViewPossibilityBoxBinding(rootView, boxBottom, ivEgg, vBlindBox,
          vClick);
    }
    // Turns the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MdrSumcardsViewPossibilityBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because NonNull does not block a null argument at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mdr_sumcards_view_possibility_box, parent);
    return bind(parent);
  }
}
