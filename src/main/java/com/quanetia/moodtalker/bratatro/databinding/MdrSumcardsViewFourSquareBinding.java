/*
 * Binds the ten views of a four-quadrant card into typed fields: four corner titles, four corner
 * text views, a summary ThinBoldTextView and an axis ImageView. inflate attaches the layout to a
 * parent and hands that parent to bind. bind looks up every id beneath the root in a fixed order
 * and constructs the binding only after all ten lookups succeed. A missing view stops the process
 * with a NullPointerException that names its resource, so callers never receive a partially filled
 * binding.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.text.ThinBoldTextView;

public final class MdrSumcardsViewFourSquareBinding implements ViewBinding {
  /**
   * Stores the view given to bind; when created through inflate this is the caller's parent, and
   * getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleLeftBottom;

  @NonNull
  public final TextView titleLeftTop;

  @NonNull
  public final TextView titleRightBottom;

  @NonNull
  public final TextView titleRightTop;

  @NonNull
  public final AppCompatTextView tvLeftBottom;

  @NonNull
  public final AppCompatTextView tvLeftTop;

  @NonNull
  public final AppCompatTextView tvRightBottom;

  @NonNull
  public final AppCompatTextView tvRightTop;

  @NonNull
  public final ThinBoldTextView tvSummary;

  @NonNull
  public final ImageView vAxis;

  /**
   * Private, so bind is the only path to an instance and every field is known to be non-null.
   */
  private MdrSumcardsViewFourSquareBinding(@NonNull View rootView,
      @NonNull TextView titleLeftBottom, @NonNull TextView titleLeftTop,
      @NonNull TextView titleRightBottom, @NonNull TextView titleRightTop,
      @NonNull AppCompatTextView tvLeftBottom, @NonNull AppCompatTextView tvLeftTop,
      @NonNull AppCompatTextView tvRightBottom, @NonNull AppCompatTextView tvRightTop,
      @NonNull ThinBoldTextView tvSummary, @NonNull ImageView vAxis) {
    this.rootView = rootView;
    this.titleLeftBottom = titleLeftBottom;
    this.titleLeftTop = titleLeftTop;
    this.titleRightBottom = titleRightBottom;
    this.titleRightTop = titleRightTop;
    this.tvLeftBottom = tvLeftBottom;
    this.tvLeftTop = tvLeftTop;
    this.tvRightBottom = tvRightBottom;
    this.tvRightTop = tvRightTop;
    this.tvSummary = tvSummary;
    this.vAxis = vAxis;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewFourSquareBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Titles are checked before texts, then the summary and axis; that order decides which id
    // appears in the error when several views are absent.
    missingId: {
      id = R.id.titleLeftBottom;
      TextView titleLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftBottom == null) {
        break missingId;
      }

      id = R.id.titleLeftTop;
      TextView titleLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftTop == null) {
        break missingId;
      }

      id = R.id.titleRightBottom;
      TextView titleRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (titleRightBottom == null) {
        break missingId;
      }

      id = R.id.titleRightTop;
      TextView titleRightTop = ViewBindings.findChildViewById(rootView, id);
      if (titleRightTop == null) {
        break missingId;
      }

      id = R.id.tvLeftBottom;
      AppCompatTextView tvLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBottom == null) {
        break missingId;
      }

      id = R.id.tvLeftTop;
      AppCompatTextView tvLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTop == null) {
        break missingId;
      }

      id = R.id.tvRightBottom;
      AppCompatTextView tvRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBottom == null) {
        break missingId;
      }

      id = R.id.tvRightTop;
      AppCompatTextView tvRightTop = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTop == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      ThinBoldTextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // The axis image is required as strictly as the text views; a layout without it cannot be
      // bound.
      id = R.id.vAxis;
      ImageView vAxis = ViewBindings.findChildViewById(rootView, id);
      if (vAxis == null) {
        break missingId;
      }

      return new MdrSumcardsViewFourSquareBinding(rootView, titleLeftBottom, titleLeftTop,
          titleRightBottom, titleRightTop, tvLeftBottom, tvLeftTop, tvRightBottom, tvRightTop,
          tvSummary, vAxis);
    }
    // For example, if all four titles and tvLeftBottom are found but tvLeftTop is missing, id is
    // R.id.tvLeftTop and its full resource name follows the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MdrSumcardsViewFourSquareBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views must be attached to parent by this call before bind searches parent for them.
    inflater.inflate(R.layout.mdr_sumcards_view_four_square, parent);
    // Lookups run over parent's children in order, so an earlier child of parent with a matching
    // id wins over the newly inflated one.
    return bind(parent);
  }
}
