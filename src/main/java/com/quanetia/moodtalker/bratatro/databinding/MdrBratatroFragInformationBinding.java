/*
 * Binds the three children of layout mdr_bratatro_frag_information, a card ConstraintLayout, a
 * line image and a ThinBoldTextView title, under a FrameLayout root. Either inflate overload
 * builds the tree and calls bind, which looks the children up by ID and builds an instance only if
 * all three exist.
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
import com.quanetia.widgets.text.ThinBoldTextView;

public final class MdrBratatroFragInformationBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot. The three public fields are its descendants.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clsCard;

    @NonNull
    public final ImageView ivLine;

    @NonNull
    public final ThinBoldTextView tvTitle;

    private MdrBratatroFragInformationBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clsCard, @NonNull ImageView ivLine,
            @NonNull ThinBoldTextView tvTitle) {
        this.rootView = rootView;
        this.clsCard = clsCard;
        this.ivLine = ivLine;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the tree is detached and its root's layout params from XML are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the tree. When attachToParent is true, the addView below
        // does, and a null parent then fails there.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragInformationBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it names the missing child that the
        // code below the block reports.
        missingId: {
            id = R.id.cls_card;
            ConstraintLayout clsCard = ViewBindings.findChildViewById(rootView, id);
            if (clsCard == null) {
                break missingId;
            }

            id = R.id.iv_line;
            ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
            if (ivLine == null) {
                break missingId;
            }

            id = R.id.tv_title;
            ThinBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The FrameLayout cast runs only once all three children are found, so a wrong root
            // type throws ClassCastException only for a complete tree.
            return new MdrBratatroFragInformationBinding((FrameLayout) rootView, clsCard, ivLine,
                    tvTitle);
        }
        // Example: if iv_line is missing, cls_card is found, id is R.id.iv_line at the break, and
        // the message ends with package:id/iv_line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
