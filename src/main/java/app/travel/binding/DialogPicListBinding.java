/*
 * Binds the mdr_travel_dialog_pic_list layout, a ConstraintLayout with eight child views, among
 * them four ImageViews and a ViewPager2. A caller gets an instance from inflate, which creates the
 * tree and passes its root on, or from bind on an existing root. bind fetches the children by id
 * in a fixed order and returns the holder only when all of them are present. Otherwise it throws a
 * NullPointerException with the name of the first absent id.
 */
package app.travel.binding;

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

public final class DialogPicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final ImageView ivPager;

  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final RTextView tvIndicator;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The pager itself; this holder sets no adapter or callbacks on it.
   */
  @NonNull
  public final ViewPager2 vpPics;

  private DialogPicListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnLeft,
      @NonNull ImageView btnRight, @NonNull ImageView ivPager, @NonNull ImageView tvClose, @NonNull TextView tvDesc,
      @NonNull RTextView tvIndicator, @NonNull AppCompatTextView tvTitle, @NonNull ViewPager2 vpPics) {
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
  public static DialogPicListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns this layout's root; attaching to the
    // parent, when asked, happens in the next step.
    View root = inflater.inflate(R.layout.mdr_travel_dialog_pic_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPicListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each lookup first records its id, so the id held at a break is the one that was not found.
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

      // Built only when all eight lookups succeed; the cast throws ClassCastException if the root
      // is any type other than ConstraintLayout.
      return new DialogPicListBinding((ConstraintLayout) rootView, btnLeft, btnRight, ivPager,
          tvClose, tvDesc, tvIndicator, tvTitle, vpPics);
    }
    // Example: if tv_indicator is absent, the checks stop there and getResourceName yields a
    // string ending in id/tv_indicator for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
