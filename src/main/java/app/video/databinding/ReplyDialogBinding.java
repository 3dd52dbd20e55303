/*
 * Binds the reply dialog layout to typed view references: a header showing the replied-to user's
 * avatar, name, VIP badge and content inside a scroll view, and an input area with the edit text,
 * send icon and label, send container and a tip text. Both inflate overloads inflate the layout
 * and hand the root to bind, which casts it and then resolves eleven required children one by one.
 * A holder is only created with every child present; otherwise bind throws naming the first
 * missing id. The root field and getRoot refer to the same object.
 */
package app.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.xindao.video.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReplyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView, filled from the same cast in bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final REditText etText;

  @NonNull
  public final RConstraintLayout input;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final CircleImageView replyAvatar;

  @NonNull
  public final RTextView replyContent;

  @NonNull
  public final ScrollView replyContentLayout;

  @NonNull
  public final TextView replyName;

  @NonNull
  public final ImageView replyVip;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTip;

  /**
   * Private so instances come only from bind, which passes only views it has found, none of them
   * null.
   */
  private ReplyDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull REditText etText, @NonNull RConstraintLayout input, @NonNull ImageView ivSend,
      @NonNull LinearLayout llSend, @NonNull CircleImageView replyAvatar,
      @NonNull RTextView replyContent, @NonNull ScrollView replyContentLayout,
      @NonNull TextView replyName, @NonNull ImageView replyVip, @NonNull TextView tvSend,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.root = root;
    this.etText = etText;
    this.input = input;
    this.ivSend = ivSend;
    this.llSend = llSend;
    this.replyAvatar = replyAvatar;
    this.replyContent = replyContent;
    this.replyContentLayout = replyContentLayout;
    this.replyName = replyName;
    this.replyVip = replyVip;
    this.tvSend = tvSend;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself rather than the parent,
    // which is what bind needs; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.mdr_video_dialog_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails with ClassCastException before any
      // child is looked up.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // id is updated before each lookup so it names the view being searched when break jumps out;
      // this order fixes which id is reported when several are absent, e.g. missing both
      // reply_name and tv_tip reports reply_name.
      id = R.id.et_text;
      REditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.input;
      RConstraintLayout input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ll_send;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.reply_avatar;
      CircleImageView replyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (replyAvatar == null) {
        break missingId;
      }

      id = R.id.reply_content;
      RTextView replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.reply_content_layout;
      ScrollView replyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyContentLayout == null) {
        break missingId;
      }

      id = R.id.reply_name;
      TextView replyName = ViewBindings.findChildViewById(rootView, id);
      if (replyName == null) {
        break missingId;
      }

      id = R.id.reply_vip;
      ImageView replyVip = ViewBindings.findChildViewById(rootView, id);
      if (replyVip == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ReplyDialogBinding((ConstraintLayout) rootView, root, etText, input, ivSend,
          llSend, replyAvatar, replyContent, replyContentLayout, replyName, replyVip, tvSend,
          tvTip);
    }
    // Runs only after a break; getResourceName converts the stored integer id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
