/*
 * Gives typed access to a chat message row from the mdr_chat_item_msg layout: message text, time,
 * reply text, a content container, a sending progress bar and a status image. Each inflate
 * overload inflates the layout and passes the root to bind, which resolves six children in a fixed
 * order. All six must be present whether or not a given message uses them, so the layout has to
 * declare every one. Both inflate overloads end in bind, so each path behaves the same way.
 */
package com.quanetia.moodtalker.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.ruffian.library.widget.RTextView;

public final class MdrChatItemMsgBinding implements ViewBinding {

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

    private MdrChatItemMsgBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivMsgStatus, @NonNull LinearLayout llContent,
            @NonNull RTextView msgReply, @NonNull RTextView msgTime,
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
    public static MdrChatItemMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached row with no layout params from a parent, for callers that attach it
        // themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrChatItemMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the layout params here; the root is attached by the explicit addView
        // below when requested.
        View root = inflater.inflate(R.layout.mdr_chat_item_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrChatItemMsgBinding bind(@NonNull View rootView) {
        int id;
        // The order is iv_msg_status, ll_content, msg_reply, msg_time, pb_msg_sending,
        // tv_msg_text. For example, if both msg_time and tv_msg_text are absent, the break at
        // msg_time leaves id on msg_time and only that name is reported.
        missingId: {
            id = R.id.iv_msg_status;
            ImageView ivMsgStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMsgStatus == null) {
                break missingId;
            }

            id = R.id.ll_content;
            // ll_content is cast to LinearLayout here, while MdrChatItemMsgGiftBinding casts the
            // same ID to RLinearLayout. Each layout must declare the type its own binding expects,
            // or the cast throws ClassCastException.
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

            // Reached only when all six lookups succeed. The root must be a ConstraintLayout, or
            // this cast throws ClassCastException.
            return new MdrChatItemMsgBinding((ConstraintLayout) rootView, ivMsgStatus, llContent,
                    msgReply, msgTime, pbMsgSending, tvMsgText);
        }
        // Names the first missing view by its resource name instead of its integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
