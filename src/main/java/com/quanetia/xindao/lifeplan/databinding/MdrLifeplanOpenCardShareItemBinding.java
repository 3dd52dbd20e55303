/*
 * Binds a card item layout to typed fields, with the root view doubling as the content container.
 * bind looks up two image views and a shadow view by id and takes the root itself as fragContent
 * without a lookup. If any lookup fails, it throws naming the first missing id.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.feature.views.widgets.ShadowView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanOpenCardShareItemBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView cardIv;

  /**
   * Same object as rootView; getRoot and fragContent return one view.
   */
  @NonNull
  public final ConstraintLayout fragContent;

  @NonNull
  public final ShadowView shadow;

  private MdrLifeplanOpenCardShareItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgIv, @NonNull ImageView cardIv, @NonNull ConstraintLayout fragContent,
      @NonNull ShadowView shadow) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.cardIv = cardIv;
    this.fragContent = fragContent;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanOpenCardShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanOpenCardShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as the item root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.mdr_lifeplan_open_card_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanOpenCardShareItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.cardIv;
      ImageView cardIv = ViewBindings.findChildViewById(rootView, id);
      if (cardIv == null) {
        break missingId;
      }

      // No lookup or id assignment here: the root serves as fragContent, so it cannot be missing,
      // and id still holds R.id.cardIv until the next step.
      ConstraintLayout fragContent = (ConstraintLayout) rootView;

      id = R.id.shadow;
      ShadowView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The root is cast twice, once for fragContent above and once here; both require a
      // ConstraintLayout root.
      return new MdrLifeplanOpenCardShareItemBinding((ConstraintLayout) rootView, bgIv, cardIv,
          fragContent, shadow);
    }
    // Only bgIv, cardIv or shadow can be named here, as they are the only ids ever assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
