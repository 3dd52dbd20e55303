/*
 * Binds one letter item from mdr_bratatro_item_letter, exposing twelve child views under a
 * FrameLayout root, among them a gift animation, a gift picture, several marker images, a spacer
 * and title, date, number and content texts. The inflate methods create a detached root,
 * optionally add it to parent, and pass it to bind. bind looks up all twelve ids in the order the
 * fields are declared and fails fast on the first absent one. Otherwise it passes them
 * positionally to the private constructor.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.text.ThinBoldTextView;
import com.quanetia.xindao.picview.MdrPictureView;

/**
 * Typed holder for a letter item in layout mdr_bratatro_item_letter. It has twelve required views
 * under a FrameLayout root.
 */
public final class MdrBratatroItemLetterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiGift;

    @NonNull
    public final FrameLayout flCover;

    @NonNull
    public final ImageView ivBack;

    /**
     * Despite the iv prefix this is an MdrPictureView, not a plain ImageView; code using it must
     * use that type.
     */
    @NonNull
    public final MdrPictureView ivGift;

    @NonNull
    public final ImageView ivMarkHalf;

    @NonNull
    public final ImageView ivNone;

    @NonNull
    public final ImageView ivNumMark;

    /**
     * An android.widget.Space, which draws nothing and only takes up layout room.
     */
    @NonNull
    public final Space spaceContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final AppCompatTextView tvNum;

    @NonNull
    public final TextView tvPccontent;

    @NonNull
    public final ThinBoldTextView tvTitle;

    /**
     * The thirteen parameters are positional, and ivBack, ivMarkHalf, ivNone and ivNumMark are
     * adjacent ImageViews while tvDate and tvPccontent are TextViews. Reordering any of them still
     * compiles but binds the wrong view to a field.
     */
    private MdrBratatroItemLetterBinding(@NonNull FrameLayout rootView,
            @NonNull AssetsSVGAImageView asiGift, @NonNull FrameLayout flCover,
            @NonNull ImageView ivBack, @NonNull MdrPictureView ivGift,
            @NonNull ImageView ivMarkHalf, @NonNull ImageView ivNone,
            @NonNull ImageView ivNumMark, @NonNull Space spaceContent, @NonNull TextView tvDate,
            @NonNull AppCompatTextView tvNum, @NonNull TextView tvPccontent,
            @NonNull ThinBoldTextView tvTitle) {
        this.rootView = rootView;
        this.asiGift = asiGift;
        this.flCover = flCover;
        this.ivBack = ivBack;
        this.ivGift = ivGift;
        this.ivMarkHalf = ivMarkHalf;
        this.ivNone = ivNone;
        this.ivNumMark = ivNumMark;
        this.spaceContent = spaceContent;
        this.tvDate = tvDate;
        this.tvNum = tvNum;
        this.tvPccontent = tvPccontent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroItemLetterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the FrameLayout root has no container layout parameters and
        // the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroItemLetterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching afterwards rather than through the inflater keeps the FrameLayout root as what
        // bind receives. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.mdr_bratatro_item_letter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroItemLetterBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup so the error path can name it. If asi_gift and tv_title are
        // both missing, only asi_gift is reported, because asi_gift is checked first and the
        // remaining eleven lookups never run.
        missingId: {
            id = R.id.asi_gift;
            AssetsSVGAImageView asiGift = ViewBindings.findChildViewById(rootView, id);
            if (asiGift == null) {
                break missingId;
            }

            id = R.id.fl_cover;
            FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
            if (flCover == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            MdrPictureView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.iv_mark_half;
            ImageView ivMarkHalf = ViewBindings.findChildViewById(rootView, id);
            if (ivMarkHalf == null) {
                break missingId;
            }

            id = R.id.iv_none;
            ImageView ivNone = ViewBindings.findChildViewById(rootView, id);
            if (ivNone == null) {
                break missingId;
            }

            id = R.id.iv_num_mark;
            ImageView ivNumMark = ViewBindings.findChildViewById(rootView, id);
            if (ivNumMark == null) {
                break missingId;
            }

            // The lookup is by id alone, and the local is typed as Space. A view of another class
            // with this id would fail when assigned rather than returning null.
            id = R.id.space_content;
            Space spaceContent = ViewBindings.findChildViewById(rootView, id);
            if (spaceContent == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_num;
            AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_pccontent;
            TextView tvPccontent = ViewBindings.findChildViewById(rootView, id);
            if (tvPccontent == null) {
                break missingId;
            }

            // The last of the twelve checks; passing it means every field of the holder will be
            // non-null.
            id = R.id.tv_title;
            ThinBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Argument order here must follow the constructor's parameter order. The root must be
            // a FrameLayout, or the cast throws ClassCastException.
            return new MdrBratatroItemLetterBinding((FrameLayout) rootView, asiGift, flCover, ivBack, ivGift, ivMarkHalf, ivNone, ivNumMark, spaceContent, tvDate, tvNum, tvPccontent, tvTitle);
        }
        // Only reached after a break. The numeric id is turned into a resource name so the
        // NullPointerException says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
