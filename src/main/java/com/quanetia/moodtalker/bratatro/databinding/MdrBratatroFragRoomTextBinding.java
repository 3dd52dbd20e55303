/*
 * Binds layout mdr_bratatro_frag_room_text, exposing a FrameLayout, an ImageView and two custom
 * views: VisibleTouchScrollView and MultiFadeTextView. The inflate overloads inflate the layout
 * detached, optionally add it to the parent, and delegate to bind. bind resolves the four ids in
 * order and either builds the binding around a ConstraintLayout root or throws with the name of
 * the first id not found.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.MultiFadeTextView;
import com.quanetia.xindao.feature.views.VisibleTouchScrollView;

/**
 * Binds layout mdr_bratatro_frag_room_text. All four views below are required.
 */
public final class MdrBratatroFragRoomTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final VisibleTouchScrollView sclContent;

    @NonNull
    public final MultiFadeTextView tvContent;

    /**
     * Private; bind is the only caller and passes only views already found.
     */
    private MdrBratatroFragRoomTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flContent, @NonNull ImageView ivAvatar,
            @NonNull VisibleTouchScrollView sclContent, @NonNull MultiFadeTextView tvContent) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.ivAvatar = ivAvatar;
        this.sclContent = sclContent;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragRoomTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the root's layout attributes unapplied until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragRoomTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout's own root for bind; the later addView attaches it
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_room_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragRoomTextBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is set before each lookup, so a break leaves the failing id in place. For
            // example, with iv_avatar missing the exception names iv_avatar, and scl_content and
            // tv_content are not checked.
            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.scl_content;
            // The layout must declare scl_content as VisibleTouchScrollView or a subclass. A plain
            // ScrollView at this id would fail this assignment with ClassCastException, not the
            // missing-view exception.
            VisibleTouchScrollView sclContent = ViewBindings.findChildViewById(rootView, id);
            if (sclContent == null) {
                break missingId;
            }

            id = R.id.tv_content;
            MultiFadeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Reached after all four lookups succeed. A root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new MdrBratatroFragRoomTextBinding((ConstraintLayout) rootView, flContent,
                    ivAvatar, sclContent, tvContent);
        }
        // Converts the integer id into a readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
