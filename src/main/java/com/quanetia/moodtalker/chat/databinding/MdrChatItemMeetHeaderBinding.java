/*
 * Gives typed access to the single required view of the mdr_chat_item_meet_header layout: a tips
 * text inside a FrameLayout root. The inflate overloads and bind share one path, so a layout
 * lacking tv_msg_tips fails with a NullPointerException naming that ID.
 */
package com.quanetia.moodtalker.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.ruffian.library.widget.RTextView;

public final class MdrChatItemMeetHeaderBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RTextView tvMsgTips;

    private MdrChatItemMeetHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull RTextView tvMsgTips) {
        this.rootView = rootView;
        this.tvMsgTips = tvMsgTips;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrChatItemMeetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root without parent-derived layout params; adding it to a container
        // is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrChatItemMeetHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_chat_item_meet_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrChatItemMeetHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With only one required view, id is set once, so the error path can only ever report
            // tv_msg_tips.
            id = R.id.tv_msg_tips;
            RTextView tvMsgTips = (RTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsgTips == null) {
                break missingId;
            }

            // Casting the root to FrameLayout throws ClassCastException if the header layout uses
            // another root type.
            return new MdrChatItemMeetHeaderBinding((FrameLayout) rootView, tvMsgTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
