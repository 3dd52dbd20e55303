/*
 * Binds the mdr_chat_frag_menu layout: inflate loads it and passes the root to bind. bind finds
 * three ImageView views and an RFrameLayout by ID and stores them with the ConstraintLayout root,
 * which getRoot returns.
 */
package com.quanetia.moodtalker.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.ruffian.library.widget.RFrameLayout;

public final class MdrChatFragMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final RFrameLayout btnMusic;

    @NonNull
    public final ImageView btnSetting;

    @NonNull
    public final ImageView ivMusic;

    private MdrChatFragMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull RFrameLayout btnMusic, @NonNull ImageView btnSetting, @NonNull ImageView ivMusic) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnMusic = btnMusic;
        this.btnSetting = btnSetting;
        this.ivMusic = ivMusic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrChatFragMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrChatFragMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The unattached inflate returns the layout root that bind requires; the manual addView
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.mdr_chat_frag_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrChatFragMenuBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that a break leaves it on the absent view. Example: a
        // layout with btn_back and btn_music but no btn_setting fails with id = R.id.btn_setting,
        // and iv_music is never looked up.
        int id;
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_music;
            RFrameLayout btnMusic = ViewBindings.findChildViewById(rootView, id);
            if (btnMusic == null) {
                break missingId;
            }

            id = R.id.btn_setting;
            ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnSetting == null) {
                break missingId;
            }

            id = R.id.iv_music;
            ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivMusic == null) {
                break missingId;
            }

            // Every view is present here; the cast expects a ConstraintLayout root and throws
            // ClassCastException for any other type.
            return new MdrChatFragMenuBinding((ConstraintLayout) rootView, btnBack, btnMusic, btnSetting, ivMusic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
