/*
 * Binds the six child views of the mdr_sumcards_view_angel_devil layout to typed final fields: a
 * left and a right group, each with an image, a frame and a text view. inflate adds the layout's
 * views to a caller's parent and then calls bind on that same parent, so the parent itself becomes
 * the binding's root. bind resolves the ids in a fixed order and builds the object only when every
 * one is found.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrSumcardsViewAngelDevilBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final FrameLayout popLeft;

  @NonNull
  public final FrameLayout popRight;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  private MdrSumcardsViewAngelDevilBinding(@NonNull View rootView, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull FrameLayout popLeft, @NonNull FrameLayout popRight,
      @NonNull AppCompatTextView tvLeft, @NonNull AppCompatTextView tvRight) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.popLeft = popLeft;
    this.popRight = popRight;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    // For a binding made by inflate, this is the parent that was passed in, not a new view made
    // from the layout.
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewAngelDevilBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent from a Java caller is rejected here
    // with a named exception rather than failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mdr_sumcards_view_angel_devil, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrSumcardsViewAngelDevilBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is declared outside the labelled block so that after a break it still holds the id just
    // looked up; for example, if only tvRight is absent, the first five lookups pass and id ends
    // as R.id.tvRight.
    missingId: {
      id = R.id.iconLeft;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.popLeft;
      FrameLayout popLeft = ViewBindings.findChildViewById(rootView, id);
      if (popLeft == null) {
        break missingId;
      }

      id = R.id.popRight;
      FrameLayout popRight = ViewBindings.findChildViewById(rootView, id);
      if (popRight == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      return new MdrSumcardsViewAngelDevilBinding(rootView, iconLeft, iconRight, popLeft, popRight,
          tvLeft, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
