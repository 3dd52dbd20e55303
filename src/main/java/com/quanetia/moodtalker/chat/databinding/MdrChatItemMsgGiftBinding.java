/*
 * Gives typed access to a gift message row from the mdr_chat_item_msg_gift layout: a gift image
 * and a text view inside a content container, all under a FrameLayout root. Either inflate
 * overload runs bind, which checks the three children in order and throws on the first one
 * missing. The ll_content and tv_msg_text IDs are shared with MdrChatItemMsgBinding but are cast
 * to different types here.
 */
package com.quanetia.moodtalker.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.ruffian.library.widget.RLinearLayout;

public final class MdrChatItemMsgGiftBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivMsgGift;

    /**
     * The lookup casts this ID to RLinearLayout, so this layout must declare that type. A plain
     * LinearLayout under the same ID would throw ClassCastException in bind.
     */
    @NonNull
    public final RLinearLayout llContent;

    @NonNull
    public final AppCompatTextView tvMsgText;

    private MdrChatItemMsgGiftBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivMsgGift, @NonNull RLinearLayout llContent,
            @NonNull AppCompatTextView tvMsgText) {
        this.rootView = rootView;
        this.ivMsgGift = ivMsgGift;
        this.llContent = llContent;
        this.tvMsgText = tvMsgText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrChatItemMsgGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrChatItemMsgGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater; addView below attaches it when asked, and
        // that needs a non-null parent.
        View root = inflater.inflate(R.layout.mdr_chat_item_msg_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrChatItemMsgGiftBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null: iv_msg_gift, then ll_content, then tv_msg_text. That
        // first missing ID is the one the error reports.
        missingId: {
            id = R.id.iv_msg_gift;
            ImageView ivMsgGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMsgGift == null) {
                break missingId;
            }

            id = R.id.ll_content;
            RLinearLayout llContent = (RLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_msg_text;
            AppCompatTextView tvMsgText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsgText == null) {
                break missingId;
            }

            return new MdrChatItemMsgGiftBinding((FrameLayout) rootView, ivMsgGift, llContent,
                    tvMsgText);
        }
        // Turns the failing numeric ID into its resource name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
