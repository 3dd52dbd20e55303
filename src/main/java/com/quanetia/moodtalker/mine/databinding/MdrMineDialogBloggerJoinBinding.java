/*
 * Binds the blogger-join dialog layout to typed references for its five child views and its
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which checks each id in
 * turn and throws on the first one missing, so a returned instance has no null field.
 */
package com.quanetia.moodtalker.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.mine.R;
import com.quanetia.widgets.text.ThinBoldTextView;
import com.ruffian.library.widget.RView;

public final class MdrMineDialogBloggerJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnJoin;

  @NonNull
  public final ImageView ivImage;

  /**
   * tvDesc is read as AppCompatTextView and tvTitle as ThinBoldTextView; if the layout element has
   * another class, the assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final ThinBoldTextView tvTitle;

  @NonNull
  public final RView vBack;

  private MdrMineDialogBloggerJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnJoin, @NonNull ImageView ivImage, @NonNull AppCompatTextView tvDesc,
      @NonNull ThinBoldTextView tvTitle, @NonNull RView vBack) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.ivImage = ivImage;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMineDialogBloggerJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMineDialogBloggerJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root, not the parent; addView then
    // attaches it when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_mine_dialog_blogger_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMineDialogBloggerJoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order btn_join, iv_image, tv_desc, tv_title, v_back; a break carries the
    // current id out, so the exception names the first of these absent from the tree.
    missingId: {
      id = R.id.btn_join;
      ImageView btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ThinBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      // Requires the top view to be a ConstraintLayout, or this cast throws ClassCastException.
      return new MdrMineDialogBloggerJoinBinding((ConstraintLayout) rootView, btnJoin, ivImage,
          tvDesc, tvTitle, vBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
