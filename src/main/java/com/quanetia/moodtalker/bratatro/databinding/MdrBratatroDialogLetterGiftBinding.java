/*
 * Gives typed access to the views of a gift-letter dialog layout. inflate builds the tree from the
 * layout resource and passes its root to bind. bind checks thirteen ids under that root in a fixed
 * order and either returns a binding holding them or throws, naming the first id it could not
 * find. No state is kept beyond those view references.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.text.DashLinedTextView;

/**
 * Holds typed references to the views of R.layout.mdr_bratatro_dialog_letter_gift. Instances come
 * only from inflate or bind. bind refuses a view tree that lacks any listed id, so every field is
 * non-null once an instance exists.
 */
public final class MdrBratatroDialogLetterGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiOpen;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ConstraintLayout clsContent;

    @NonNull
    public final ImageView ivBox;

    @NonNull
    public final ImageView ivMark;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final DashLinedTextView tvContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final View vBlur;

    @NonNull
    public final View vRing;

    /**
     * Private, so only bind creates instances, and only once all thirteen lookups have returned
     * non-null.
     */
    private MdrBratatroDialogLetterGiftBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiOpen, @NonNull ImageView btnClose,
            @NonNull ConstraintLayout clsContent, @NonNull ImageView ivBox, @NonNull ImageView ivMark,
            @NonNull ImageView ivPic, @NonNull ImageView ivRight, @NonNull DashLinedTextView tvContent,
            @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull TextView tvNum,
            @NonNull View vBlur, @NonNull View vRing) {
        this.rootView = rootView;
        this.asiOpen = asiOpen;
        this.btnClose = btnClose;
        this.clsContent = clsContent;
        this.ivBox = ivBox;
        this.ivMark = ivMark;
        this.ivPic = ivPic;
        this.ivRight = ivRight;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.vBlur = vBlur;
        this.vRing = vRing;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroDialogLetterGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroDialogLetterGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the inflated root, which is what bind
        // needs; parent only supplies layout params here.
        View root = inflater.inflate(R.layout.mdr_bratatro_dialog_letter_gift, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null because addView is called on it
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroDialogLetterGiftBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, so the first missing one can be reported.
        int id;
        // Each lookup that returns null breaks out of this block to the throw, leaving id set to
        // the one that failed. The order of lookups fixes which id is reported when several are
        // absent: a tree missing iv_box and tv_num reports iv_box.
        missingId: {
            id = R.id.asi_open;
            // findChildViewById searches below rootView and returns null if no view has the id; a
            // match of the wrong class throws ClassCastException at the assignment instead.
            AssetsSVGAImageView asiOpen = ViewBindings.findChildViewById(rootView, id);
            if (asiOpen == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.cls_content;
            ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
            if (clsContent == null) {
                break missingId;
            }

            id = R.id.iv_box;
            ImageView ivBox = ViewBindings.findChildViewById(rootView, id);
            if (ivBox == null) {
                break missingId;
            }

            id = R.id.iv_mark;
            ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
            if (ivMark == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.tv_content;
            DashLinedTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.v_blur;
            View vBlur = ViewBindings.findChildViewById(rootView, id);
            if (vBlur == null) {
                break missingId;
            }

            id = R.id.v_ring;
            View vRing = ViewBindings.findChildViewById(rootView, id);
            if (vRing == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a root that is not a
            // ConstraintLayout still fails with ClassCastException even when every id is present.
            return new MdrBratatroDialogLetterGiftBinding((ConstraintLayout) rootView, asiOpen,
                    btnClose, clsContent, ivBox, ivMark, ivPic, ivRight, tvContent, tvDate, tvName,
                    tvNum, vBlur, vRing);
        }
        // Runs only after a break; getResourceName turns the failed id into its package:type/entry
        // name, so the message ends with something like id/v_ring.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
