/*
 * Wraps the half-screen dialog layout so callers reach its start button, three images, an
 * animation view, a scroll view and a fading text view through typed fields. An inflate overload
 * creates the tree from mdr_bratatro_dialog_halfcvs and always ends in bind. Bind fetches the
 * seven children in declaration order and passes them, with the root, to the private constructor.
 * Nothing is cached: each bind call repeats every lookup on the view it is given.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;

/**
 * Typed handles to the views of layout mdr_bratatro_dialog_halfcvs. Bind fills all seven child
 * fields or throws, so none is ever null.
 */
public final class MdrBratatroDialogHalfcvsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnStart;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivEgg;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final PagAnimationView pavCard;

    @NonNull
    public final ScrollView sclContent;

    @NonNull
    public final MultiFadeTextView tvContent;

    private MdrBratatroDialogHalfcvsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnStart, @NonNull ImageView ivBg, @NonNull ImageView ivEgg,
            @NonNull ImageView ivTitle, @NonNull PagAnimationView pavCard,
            @NonNull ScrollView sclContent, @NonNull MultiFadeTextView tvContent) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.ivBg = ivBg;
        this.ivEgg = ivEgg;
        this.ivTitle = ivTitle;
        this.pavCard = pavCard;
        this.sclContent = sclContent;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroDialogHalfcvsBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent. The returned root has no container layout params
        // and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroDialogHalfcvsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is never forwarded to the inflater. Attaching happens only through the
        // addView below, which is called on parent, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_bratatro_dialog_halfcvs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroDialogHalfcvsBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing id is reported.
        int id;
        // Each failed lookup breaks to the error path below with id still naming that view. Only
        // seven successful lookups in a row reach the return.
        missingId: {
            id = R.id.btn_start;
            // findChildViewById searches the descendants of the root's children but never matches
            // the root itself, and returns null when no view carries the id. Its result is cast to
            // the declared type, so a view of another class throws ClassCastException instead of
            // breaking out.
            Button btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_egg;
            ImageView ivEgg = ViewBindings.findChildViewById(rootView, id);
            if (ivEgg == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.pav_card;
            PagAnimationView pavCard = ViewBindings.findChildViewById(rootView, id);
            if (pavCard == null) {
                break missingId;
            }

            id = R.id.scl_content;
            ScrollView sclContent = ViewBindings.findChildViewById(rootView, id);
            if (sclContent == null) {
                break missingId;
            }

            id = R.id.tv_content;
            MultiFadeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast expects the inflated root to be a ConstraintLayout. Calling bind on a root
            // of another class throws ClassCastException, but only after all seven children were
            // found.
            return new MdrBratatroDialogHalfcvsBinding((ConstraintLayout) rootView, btnStart, ivBg,
                    ivEgg, ivTitle, pavCard, sclContent, tvContent);
        }
        // getResourceName turns the numeric id into a readable name for the message. For example,
        // a missing tv_content after the six earlier views were found gives a message ending in
        // :id/tv_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
