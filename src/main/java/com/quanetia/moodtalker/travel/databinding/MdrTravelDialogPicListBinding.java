/*
 * Binds the eight required children of a dialog layout: a ViewPager2, two image buttons, a pager
 * image, a close image and three text views. Inflation creates the root without attaching it,
 * optionally adds it to the given parent, and passes it to bind. bind finds each child by id in a
 * fixed order inside a labeled block; the first missing one aborts the block and is reported by
 * resource name, otherwise all are handed to the private constructor.
 */
package com.quanetia.moodtalker.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.moodtalker.travel.R;
import com.ruffian.library.widget.RTextView;

public final class MdrTravelDialogPicListBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final ImageView ivPager;

  /**
   * Bound as an ImageView, so only ImageView members are available on it without a cast.
   */
  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final RTextView tvIndicator;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only the ViewPager2 widget is bound here; no adapter is set by this holder, so it shows no
   * pages until a caller supplies one.
   */
  @NonNull
  public final ViewPager2 vpPics;

  private MdrTravelDialogPicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnLeft, @NonNull ImageView btnRight, @NonNull ImageView ivPager,
      @NonNull ImageView tvClose, @NonNull TextView tvDesc, @NonNull RTextView tvIndicator,
      @NonNull AppCompatTextView tvTitle, @NonNull ViewPager2 vpPics) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivPager = ivPager;
    this.tvClose = tvClose;
    this.tvDesc = tvDesc;
    this.tvIndicator = tvIndicator;
    this.tvTitle = tvTitle;
    this.vpPics = vpPics;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelDialogPicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false still lets the inflater build layout params for the
   * root from that parent, keeping the layout's width and height attributes once the root is added
   * to a matching container.
   */
  @NonNull
  public static MdrTravelDialogPicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_travel_dialog_pic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTravelDialogPicListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // For example, with tv_indicator absent, the first five lookups succeed, id is set to the
    // tv_indicator id, the null check breaks out, and the thrown NullPointerException names that
    // id.
    missingId: {
      id = R.id.btn_left;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.iv_pager;
      ImageView ivPager = ViewBindings.findChildViewById(rootView, id);
      if (ivPager == null) {
        break missingId;
      }

      id = R.id.tv_close;
      ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      RTextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_pics;
      ViewPager2 vpPics = ViewBindings.findChildViewById(rootView, id);
      if (vpPics == null) {
        break missingId;
      }

      return new MdrTravelDialogPicListBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          ivPager, tvClose, tvDesc, tvIndicator, tvTitle, vpPics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
