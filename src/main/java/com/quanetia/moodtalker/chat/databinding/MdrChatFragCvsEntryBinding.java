/*
 * Collects the views of the mdr_chat_frag_cvs_entry layout into one object so callers can use
 * fields instead of repeated lookups. Both inflate overloads end in bind, which finds four avatar
 * images, a mark image and an unread text by ID and keeps them with the root.
 */
package com.quanetia.moodtalker.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MdrChatFragCvsEntryBinding implements ViewBinding {
    @NonNull
    private final RFrameLayout rootView;

    @NonNull
    public final CircleImageView civAvatar1;

    @NonNull
    public final CircleImageView civAvatar2;

    @NonNull
    public final CircleImageView civAvatar3;

    @NonNull
    public final CircleImageView civAvatar4;

    /**
     * Not found by ID: bind sets this to the same RFrameLayout as rootView, so both fields refer
     * to one view.
     */
    @NonNull
    public final RFrameLayout clsEntry;

    @NonNull
    public final ImageView ivMark;

    @NonNull
    public final RTextView tvUnread;

    private MdrChatFragCvsEntryBinding(@NonNull RFrameLayout rootView, @NonNull CircleImageView civAvatar1,
            @NonNull CircleImageView civAvatar2, @NonNull CircleImageView civAvatar3,
            @NonNull CircleImageView civAvatar4, @NonNull RFrameLayout clsEntry, @NonNull ImageView ivMark,
            @NonNull RTextView tvUnread) {
        this.rootView = rootView;
        this.civAvatar1 = civAvatar1;
        this.civAvatar2 = civAvatar2;
        this.civAvatar3 = civAvatar3;
        this.civAvatar4 = civAvatar4;
        this.clsEntry = clsEntry;
        this.ivMark = ivMark;
        this.tvUnread = tvUnread;
    }

    @Override
    @NonNull
    public RFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrChatFragCvsEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrChatFragCvsEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, which bind needs. Passing
        // parent still gives it layout params suited to that parent. When attachToParent is true,
        // parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.mdr_chat_frag_cvs_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrChatFragCvsEntryBinding bind(@NonNull View rootView) {
        // id keeps the last ID tried, so after a break it names the absent view. Example: if
        // civ_avatar1 and civ_avatar2 are found but civ_avatar3 is not, the block exits with id =
        // R.id.civ_avatar3.
        int id;
        missingId: {
            id = R.id.civ_avatar1;
            // findChildViewById searches the root's children and their descendants, never the root
            // itself, and returns null on no match.
            CircleImageView civAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (civAvatar1 == null) {
                break missingId;
            }

            id = R.id.civ_avatar2;
            CircleImageView civAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (civAvatar2 == null) {
                break missingId;
            }

            id = R.id.civ_avatar3;
            CircleImageView civAvatar3 = ViewBindings.findChildViewById(rootView, id);
            if (civAvatar3 == null) {
                break missingId;
            }

            id = R.id.civ_avatar4;
            CircleImageView civAvatar4 = ViewBindings.findChildViewById(rootView, id);
            if (civAvatar4 == null) {
                break missingId;
            }

            // The entry container is the root, so a cast is used instead of a lookup, which would
            // skip the root; a root of another type throws ClassCastException.
            RFrameLayout clsEntry = (RFrameLayout) rootView;

            id = R.id.iv_mark;
            ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
            if (ivMark == null) {
                break missingId;
            }

            id = R.id.tv_unread;
            RTextView tvUnread = ViewBindings.findChildViewById(rootView, id);
            if (tvUnread == null) {
                break missingId;
            }

            return new MdrChatFragCvsEntryBinding((RFrameLayout) rootView, civAvatar1, civAvatar2, civAvatar3,
                    civAvatar4, clsEntry, ivMark, tvUnread);
        }
        // getResourceName yields the full resource name, so the exception names the exact ID
        // missing from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
