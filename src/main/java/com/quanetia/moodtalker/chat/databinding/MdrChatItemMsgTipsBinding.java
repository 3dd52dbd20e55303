/*
 * Binds the mdr_chat_item_msg_tips layout, a FrameLayout root holding an RLinearLayout container
 * and an AppCompatTextView for the message text. inflate creates the tree and passes it to bind,
 * which looks both children up by ID and fails fast with a NullPointerException naming the first
 * absent one.
 */
package com.quanetia.moodtalker.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.ruffian.library.widget.RLinearLayout;

public final class MdrChatItemMsgTipsBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as RLinearLayout from the third-party widget library; findChildViewById's generic
     * result is assigned without a check, so a different XML element type throws
     * ClassCastException in bind.
     */
    @NonNull
    public final RLinearLayout llContent;

    @NonNull
    public final AppCompatTextView tvMsgText;

    private MdrChatItemMsgTipsBinding(@NonNull FrameLayout rootView,
                                    @NonNull RLinearLayout llContent,
                                    @NonNull AppCompatTextView tvMsgText) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.tvMsgText = tvMsgText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrChatItemMsgTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrChatItemMsgTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the addView below decides attachment; a true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.mdr_chat_item_msg_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrChatItemMsgTipsBinding bind(@NonNull View rootView) {
        int id;
        // The ll_content ID must exist below the root or bind throws here, before tv_msg_text is
        // checked.
        id = R.id.ll_content;
        RLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
        if (llContent == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_msg_text;
        AppCompatTextView tvMsgText = ViewBindings.findChildViewById(rootView, id);
        if (tvMsgText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Casts the root, so the layout's top element must be a FrameLayout.
        return new MdrChatItemMsgTipsBinding((FrameLayout) rootView, llContent, tvMsgText);
    }
}
