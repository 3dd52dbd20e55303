/*
 * Gives typed access to a conversation list row from the mdr_chat_item_cvs layout: avatar, VIP
 * mark, name, message, time, unread badge, a menu button and an inner ConstraintLayout. The row's
 * root is a SwipeMenuLayout, and the binding exposes it twice, as the root and as swipeMenu. bind
 * looks up eight children in a fixed order. The swipeMenu entry is taken from the root rather than
 * searched for, so only those eight lookups can fail. Either inflate overload funnels into bind,
 * so each path fails the same way.
 */
package com.quanetia.moodtalker.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.quanetia.xindao.feature.views.widgets.SwipeMenuLayout;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MdrChatItemCvsBinding implements ViewBinding {

    /**
     * Typed as SwipeMenuLayout, so getRoot() returns the swipe container directly. bind's cast
     * makes a layout with another root type fail with ClassCastException.
     */
    @NonNull
    private final SwipeMenuLayout rootView;

    @NonNull
    public final AppCompatTextView btnMenu;

    @NonNull
    public final CircleImageView civAvatar;

    @NonNull
    public final ConstraintLayout clsBack;

    @NonNull
    public final ImageView ivVipMark;

    @NonNull
    public final SwipeMenuLayout swipeMenu;

    @NonNull
    public final AppCompatTextView tvMsg;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final RTextView tvUnread;

    private MdrChatItemCvsBinding(@NonNull SwipeMenuLayout rootView,
            @NonNull AppCompatTextView btnMenu, @NonNull CircleImageView civAvatar,
            @NonNull ConstraintLayout clsBack, @NonNull ImageView ivVipMark,
            @NonNull SwipeMenuLayout swipeMenu, @NonNull AppCompatTextView tvMsg,
            @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTime,
            @NonNull RTextView tvUnread) {
        this.rootView = rootView;
        this.btnMenu = btnMenu;
        this.civAvatar = civAvatar;
        this.clsBack = clsBack;
        this.ivVipMark = ivVipMark;
        this.swipeMenu = swipeMenu;
        this.tvMsg = tvMsg;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvUnread = tvUnread;
    }

    @Override
    @NonNull
    public SwipeMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrChatItemCvsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row is detached and has no layout params from a list
        // container until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrChatItemCvsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater size the row's layout params for that container while
        // still not attaching it. The optional addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.mdr_chat_item_cvs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrChatItemCvsBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup jumps past the constructor to the error path. Because id is set just
        // before each lookup, it always names the view that was not found.
        missingId: {
            id = R.id.btn_menu;
            AppCompatTextView btnMenu = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnMenu == null) {
                break missingId;
            }

            id = R.id.civ_avatar;
            CircleImageView civAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (civAvatar == null) {
                break missingId;
            }

            id = R.id.cls_back;
            ConstraintLayout clsBack = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clsBack == null) {
                break missingId;
            }

            id = R.id.iv_vip_mark;
            ImageView ivVipMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipMark == null) {
                break missingId;
            }

            // The root view itself serves as the swipe menu.
            SwipeMenuLayout swipeMenu = (SwipeMenuLayout) rootView;

            // id still holds iv_vip_mark's ID here. The swipeMenu step sets no ID and does no
            // lookup, so it can never be the cause of the missing-view error.
            id = R.id.tv_msg;
            AppCompatTextView tvMsg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_unread;
            RTextView tvUnread = (RTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUnread == null) {
                break missingId;
            }

            // rootView is passed for both rootView and swipeMenu, so getRoot() and swipeMenu are
            // one and the same view object.
            return new MdrChatItemCvsBinding((SwipeMenuLayout) rootView, btnMenu, civAvatar,
                    clsBack, ivVipMark, swipeMenu, tvMsg, tvName, tvTime, tvUnread);
        }
        // Builds the message from the failing ID's resource name, such as one ending in tv_unread
        // when only the badge is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
