/*
 * Binds the mdr_bratatro_frag_report_future layout to ten typed child views under a
 * ConstraintLayout root: one SVGA view, an RConstraintLayout, four ImageViews, a RecyclerView and
 * three TextViews. Both inflate overloads create the hierarchy detached and pass it to bind,
 * optionally attaching it to a parent afterwards. bind searches for each child by id in the order
 * of the constructor's parameters and builds the holder only when all are present; otherwise it
 * throws. The root type is checked by a cast only after every child has been found.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReportFutureBinding implements ViewBinding {
  /**
   * Root returned by getRoot(); no public field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiUser;

  @NonNull
  public final RConstraintLayout clsShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDoor;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final ImageView ivTitleRight;

  /**
   * The RecyclerView is only bound here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Several parameters share a type (four ImageViews, three TextViews), so a reordering at the
   * call in bind would still compile while wiring views to the wrong fields.
   */
  private ReportFutureBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AssetsSVGAImageView asiUser,
                              @NonNull RConstraintLayout clsShare, @NonNull ImageView ivBack,
                              @NonNull ImageView ivDoor, @NonNull ImageView ivTitleLeft,
                              @NonNull ImageView ivTitleRight, @NonNull RecyclerView rvShare,
                              @NonNull TextView tvDesc, @NonNull TextView tvShare,
                              @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.asiUser = asiUser;
    this.clsShare = clsShare;
    this.ivBack = ivBack;
    this.ivDoor = ivDoor;
    this.ivTitleLeft = ivTitleLeft;
    this.ivTitleRight = ivTitleRight;
    this.rvShare = rvShare;
    this.tvDesc = tvDesc;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  /**
   * No parent is given, so the root's layout params are left to whoever adds it later.
   */
  @NonNull
  public static ReportFutureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the inflater uses parent
    // only for layout params and the explicit addView below does the attaching; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_report_future, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportFutureBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each id is written before its search so the error path reports the failing one; with both
    // iv_back and tv_desc absent, the search stops at iv_back.
    missingId: {
      id = R.id.asi_user;
      AssetsSVGAImageView asiUser = ViewBindings.findChildViewById(rootView, id);
      if (asiUser == null) {
        break missingId;
      }

      id = R.id.cls_share;
      RConstraintLayout clsShare = ViewBindings.findChildViewById(rootView, id);
      if (clsShare == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_door;
      ImageView ivDoor = ViewBindings.findChildViewById(rootView, id);
      if (ivDoor == null) {
        break missingId;
      }

      id = R.id.iv_title_left;
      ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup and then throws
      // ClassCastException at this cast.
      return new ReportFutureBinding((ConstraintLayout) rootView, asiUser, clsShare, ivBack,
          ivDoor, ivTitleLeft, ivTitleRight, rvShare, tvDesc, tvShare, tvTitle);
    }
    // Converts the numeric id into its package:type/entry name, so the message reads as a layout
    // id, for example one ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
