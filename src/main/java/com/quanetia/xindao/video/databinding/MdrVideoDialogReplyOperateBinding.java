/*
 * Binds the reply operation dialog layout to typed fields: a tips text, an RLinearLayout for
 * content tips, content user and content text views, a cancel text, and delete, reply and report
 * entries of type BottomLinedTextView. inflate creates the tree and passes its root to bind. bind
 * resolves the eight children by id and stops at the first missing one with a NullPointerException
 * naming it, so every field of a returned instance is non-null.
 */
package com.quanetia.xindao.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.text.BottomLinedTextView;
import com.quanetia.xindao.video.R;
import com.ruffian.library.widget.RLinearLayout;

public final class MdrVideoDialogReplyOperateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivTips;

  @NonNull
  public final RLinearLayout llContentTips;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContentText;

  @NonNull
  public final TextView tvContentUser;

  @NonNull
  public final BottomLinedTextView tvDelete;

  @NonNull
  public final BottomLinedTextView tvReply;

  @NonNull
  public final BottomLinedTextView tvReport;

  /**
   * Private, reachable only from bind once all eight views are found.
   */
  private MdrVideoDialogReplyOperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivTips, @NonNull RLinearLayout llContentTips, @NonNull TextView tvCancel,
      @NonNull TextView tvContentText, @NonNull TextView tvContentUser,
      @NonNull BottomLinedTextView tvDelete, @NonNull BottomLinedTextView tvReply,
      @NonNull BottomLinedTextView tvReport) {
    this.rootView = rootView;
    this.ivTips = ivTips;
    this.llContentTips = llContentTips;
    this.tvCancel = tvCancel;
    this.tvContentText = tvContentText;
    this.tvContentUser = tvContentUser;
    this.tvDelete = tvDelete;
    this.tvReply = tvReply;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrVideoDialogReplyOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing attaches the root; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrVideoDialogReplyOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attaching makes inflate return the layout root itself, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.mdr_video_dialog_reply_operate, parent, false);
    // Attaching requires a non-null parent; null here raises a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrVideoDialogReplyOperateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out past the constructor. id is reset before each search, so it
    // names the view that was absent.
    missingId: {
      id = R.id.iv_tips;
      TextView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ll_content_tips;
      RLinearLayout llContentTips = ViewBindings.findChildViewById(rootView, id);
      if (llContentTips == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content_text;
      TextView tvContentText = ViewBindings.findChildViewById(rootView, id);
      if (tvContentText == null) {
        break missingId;
      }

      id = R.id.tv_content_user;
      TextView tvContentUser = ViewBindings.findChildViewById(rootView, id);
      if (tvContentUser == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      BottomLinedTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      BottomLinedTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_report;
      BottomLinedTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of another
      // type gets through them and then fails with ClassCastException.
      return new MdrVideoDialogReplyOperateBinding((ConstraintLayout) rootView, ivTips,
          llContentTips, tvCancel, tvContentText, tvContentUser, tvDelete, tvReply, tvReport);
    }
    // With tv_delete and tv_report both absent, the first five lookups pass, the block exits at
    // tv_delete, and only tv_delete appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
