/*
 * Binds the mdr_chat_frag_imagery layout: inflate loads it and hands the root to bind. bind looks
 * up two AssetsSVGAImageView views, a plain View, a FrameLayout and an RTextView by ID, then
 * stores them with the ConstraintLayout root. Callers use these fields and getRoot rather than
 * searching the hierarchy again.
 */
package com.quanetia.moodtalker.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RTextView;

public final class MdrChatFragImageryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiCover;

    @NonNull
    public final AssetsSVGAImageView asiUser;

    /**
     * Typed as a bare View, so only View methods such as click listeners are available without a
     * cast.
     */
    @NonNull
    public final View clickMen;

    @NonNull
    public final FrameLayout flUser;

    @NonNull
    public final RTextView tvNickname;

    private MdrChatFragImageryBinding(@NonNull ConstraintLayout rootView, @NonNull AssetsSVGAImageView asiCover,
            @NonNull AssetsSVGAImageView asiUser, @NonNull View clickMen, @NonNull FrameLayout flUser,
            @NonNull RTextView tvNickname) {
        this.rootView = rootView;
        this.asiCover = asiCover;
        this.asiUser = asiUser;
        this.clickMen = clickMen;
        this.flUser = flUser;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrChatFragImageryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrChatFragImageryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached returns the layout root that bind needs, while parent still shapes
        // its layout params. attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.mdr_chat_frag_imagery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrChatFragImageryBinding bind(@NonNull View rootView) {
        // Lookups go in order asi_cover, asi_user, click_men, fl_user, tv_nickname; the first null
        // breaks out with id set to that view's ID. Example: a layout lacking only fl_user fails
        // after three lookups succeed, and the message names fl_user.
        int id;
        missingId: {
            id = R.id.asi_cover;
            AssetsSVGAImageView asiCover = ViewBindings.findChildViewById(rootView, id);
            if (asiCover == null) {
                break missingId;
            }

            id = R.id.asi_user;
            AssetsSVGAImageView asiUser = ViewBindings.findChildViewById(rootView, id);
            if (asiUser == null) {
                break missingId;
            }

            id = R.id.click_men;
            View clickMen = ViewBindings.findChildViewById(rootView, id);
            if (clickMen == null) {
                break missingId;
            }

            id = R.id.fl_user;
            FrameLayout flUser = ViewBindings.findChildViewById(rootView, id);
            if (flUser == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            RTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a different root type throws
            // ClassCastException instead of the missing-view error.
            return new MdrChatFragImageryBinding((ConstraintLayout) rootView, asiCover, asiUser, clickMen, flUser,
                    tvNickname);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
