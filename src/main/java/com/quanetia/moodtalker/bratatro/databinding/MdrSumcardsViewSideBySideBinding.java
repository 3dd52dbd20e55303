/*
 * Binds the eighteen child views of the mdr_sumcards_view_side_by_side layout to public final
 * fields, so callers use typed references instead of repeated lookups. A caller either calls
 * inflate, which adds the layout's views into a given parent and then binds that parent, or calls
 * bind on a view that already holds those children. bind resolves the ids one at a time in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. A binding object
 * therefore only exists when every one of the eighteen views was found.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.text.ThinBoldTextView;

public final class MdrSumcardsViewSideBySideBinding implements ViewBinding {
  /**
   * Returned by getRoot. When the binding comes from inflate, this is the caller's parent group,
   * not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivVS;

  @NonNull
  public final FrameLayout leftBottom;

  @NonNull
  public final FrameLayout leftCenter;

  @NonNull
  public final FrameLayout leftTop;

  @NonNull
  public final ImageView lineLeft;

  @NonNull
  public final ImageView lineRight;

  @NonNull
  public final FrameLayout rightBottom;

  @NonNull
  public final FrameLayout rightCenter;

  @NonNull
  public final FrameLayout rightTop;

  /**
   * The six ThinBoldTextView fields share left or right and top, center or bottom names with the
   * six FrameLayout fields, but each is found by its own id, so nothing here ties a text view to a
   * frame.
   */
  @NonNull
  public final ThinBoldTextView tvLeftBottom;

  @NonNull
  public final ThinBoldTextView tvLeftCenter;

  @NonNull
  public final ThinBoldTextView tvLeftTop;

  @NonNull
  public final ThinBoldTextView tvRightBottom;

  @NonNull
  public final ThinBoldTextView tvRightCenter;

  @NonNull
  public final ThinBoldTextView tvRightTop;

  @NonNull
  public final TextView tvSheetLeft;

  @NonNull
  public final TextView tvSheetRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every view for null; the
   * constructor stores the references and checks nothing itself.
   */
  private MdrSumcardsViewSideBySideBinding(@NonNull View rootView, @NonNull ImageView ivVS,
      @NonNull FrameLayout leftBottom, @NonNull FrameLayout leftCenter,
      @NonNull FrameLayout leftTop, @NonNull ImageView lineLeft, @NonNull ImageView lineRight,
      @NonNull FrameLayout rightBottom, @NonNull FrameLayout rightCenter,
      @NonNull FrameLayout rightTop, @NonNull ThinBoldTextView tvLeftBottom,
      @NonNull ThinBoldTextView tvLeftCenter, @NonNull ThinBoldTextView tvLeftTop,
      @NonNull ThinBoldTextView tvRightBottom, @NonNull ThinBoldTextView tvRightCenter,
      @NonNull ThinBoldTextView tvRightTop, @NonNull TextView tvSheetLeft,
      @NonNull TextView tvSheetRight, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivVS = ivVS;
    this.leftBottom = leftBottom;
    this.leftCenter = leftCenter;
    this.leftTop = leftTop;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.rightBottom = rightBottom;
    this.rightCenter = rightCenter;
    this.rightTop = rightTop;
    this.tvLeftBottom = tvLeftBottom;
    this.tvLeftCenter = tvLeftCenter;
    this.tvLeftTop = tvLeftTop;
    this.tvRightBottom = tvRightBottom;
    this.tvRightCenter = tvRightCenter;
    this.tvRightTop = tvRightTop;
    this.tvSheetLeft = tvSheetLeft;
    this.tvSheetRight = tvSheetRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Because inflate binds the parent, this can be a group that also holds views outside this
    // layout.
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewSideBySideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not enforced at run time, so this check turns a null
    // parent into a NullPointerException naming "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and its return value is ignored,
    // so the layout's children live under parent, which is why parent is what gets bound next.
    inflater.inflate(R.layout.mdr_sumcards_view_side_by_side, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrSumcardsViewSideBySideBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. On failure it still holds the first id that was not
    // found, and the error message names that id.
    int id;
    // Any lookup that finds nothing breaks out of this block, so later ids are never searched.
    // Example: if leftTop is absent, ivVS, leftBottom and leftCenter are found, id becomes
    // R.id.leftTop, the break skips the remaining fourteen lookups, and the error names leftTop.
    missingId: {
      id = R.id.ivVS;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class fails with a ClassCastException, not with the missing-view error below.
      ImageView ivVS = ViewBindings.findChildViewById(rootView, id);
      if (ivVS == null) {
        break missingId;
      }

      id = R.id.leftBottom;
      FrameLayout leftBottom = ViewBindings.findChildViewById(rootView, id);
      if (leftBottom == null) {
        break missingId;
      }

      id = R.id.leftCenter;
      FrameLayout leftCenter = ViewBindings.findChildViewById(rootView, id);
      if (leftCenter == null) {
        break missingId;
      }

      id = R.id.leftTop;
      FrameLayout leftTop = ViewBindings.findChildViewById(rootView, id);
      if (leftTop == null) {
        break missingId;
      }

      id = R.id.lineLeft;
      ImageView lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.lineRight;
      ImageView lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.rightBottom;
      FrameLayout rightBottom = ViewBindings.findChildViewById(rootView, id);
      if (rightBottom == null) {
        break missingId;
      }

      id = R.id.rightCenter;
      FrameLayout rightCenter = ViewBindings.findChildViewById(rootView, id);
      if (rightCenter == null) {
        break missingId;
      }

      id = R.id.rightTop;
      FrameLayout rightTop = ViewBindings.findChildViewById(rootView, id);
      if (rightTop == null) {
        break missingId;
      }

      id = R.id.tvLeftBottom;
      ThinBoldTextView tvLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBottom == null) {
        break missingId;
      }

      id = R.id.tvLeftCenter;
      ThinBoldTextView tvLeftCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftCenter == null) {
        break missingId;
      }

      id = R.id.tvLeftTop;
      ThinBoldTextView tvLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTop == null) {
        break missingId;
      }

      id = R.id.tvRightBottom;
      ThinBoldTextView tvRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBottom == null) {
        break missingId;
      }

      id = R.id.tvRightCenter;
      ThinBoldTextView tvRightCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvRightCenter == null) {
        break missingId;
      }

      id = R.id.tvRightTop;
      ThinBoldTextView tvRightTop = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTop == null) {
        break missingId;
      }

      id = R.id.tvSheetLeft;
      TextView tvSheetLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetLeft == null) {
        break missingId;
      }

      id = R.id.tvSheetRight;
      TextView tvSheetRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument passed here is non-null.
      return new MdrSumcardsViewSideBySideBinding(rootView, ivVS, leftBottom, leftCenter, leftTop,
          lineLeft, lineRight, rightBottom, rightCenter, rightTop, tvLeftBottom, tvLeftCenter,
          tvLeftTop, tvRightBottom, tvRightCenter, tvRightTop, tvSheetLeft, tvSheetRight, tvTitle);
    }
    // getResourceName turns the int id into its full resource name, so the message says which
    // layout id was missing rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
