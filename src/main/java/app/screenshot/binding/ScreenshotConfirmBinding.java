/*
 * Gives typed access to the views of one inflated confirm layout. inflate builds the tree from
 * R.layout.mdr_screenshot_dialog_confirm, and bind then looks up eight child views by ID and
 * passes them, with the root cast to ConstraintLayout, to the private constructor. The object
 * holds only these final references, set once. If an ID is not found, bind stops at the first gap
 * and throws, naming that ID.
 */
package app.screenshot.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.screenshot.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ScreenshotConfirmBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; every public field below is a descendant found
   * by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final RConstraintLayout clsBack;

  @NonNull
  public final ImageView ivShopkeeper;

  /**
   * Bound from R.id.ll, whose name does not match this field.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ScreenshotConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull RConstraintLayout clsBack,
      @NonNull ImageView ivShopkeeper, @NonNull LinearLayout contentLayout,
      @NonNull Space spaceBottom, @NonNull TextView tvContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.clsBack = clsBack;
    this.ivShopkeeper = ivShopkeeper;
    this.contentLayout = contentLayout;
    this.spaceBottom = spaceBottom;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenshotConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout parameters are not applied, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenshotConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind needs; with true,
    // LayoutInflater would return parent instead. The parent, when given, still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.mdr_screenshot_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenshotConfirmBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each lookup below breaks out of this block on null, so reaching the return inside means all
    // eight views were found.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.cls_back;
      RConstraintLayout clsBack = ViewBindings.findChildViewById(rootView, id);
      if (clsBack == null) {
        break missingId;
      }

      id = R.id.iv_shopkeeper;
      ImageView ivShopkeeper = ViewBindings.findChildViewById(rootView, id);
      if (ivShopkeeper == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; binding a view of
      // another type throws ClassCastException here.
      return new ScreenshotConfirmBinding((ConstraintLayout) rootView, btnLeft, btnRight, clsBack,
          ivShopkeeper, contentLayout, spaceBottom, tvContent, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so a missing tv_title
    // is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
