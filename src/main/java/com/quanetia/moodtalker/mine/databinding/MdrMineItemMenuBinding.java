/*
 * Binds the mdr_mine_item_menu layout, whose views are inflated straight into a parent supplied by
 * the caller rather than under a root of their own. That parent becomes the binding's root, and
 * only itemMenuArrow is looked up inside it.
 */
package com.quanetia.moodtalker.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.mine.R;

public final class MdrMineItemMenuBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView itemMenuArrow;

  private MdrMineItemMenuBinding(@NonNull View rootView, @NonNull ImageView itemMenuArrow) {
    this.rootView = rootView;
    this.itemMenuArrow = itemMenuArrow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMineItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, because without a parent there is nothing
    // to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a non-null parent, two-argument inflate attaches the layout's views to parent, so bind
    // then searches parent itself.
    inflater.inflate(R.layout.mdr_mine_item_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrMineItemMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_menu_arrow;
      ImageView itemMenuArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemMenuArrow == null) {
        break missingId;
      }

      // The root keeps the type View with no cast, because it is whatever parent the caller
      // passed.
      return new MdrMineItemMenuBinding(rootView, itemMenuArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
