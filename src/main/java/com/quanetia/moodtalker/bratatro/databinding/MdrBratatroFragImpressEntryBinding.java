/*
 * Holds direct references to the views of layout mdr_bratatro_frag_impress_entry, so callers reach
 * each one through a field instead of looking it up again. Both inflate overloads build the view
 * tree and pass it to bind. Callers that already have a tree call bind directly. bind resolves
 * each required child by ID and builds an instance only when every child is found. The root also
 * serves as clsImpress, so the layout's root must be a ConstraintLayout, and any missing child
 * stops binding with an exception that names its ID.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MdrBratatroFragImpressEntryBinding implements ViewBinding {
    /**
     * Same object as clsImpress, returned by getRoot as the view to place on screen.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView civAvatar1;

    @NonNull
    public final CircleImageView civAvatar2;

    @NonNull
    public final CircleImageView civAvatar3;

    @NonNull
    public final ConstraintLayout clsImpress;

    @NonNull
    public final ImageView ivMark;

    @NonNull
    public final RTextView tvUnread;

    @NonNull
    public final RView vImpress;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found.
     */
    private MdrBratatroFragImpressEntryBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView civAvatar1, @NonNull CircleImageView civAvatar2,
            @NonNull CircleImageView civAvatar3, @NonNull ConstraintLayout clsImpress,
            @NonNull ImageView ivMark, @NonNull RTextView tvUnread, @NonNull RView vImpress) {
        this.rootView = rootView;
        this.civAvatar1 = civAvatar1;
        this.civAvatar2 = civAvatar2;
        this.civAvatar3 = civAvatar3;
        this.clsImpress = clsImpress;
        this.ivMark = ivMark;
        this.tvUnread = tvUnread;
        this.vImpress = vImpress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragImpressEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is left
        // detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragImpressEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attaching is requested, so parent still supplies
        // layout params but only the addView below attaches. A true attachToParent with a null
        // parent fails at that addView.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_impress_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run on the fresh tree, so a layout missing a required ID fails here rather than
        // later at first use.
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragImpressEntryBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its ID in id before searching, so breaking out of this labelled
        // block leaves id naming the first view not found, in the order listed.
        missingId: {
            id = R.id.civ_avatar1;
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

            // No lookup is done here: clsImpress is rootView itself, cast, so a root of any other
            // type throws ClassCastException before the remaining lookups run.
            ConstraintLayout clsImpress = (ConstraintLayout) rootView;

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

            id = R.id.v_impress;
            RView vImpress = ViewBindings.findChildViewById(rootView, id);
            if (vImpress == null) {
                break missingId;
            }

            return new MdrBratatroFragImpressEntryBinding((ConstraintLayout) rootView, civAvatar1,
                    civAvatar2, civAvatar3, clsImpress, ivMark, tvUnread, vImpress);
        }
        // Example: if iv_mark is absent, the three avatar lookups pass, id holds R.id.iv_mark at
        // the break, and the message ends with that resource name in the form package:id/iv_mark.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
