/*
 * Gives typed access to the three child views of the guide-photo dialog layout: a fragment
 * container, a close image and a rounded dialog frame. Either inflate overload builds the view
 * tree and passes its root to bind. Bind looks up the children in a fixed order and creates the
 * holder only once all three are found.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.widgets.CommonRoundLayout;

/**
 * Typed handles to the views of layout mdr_bratatro_dialog_guide_photo. Every public field is
 * non-null once bind returns, because bind throws instead of leaving a field unset.
 */
public final class MdrBratatroDialogGuidePhotoBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, whose return type is narrowed to
     * ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView fragContent;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final CommonRoundLayout vDialog;

    private MdrBratatroDialogGuidePhotoBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView fragContent, @NonNull ImageView ivClose,
            @NonNull CommonRoundLayout vDialog) {
        this.rootView = rootView;
        this.fragContent = fragContent;
        this.ivClose = ivClose;
        this.vDialog = vDialog;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroDialogGuidePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached, so
        // the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroDialogGuidePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Passing parent here only lets the root take
        // layout params generated by that parent, and attaching is left to the explicit addView. A
        // true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.mdr_bratatro_dialog_guide_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroDialogGuidePhotoBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing id is reported.
        int id;
        missingId: {
            id = R.id.frag_content;
            FragmentContainerView fragContent = ViewBindings.findChildViewById(rootView, id);
            if (fragContent == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.v_dialog;
            CommonRoundLayout vDialog = ViewBindings.findChildViewById(rootView, id);
            if (vDialog == null) {
                break missingId;
            }

            return new MdrBratatroDialogGuidePhotoBinding((ConstraintLayout) rootView, fragContent,
                    ivClose, vDialog);
        }
        // After a break, id still holds the id whose lookup failed. If frag_content is found but
        // iv_close is not, id equals R.id.iv_close and the message ends in the form
        // package:id/iv_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
