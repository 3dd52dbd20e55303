/*
 * Binds the mdr_chat_item_msg_travel_meet layout: a ConstraintLayout root with an RImageView, two
 * ImageViews, an RTextView and a TextView. inflate builds the tree and hands it to bind; bind
 * checks five IDs in order, stops at the first missing one, then wraps the found views. Callers
 * receive only references and must fill in content and listeners themselves.
 */
package com.quanetia.moodtalker.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class MdrChatItemMsgTravelMeetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as RImageView from the third-party widget library; if the element with iv_back has
     * a different type, assigning the lookup result throws ClassCastException.
     */
    @NonNull
    public final RImageView ivBack;

    @NonNull
    public final ImageView ivOther;

    /**
     * ivSelf and ivOther are separate ImageViews found by iv_self and iv_other; this binding does
     * not decide which one is shown.
     */
    @NonNull
    public final ImageView ivSelf;

    /**
     * Field msgTime comes from the ID msg_time and is an RTextView, not a plain TextView.
     */
    @NonNull
    public final RTextView msgTime;

    @NonNull
    public final TextView tvTips;

    /**
     * Private; bind is the only caller and supplies views already checked for null.
     */
    private MdrChatItemMsgTravelMeetBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull RImageView ivBack,
                                          @NonNull ImageView ivOther,
                                          @NonNull ImageView ivSelf,
                                          @NonNull RTextView msgTime,
                                          @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivOther = ivOther;
        this.ivSelf = ivSelf;
        this.msgTime = msgTime;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrChatItemMsgTravelMeetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the result is detached and the root's layout_ attributes go
        // unused.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrChatItemMsgTravelMeetBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the addView below does, which
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.mdr_chat_item_msg_travel_meet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrChatItemMsgTravelMeetBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is iv_back, iv_other, iv_self, msg_time, tv_tips; with both iv_self and
        // tv_tips missing, the error names iv_self.
        id = R.id.iv_back;
        RImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_other;
        ImageView ivOther = ViewBindings.findChildViewById(rootView, id);
        if (ivOther == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_self;
        ImageView ivSelf = ViewBindings.findChildViewById(rootView, id);
        if (ivSelf == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.msg_time;
        RTextView msgTime = ViewBindings.findChildViewById(rootView, id);
        if (msgTime == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_tips;
        TextView tvTips = ViewBindings.findChildViewById(rootView, id);
        if (tvTips == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Casting the root requires a ConstraintLayout at the top of the layout.
        return new MdrChatItemMsgTravelMeetBinding((ConstraintLayout) rootView, ivBack, ivOther, ivSelf, msgTime, tvTips);
    }
}
