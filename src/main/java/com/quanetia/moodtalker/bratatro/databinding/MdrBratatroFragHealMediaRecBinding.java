/*
 * Gives typed access to the views of the mdr_bratatro_frag_heal_media_rec layout. These are a
 * ConstraintLayout root, a nested ConstraintLayout, a FrameLayout, a ScrollView, three ImageViews,
 * a RecIconView, a MultiFadeTextView, an AppCompatTextView and two Space views. inflate inflates
 * the layout, attaches it if asked, and passes the root to bind. bind first casts the root into
 * clsPage and then searches the eleven child ids in order, building the binding only when every
 * one is found.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.recommend.widget.RecIconView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;

/**
 * Holds typed references to the views of the mdr_bratatro_frag_heal_media_rec layout. All fields
 * are non-null, because bind throws before the private constructor if any required view is absent.
 */
public final class MdrBratatroFragHealMediaRecBinding implements ViewBinding {
    /**
     * This is the same object as clsPage.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the layout root, taken by a cast in bind, so it is identical to what getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout clsPage;

    @NonNull
    public final ConstraintLayout clsTitle;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivPoint;

    @NonNull
    public final ImageView ivTitleIcon;

    @NonNull
    public final Space locEgg;

    @NonNull
    public final RecIconView rivImg;

    @NonNull
    public final ScrollView sclContent;

    @NonNull
    public final Space spaceLine;

    @NonNull
    public final MultiFadeTextView tvContent;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Only bind calls this, once every view has been found.
     */
    private MdrBratatroFragHealMediaRecBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clsPage, @NonNull ConstraintLayout clsTitle,
            @NonNull FrameLayout flContent, @NonNull ImageView ivArrow, @NonNull ImageView ivPoint,
            @NonNull ImageView ivTitleIcon, @NonNull Space locEgg, @NonNull RecIconView rivImg,
            @NonNull ScrollView sclContent, @NonNull Space spaceLine,
            @NonNull MultiFadeTextView tvContent, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.clsPage = clsPage;
        this.clsTitle = clsTitle;
        this.flContent = flContent;
        this.ivArrow = ivArrow;
        this.ivPoint = ivPoint;
        this.ivTitleIcon = ivTitleIcon;
        this.locEgg = locEgg;
        this.rivImg = rivImg;
        this.sclContent = sclContent;
        this.spaceLine = spaceLine;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout given to bind.
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragHealMediaRecBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout attributes give no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragHealMediaRecBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; parent, if present, only supplies layout params
        // for the root.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_media_rec, parent, false);
        if (attachToParent) {
            // This requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragHealMediaRecBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // This cast runs before id is first assigned, which Java allows because no break can
            // follow it. A root that is not a ConstraintLayout fails with ClassCastException
            // instead of the missing-view error.
            ConstraintLayout clsPage = (ConstraintLayout) rootView;

            id = R.id.cls_title;
            ConstraintLayout clsTitle = ViewBindings.findChildViewById(rootView, id);
            if (clsTitle == null) {
                break missingId;
            }

            id = R.id.fl_content;
            // Each search starts again from rootView and skips only the root, so a view is found
            // at any depth below it.
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_point;
            ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
            if (ivPoint == null) {
                break missingId;
            }

            id = R.id.iv_title_icon;
            ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleIcon == null) {
                break missingId;
            }

            id = R.id.loc_egg;
            Space locEgg = ViewBindings.findChildViewById(rootView, id);
            if (locEgg == null) {
                break missingId;
            }

            id = R.id.riv_img;
            RecIconView rivImg = ViewBindings.findChildViewById(rootView, id);
            if (rivImg == null) {
                break missingId;
            }

            id = R.id.scl_content;
            ScrollView sclContent = ViewBindings.findChildViewById(rootView, id);
            if (sclContent == null) {
                break missingId;
            }

            id = R.id.space_line;
            Space spaceLine = ViewBindings.findChildViewById(rootView, id);
            if (spaceLine == null) {
                break missingId;
            }

            id = R.id.tv_content;
            MultiFadeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is passed as both the root and clsPage, so both refer to one
            // ConstraintLayout.
            return new MdrBratatroFragHealMediaRecBinding((ConstraintLayout) rootView, clsPage,
                    clsTitle, flContent, ivArrow, ivPoint, ivTitleIcon, locEgg, rivImg, sclContent,
                    spaceLine, tvContent, tvTitle);
        }
        // If tv_content is the first absent view, id here is R.id.tv_content, the message ends
        // with id/tv_content, and tv_title is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // Any layout that lacks one of the eleven required children ends here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
