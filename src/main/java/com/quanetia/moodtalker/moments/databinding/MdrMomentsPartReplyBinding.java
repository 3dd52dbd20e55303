/*
 * Binds six views of the mdr_moments_part_reply layout, which is inflated straight into a
 * caller-supplied parent rather than as a standalone tree. inflate adds the layout's views to
 * parent and then binds parent itself, so getRoot returns that container. bind checks each child
 * by ID and throws on the first one missing.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.widgets.text.TextImageSizeView;

public final class MdrMomentsPartReplyBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clsWaiting;

  @NonNull
  public final PagAnimationView pavRoad;

  @NonNull
  public final TextImageSizeView tvMore;

  @NonNull
  public final AppCompatTextView tvReply1;

  @NonNull
  public final AppCompatTextView tvReply2;

  @NonNull
  public final AppCompatTextView tvReply3;

  private MdrMomentsPartReplyBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clsWaiting, @NonNull PagAnimationView pavRoad,
      @NonNull TextImageSizeView tvMore, @NonNull AppCompatTextView tvReply1,
      @NonNull AppCompatTextView tvReply2, @NonNull AppCompatTextView tvReply3) {
    this.rootView = rootView;
    this.clsWaiting = clsWaiting;
    this.pavRoad = pavRoad;
    this.tvMore = tvMore;
    this.tvReply1 = tvReply1;
    this.tvReply2 = tvReply2;
    this.tvReply3 = tvReply3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsPartReplyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with a named
    // exception before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the result to parent, so the layout's views end up among
    // parent's children.
    inflater.inflate(R.layout.mdr_moments_part_reply, parent);
    // Binds parent, so the lookups search the container that now holds the inflated views. There
    // is no only-inflate path in this class.
    return bind(parent);
  }

  @NonNull
  public static MdrMomentsPartReplyBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the exception below names the first absent view.
    int id;
    missingId: {
      id = R.id.cls_waiting;
      ConstraintLayout clsWaiting = ViewBindings.findChildViewById(rootView, id);
      if (clsWaiting == null) {
        break missingId;
      }

      id = R.id.pav_road;
      PagAnimationView pavRoad = ViewBindings.findChildViewById(rootView, id);
      if (pavRoad == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextImageSizeView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_reply1;
      AppCompatTextView tvReply1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReply1 == null) {
        break missingId;
      }

      id = R.id.tv_reply2;
      AppCompatTextView tvReply2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReply2 == null) {
        break missingId;
      }

      id = R.id.tv_reply3;
      AppCompatTextView tvReply3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReply3 == null) {
        break missingId;
      }

      // Built only when all six lookups succeed. No cast is needed, since rootView is kept as
      // View.
      return new MdrMomentsPartReplyBinding(rootView, clsWaiting, pavRoad, tvMore, tvReply1,
          tvReply2, tvReply3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
