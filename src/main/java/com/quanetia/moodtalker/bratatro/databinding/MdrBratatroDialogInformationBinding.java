/*
 * Gives typed access to the views of one dialog layout, so callers reach them as fields instead of
 * repeated lookups. inflate builds the view tree from the layout resource and hands its root to
 * bind. bind looks up each required id under that root in a fixed order, then either builds the
 * binding or throws, naming the first id that was absent. The instance keeps nothing but the final
 * view references.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Holds typed references to the views of R.layout.mdr_bratatro_dialog_information. Instances come
 * only from inflate or bind. bind refuses a view tree that lacks any listed id, so every field is
 * non-null once an instance exists.
 */
public final class MdrBratatroDialogInformationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageButton btnSave;

    @NonNull
    public final ConstraintLayout clsContent;

    @NonNull
    public final ImageView ivEgg;

    @NonNull
    public final ScrollView sclContent;

    @NonNull
    public final AppCompatTextView shareContent;

    @NonNull
    public final ImageView shareEgg;

    @NonNull
    public final AppCompatTextView shareTitle;

    @NonNull
    public final ConstraintLayout tsaContent;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final ConstraintLayout vShare;

    /**
     * Private, so only bind can build an instance, and bind does so only after every lookup has
     * succeeded.
     */
    private MdrBratatroDialogInformationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnClose, @NonNull ImageButton btnSave,
            @NonNull ConstraintLayout clsContent, @NonNull ImageView ivEgg,
            @NonNull ScrollView sclContent, @NonNull AppCompatTextView shareContent,
            @NonNull ImageView shareEgg, @NonNull AppCompatTextView shareTitle,
            @NonNull ConstraintLayout tsaContent, @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvTitle, @NonNull ConstraintLayout vShare) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSave = btnSave;
        this.clsContent = clsContent;
        this.ivEgg = ivEgg;
        this.sclContent = sclContent;
        this.shareContent = shareContent;
        this.shareEgg = shareEgg;
        this.shareTitle = shareTitle;
        this.tsaContent = tsaContent;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vShare = vShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroDialogInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroDialogInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent, and parent only supplies layout params; attaching is done by hand below so that
        // bind receives the inflated root.
        View root = inflater.inflate(R.layout.mdr_bratatro_dialog_information, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true needs a non-null parent, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroDialogInformationBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, so the first missing one can be reported.
        int id;
        // Labeled block: a failed lookup breaks past the return to the throw below, with id still
        // holding the id that failed. Because lookups run in this order, a tree lacking both
        // btn_close and tv_title reports only btn_close.
        missingId: {
            id = R.id.btn_close;
            // findChildViewById searches the descendants of rootView and returns null when none
            // has the id; a view with the id but of another type fails here with
            // ClassCastException instead of reaching the throw.
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_save;
            ImageButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.cls_content;
            ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
            if (clsContent == null) {
                break missingId;
            }

            id = R.id.iv_egg;
            ImageView ivEgg = ViewBindings.findChildViewById(rootView, id);
            if (ivEgg == null) {
                break missingId;
            }

            id = R.id.scl_content;
            ScrollView sclContent = ViewBindings.findChildViewById(rootView, id);
            if (sclContent == null) {
                break missingId;
            }

            id = R.id.share_content;
            AppCompatTextView shareContent = ViewBindings.findChildViewById(rootView, id);
            if (shareContent == null) {
                break missingId;
            }

            id = R.id.share_egg;
            ImageView shareEgg = ViewBindings.findChildViewById(rootView, id);
            if (shareEgg == null) {
                break missingId;
            }

            id = R.id.share_title;
            AppCompatTextView shareTitle = ViewBindings.findChildViewById(rootView, id);
            if (shareTitle == null) {
                break missingId;
            }

            // No lookup happens, so id is left unchanged; a root that is not a ConstraintLayout
            // fails here with ClassCastException, not the missing-id message.
            ConstraintLayout tsaContent = (ConstraintLayout) rootView;

            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_share;
            ConstraintLayout vShare = ViewBindings.findChildViewById(rootView, id);
            if (vShare == null) {
                break missingId;
            }

            return new MdrBratatroDialogInformationBinding((ConstraintLayout) rootView, btnClose,
                    btnSave, clsContent, ivEgg, sclContent, shareContent, shareEgg, shareTitle,
                    tsaContent, tvContent, tvTitle, vShare);
        }
        // Reached only through a break; getResourceName gives the full package:type/entry name of
        // the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
