/*
 * Binds the mdr_actioncard_view_item layout: a ConstraintLayout root with seven required views,
 * including a PagAnimationView and two MultiFadeTextView labels, exposed as final fields. Both
 * inflate overloads hand the new tree to bind. bind finds each view by id in order and either
 * builds the binding or throws a NullPointerException naming the first missing id.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RView;

public final class MdrActioncardViewItemBinding implements ViewBinding {
  /**
   * Private root, returned only by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RView bgView;

  @NonNull
  public final PagAnimationView checkIcon;

  @NonNull
  public final MultiFadeTextView descLabel;

  @NonNull
  public final RFrameLayout emojiBg;

  @NonNull
  public final TextView emojiLabel;

  @NonNull
  public final ImageView emojiShadow;

  @NonNull
  public final MultiFadeTextView titleLabel;

  private MdrActioncardViewItemBinding(@NonNull ConstraintLayout rootView, @NonNull RView bgView,
      @NonNull PagAnimationView checkIcon, @NonNull MultiFadeTextView descLabel,
      @NonNull RFrameLayout emojiBg, @NonNull TextView emojiLabel, @NonNull ImageView emojiShadow,
      @NonNull MultiFadeTextView titleLabel) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.checkIcon = checkIcon;
    this.descLabel = descLabel;
    this.emojiBg = emojiBg;
    this.emojiLabel = emojiLabel;
    this.emojiShadow = emojiShadow;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrActioncardViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only supplies layout params, then adds the view
   * when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static MdrActioncardViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_actioncard_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The layout ids are snake_case (bg_view, check_icon) while the fields are camelCase, so
   * renaming an id in the layout means changing the matching R.id reference here as well.
   */
  @NonNull
  public static MdrActioncardViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_view;
      RView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.check_icon;
      // The result is cast to PagAnimationView at this assignment, so a view of another class
      // under check_icon throws ClassCastException rather than being reported as missing.
      PagAnimationView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.desc_label;
      MultiFadeTextView descLabel = ViewBindings.findChildViewById(rootView, id);
      if (descLabel == null) {
        break missingId;
      }

      id = R.id.emoji_bg;
      RFrameLayout emojiBg = ViewBindings.findChildViewById(rootView, id);
      if (emojiBg == null) {
        break missingId;
      }

      id = R.id.emoji_label;
      TextView emojiLabel = ViewBindings.findChildViewById(rootView, id);
      if (emojiLabel == null) {
        break missingId;
      }

      id = R.id.emoji_shadow;
      ImageView emojiShadow = ViewBindings.findChildViewById(rootView, id);
      if (emojiShadow == null) {
        break missingId;
      }

      id = R.id.title_label;
      MultiFadeTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root of another class fails at this cast
      // instead.
      return new MdrActioncardViewItemBinding((ConstraintLayout) rootView, bgView, checkIcon,
          descLabel, emojiBg, emojiLabel, emojiShadow, titleLabel);
    }
    // id still holds the value from the failed lookup, so the message names that view's resource,
    // for example one ending in id/emoji_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
