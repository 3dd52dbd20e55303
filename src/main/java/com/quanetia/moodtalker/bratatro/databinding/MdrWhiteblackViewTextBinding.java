/*
 * Binds a layout whose children are inflated directly into a caller's ViewGroup rather than under
 * a root of their own, so the binding's root is that parent. It exposes three children: an RView
 * lineSelected, an ImageView pointLoc and a ThinBoldTextView tvSelected. inflate fills the parent
 * and then calls bind, which throws naming the first missing id.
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
import com.quanetia.widgets.text.ThinBoldTextView;
import com.ruffian.library.widget.RView;

public final class MdrWhiteblackViewTextBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the children were placed in, not a
   * view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RView lineSelected;

  @NonNull
  public final ImageView pointLoc;

  @NonNull
  public final ThinBoldTextView tvSelected;

  private MdrWhiteblackViewTextBinding(@NonNull View rootView, @NonNull RView lineSelected,
      @NonNull ImageView pointLoc, @NonNull ThinBoldTextView tvSelected) {
    this.rootView = rootView;
    this.lineSelected = lineSelected;
    this.pointLoc = pointLoc;
    this.tvSelected = tvSelected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only overload offered here, since the children need a parent to be inflated into.
   */
  @NonNull
  public static MdrWhiteblackViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check makes a null parent fail
    // at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the layout's children to parent.
    // bind then searches parent itself, not a new root.
    inflater.inflate(R.layout.mdr_whiteblack_view_text, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrWhiteblackViewTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.lineSelected;
      RView lineSelected = ViewBindings.findChildViewById(rootView, id);
      if (lineSelected == null) {
        break missingId;
      }

      id = R.id.pointLoc;
      ImageView pointLoc = ViewBindings.findChildViewById(rootView, id);
      if (pointLoc == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      ThinBoldTextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      // No cast is needed, so any view containing all three ids can serve as the root.
      return new MdrWhiteblackViewTextBinding(rootView, lineSelected, pointLoc, tvSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
