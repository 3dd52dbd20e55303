/*
 * Wraps the views of mdr_bratatro_item_skin_wear as typed fields. The inflate overloads load the
 * layout and pass its root to bind. bind looks up the buy button, the wear button, the icon and
 * the name in that order and stops at the first one that is absent. Only when all four exist is
 * the private constructor called, with the root cast to LinearLayout; otherwise an exception
 * reports the missing id by its resource name.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RImageView;

/**
 * Holds the views of mdr_bratatro_item_skin_wear, whose root is a LinearLayout. Both buttons, the
 * icon and the name are required.
 */
public final class MdrBratatroItemSkinWearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button itemBuy;

  @NonNull
  public final Button itemWear;

  /**
   * Typed as RImageView, so a view with iv_icon of another class makes bind fail with a
   * ClassCastException rather than a null.
   */
  @NonNull
  public final RImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private MdrBratatroItemSkinWearBinding(@NonNull LinearLayout rootView, @NonNull Button itemBuy,
      @NonNull Button itemWear, @NonNull RImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemBuy = itemBuy;
    this.itemWear = itemWear;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroItemSkinWearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroItemSkinWearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is always the item's own root; attaching,
    // if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_item_skin_wear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroItemSkinWearBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Any break lands at the throw below with id set to the view that was not found; for example,
    // with both buttons present and no icon, id is R.id.iv_icon.
    missingId: {
      id = R.id.item_buy;
      Button itemBuy = ViewBindings.findChildViewById(rootView, id);
      if (itemBuy == null) {
        break missingId;
      }

      id = R.id.item_wear;
      Button itemWear = ViewBindings.findChildViewById(rootView, id);
      if (itemWear == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new MdrBratatroItemSkinWearBinding((LinearLayout) rootView, itemBuy, itemWear, ivIcon,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
