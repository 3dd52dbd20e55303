/*
 * Binds the plain message item layout, whose views are the status icon, the sending progress bar,
 * the reply and time labels, the content row and the message text. inflate builds the view tree
 * from the layout resource and hands its root to bind, which resolves every child by ID before
 * building the object, so a binding exists only when all six views were found. Callers use the
 * public fields directly, and getRoot returns the ConstraintLayout at the head of the layout.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.chat.R;
import com.ruffian.library.widget.RTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MsgItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMsgStatus;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RTextView msgReply;

  @NonNull
  public final RTextView msgTime;

  @NonNull
  public final ProgressBar pbMsgSending;

  @NonNull
  public final RTextView tvMsgText;

  private MsgItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMsgStatus,
      @NonNull LinearLayout llContent, @NonNull RTextView msgReply, @NonNull RTextView msgTime,
      @NonNull ProgressBar pbMsgSending, @NonNull RTextView tvMsgText) {
    this.rootView = rootView;
    this.ivMsgStatus = ivMsgStatus;
    this.llContent = llContent;
    this.msgReply = msgReply;
    this.msgTime = msgTime;
    this.pbMsgSending = pbMsgSending;
    this.tvMsgText = tvMsgText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is attached by addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_chat_item_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id always holds the ID of the current lookup. For example,
    // if msg_reply is absent, the block is left with id set to R.id.msg_reply, and the exception
    // names that resource instead of the ones found earlier.
    missingId: {
      id = R.id.iv_msg_status;
      ImageView ivMsgStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMsgStatus == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.msg_reply;
      RTextView msgReply = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (msgReply == null) {
        break missingId;
      }

      id = R.id.msg_time;
      RTextView msgTime = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (msgTime == null) {
        break missingId;
      }

      id = R.id.pb_msg_sending;
      ProgressBar pbMsgSending = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbMsgSending == null) {
        break missingId;
      }

      id = R.id.tv_msg_text;
      RTextView tvMsgText = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new MsgItemBinding((ConstraintLayout) rootView, ivMsgStatus, llContent, msgReply, msgTime,
          pbMsgSending, tvMsgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
