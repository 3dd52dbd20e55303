/*
 * Binds the views of the triangle analysis layout to typed fields, so callers can set its three
 * ThinBoldTextView labels, three description texts and the triangle image without their own id
 * lookups. Callers either pass an existing tree to bind, or call inflate, which adds the layout's
 * views to the given parent and then binds that parent. bind checks every required view before it
 * builds the object, so a returned binding always holds all seven views. A missing view ends in a
 * NullPointerException that names its resource.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.text.ThinBoldTextView;

public final class MdrSumcardsViewTriangleAnalysisBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. After inflate this is the caller's parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView descBottom;

  @NonNull
  public final AppCompatTextView descLeft;

  @NonNull
  public final AppCompatTextView descRight;

  @NonNull
  public final ThinBoldTextView tvLeft;

  @NonNull
  public final ThinBoldTextView tvRight;

  @NonNull
  public final ThinBoldTextView tvTop;

  @NonNull
  public final ImageView vTriangle;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private MdrSumcardsViewTriangleAnalysisBinding(@NonNull View rootView,
      @NonNull AppCompatTextView descBottom, @NonNull AppCompatTextView descLeft,
      @NonNull AppCompatTextView descRight, @NonNull ThinBoldTextView tvLeft,
      @NonNull ThinBoldTextView tvRight, @NonNull ThinBoldTextView tvTop,
      @NonNull ImageView vTriangle) {
    this.rootView = rootView;
    this.descBottom = descBottom;
    this.descLeft = descLeft;
    this.descRight = descRight;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTop = tvTop;
    this.vTriangle = vTriangle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewTriangleAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent also serves as the binding's root, so a null parent is rejected here under the
    // name "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so bind searches parent's
    // children rather than a separate returned view.
    inflater.inflate(R.layout.mdr_sumcards_view_triangle_analysis, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrSumcardsViewTriangleAnalysisBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Views are checked in field order, so if both descLeft and tvTop are absent, the error
      // names only descLeft.
      id = R.id.descBottom;
      AppCompatTextView descBottom = ViewBindings.findChildViewById(rootView, id);
      if (descBottom == null) {
        break missingId;
      }

      id = R.id.descLeft;
      AppCompatTextView descLeft = ViewBindings.findChildViewById(rootView, id);
      if (descLeft == null) {
        break missingId;
      }

      id = R.id.descRight;
      AppCompatTextView descRight = ViewBindings.findChildViewById(rootView, id);
      if (descRight == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      ThinBoldTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      ThinBoldTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTop;
      ThinBoldTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.vTriangle;
      ImageView vTriangle = ViewBindings.findChildViewById(rootView, id);
      if (vTriangle == null) {
        break missingId;
      }

      // Reached only when all seven lookups have returned a view.
      return new MdrSumcardsViewTriangleAnalysisBinding(rootView, descBottom, descLeft, descRight,
          tvLeft, tvRight, tvTop, vTriangle);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
