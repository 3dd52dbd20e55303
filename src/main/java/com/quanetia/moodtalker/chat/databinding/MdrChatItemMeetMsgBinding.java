/*
 * Gives typed access to the one text view of the mdr_chat_item_meet_msg layout, held under a
 * FrameLayout root. Both inflate overloads end in bind, which either finds tv_msg_text and returns
 * the binding or throws a NullPointerException naming that ID.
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

public final class MdrChatItemMeetMsgBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RTextView tvMsgText;

    private MdrChatItemMeetMsgBinding(@NonNull FrameLayout rootView, @NonNull RTextView tvMsgText) {
        this.rootView = rootView;
        this.tvMsgText = tvMsgText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrChatItemMeetMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrChatItemMeetMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater call and done by addView, so parent only shapes
        // layout params unless attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_chat_item_meet_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrChatItemMeetMsgBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup, so there is no order to track; any failure reports
            // tv_msg_text.
            id = R.id.tv_msg_text;
            RTextView tvMsgText = (RTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsgText == null) {
                break missingId;
            }

            // Requires a FrameLayout root; another root type fails here with ClassCastException
            // after the lookup has succeeded.
            return new MdrChatItemMeetMsgBinding((FrameLayout) rootView, tvMsgText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
