/*
 * Binds the reply action sheet layout: a content tip block with user and text lines inside an
 * RLinearLayout plus a tips text, three BottomLinedTextView actions for reply, report and delete,
 * and a cancel text. The inflate overloads funnel into bind, which resolves eight children in
 * sequence and constructs the holder only when all are present. The root is exposed only through
 * getRoot.
 */
package app.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.widgets.text.BottomLinedTextView;
import com.quanetia.xindao.video.R;
import com.ruffian.library.widget.RLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReplyOperateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fetched in bind as a TextView, so a layout view of another type at iv_tips fails with
   * ClassCastException on assignment.
   */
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

  private ReplyOperateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivTips, @NonNull RLinearLayout llContentTips,
      @NonNull TextView tvCancel, @NonNull TextView tvContentText,
      @NonNull TextView tvContentUser, @NonNull BottomLinedTextView tvDelete,
      @NonNull BottomLinedTextView tvReply, @NonNull BottomLinedTextView tvReport) {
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
  public static ReplyOperateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyOperateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new layout root, which bind needs;
    // attaching is done by addView afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_video_dialog_reply_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyOperateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each check assigns id first, so breaking out leaves the id of the first absent view, checked
    // from iv_tips through tv_report.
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

      // The three actions are fetched as BottomLinedTextView; a plain TextView at these ids would
      // fail the implicit cast on assignment.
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

      // The root cast happens last here, after every child is found, so a wrong root type surfaces
      // only when the children all exist.
      return new ReplyOperateDialogBinding((ConstraintLayout) rootView, ivTips, llContentTips,
          tvCancel, tvContentText, tvContentUser, tvDelete, tvReply, tvReport);
    }
    // Reached only through break; the NullPointerException message carries the resource name of
    // that missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
