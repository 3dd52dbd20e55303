/*
 * Binds the mdr_bratatro_frag_first_auth layout to typed fields: an SVGA image view, a plain View,
 * two ImageViews, a Space and four TextViews. Both inflate overloads end in bind. It finds each of
 * the nine children in a fixed order and constructs the binding only if none is missing. Otherwise
 * it throws an exception naming the first absent id.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class MdrBratatroFragFirstAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiLetter;

  /**
   * Typed as a plain View, so the layout may use any view class under click_letter without
   * breaking this binding.
   */
  @NonNull
  public final View clickLetter;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivShine;

  /**
   * Held as a Space, a view that draws nothing.
   */
  @NonNull
  public final Space spaceEgg;

  @NonNull
  public final TextView tvWord1;

  @NonNull
  public final TextView tvWord2;

  @NonNull
  public final TextView tvWord3;

  @NonNull
  public final TextView tvWord4;

  private MdrBratatroFragFirstAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiLetter, @NonNull View clickLetter,
      @NonNull ImageView ivLight, @NonNull ImageView ivShine, @NonNull Space spaceEgg,
      @NonNull TextView tvWord1, @NonNull TextView tvWord2, @NonNull TextView tvWord3,
      @NonNull TextView tvWord4) {
    this.rootView = rootView;
    this.asiLetter = asiLetter;
    this.clickLetter = clickLetter;
    this.ivLight = ivLight;
    this.ivShine = ivShine;
    this.spaceEgg = spaceEgg;
    this.tvWord1 = tvWord1;
    this.tvWord2 = tvWord2;
    this.tvWord3 = tvWord3;
    this.tvWord4 = tvWord4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragFirstAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params from a container are applied and the root is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragFirstAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root. A later addView
    // attaches it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_first_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragFirstAuthBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw, with id left at
    // the lookup that failed.
    missingId: {
      id = R.id.asi_letter;
      AssetsSVGAImageView asiLetter = ViewBindings.findChildViewById(rootView, id);
      if (asiLetter == null) {
        break missingId;
      }

      // findChildViewById returns View here, so no cast is needed for this field.
      id = R.id.click_letter;
      View clickLetter = ViewBindings.findChildViewById(rootView, id);
      if (clickLetter == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_shine;
      ImageView ivShine = ViewBindings.findChildViewById(rootView, id);
      if (ivShine == null) {
        break missingId;
      }

      id = R.id.space_egg;
      Space spaceEgg = ViewBindings.findChildViewById(rootView, id);
      if (spaceEgg == null) {
        break missingId;
      }

      id = R.id.tv_word1;
      // The four word views are looked up in order, word1 to word4. If tv_word3 is the first
      // absent id, the message reports tv_word3 even if tv_word4 is also missing.
      TextView tvWord1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord1 == null) {
        break missingId;
      }

      id = R.id.tv_word2;
      TextView tvWord2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord2 == null) {
        break missingId;
      }

      id = R.id.tv_word3;
      TextView tvWord3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord3 == null) {
        break missingId;
      }

      id = R.id.tv_word4;
      TextView tvWord4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord4 == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups succeed. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new MdrBratatroFragFirstAuthBinding((ConstraintLayout) rootView, asiLetter, clickLetter,
          ivLight, ivShine, spaceEgg, tvWord1, tvWord2, tvWord3, tvWord4);
    }
    // Converting the id to its resource name makes the error identify the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
