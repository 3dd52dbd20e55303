/*
 * Binds a black-list row from mdr_bratatro_item_black_list, whose root is a SwipeMenuLayout
 * holding a delete button, a round avatar, a content frame and a nickname. Either inflate method
 * inflates detached, optionally attaches to parent, then calls bind. bind checks the four ids in
 * field order. It throws a NullPointerException naming the first one not found, and otherwise
 * returns the holder.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.widgets.SwipeMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each instance holds one inflated row and all five views it exposes, none of them null.
 */
public final class MdrBratatroItemBlackListBinding implements ViewBinding {
    @NonNull
    private final SwipeMenuLayout rootView;

    @NonNull
    public final TextView btnDel;

    @NonNull
    public final CircleImageView civAvatar;

    @NonNull
    public final FrameLayout flItemContent;

    @NonNull
    public final TextView tvNickname;

    private MdrBratatroItemBlackListBinding(@NonNull SwipeMenuLayout rootView,
            @NonNull TextView btnDel, @NonNull CircleImageView civAvatar,
            @NonNull FrameLayout flItemContent, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.btnDel = btnDel;
        this.civAvatar = civAvatar;
        this.flItemContent = flItemContent;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public SwipeMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroItemBlackListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is inflated without container layout parameters and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroItemBlackListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching manually keeps bind working on the SwipeMenuLayout itself, since an attaching
        // inflate would return parent. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.mdr_bratatro_item_black_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroItemBlackListBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is btn_del, civ_avatar, fl_item_content, tv_nickname; when btn_del and
        // tv_nickname are both absent, only btn_del is reported.
        missingId: {
            id = R.id.btn_del;
            TextView btnDel = ViewBindings.findChildViewById(rootView, id);
            if (btnDel == null) {
                break missingId;
            }

            id = R.id.civ_avatar;
            CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
            if (civAvatar == null) {
                break missingId;
            }

            id = R.id.fl_item_content;
            FrameLayout flItemContent = ViewBindings.findChildViewById(rootView, id);
            if (flItemContent == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // The cast to SwipeMenuLayout throws ClassCastException if the layout's root view is
            // of another type.
            return new MdrBratatroItemBlackListBinding((SwipeMenuLayout) rootView, btnDel, civAvatar, flItemContent, tvNickname);
        }
        // Converts the failing id into its full resource name for the exception message; an id
        // unknown to these resources would make this call throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
