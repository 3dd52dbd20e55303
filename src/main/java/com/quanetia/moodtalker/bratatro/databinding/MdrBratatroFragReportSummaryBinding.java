/*
 * Binds layout mdr_bratatro_frag_report_summary. It holds references to three ImageViews, a
 * ScrollView, a Space and five TextViews, two of them standalone and three of them tags. Each
 * inflate overload inflates the layout without attaching, optionally adds it to the parent, and
 * delegates to bind. bind resolves the ids in a fixed order and throws on the first absent one, so
 * a returned binding has all ten references set. The root is cast to ConstraintLayout and returned
 * by getRoot.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Binds layout mdr_bratatro_frag_report_summary. Exactly three tag TextViews are bound: removing
 * one from the layout makes bind throw, and an extra one gets no field.
 */
public final class MdrBratatroFragReportSummaryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final ImageView ivWord;

    @NonNull
    public final ScrollView sclContent;

    @NonNull
    public final Space spaceUser;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvContent;

    /**
     * tvTag1 to tvTag3 are separate fields with no array or list over them, so code that fills the
     * tags has to address each one by name.
     */
    @NonNull
    public final TextView tvTag1;

    @NonNull
    public final TextView tvTag2;

    @NonNull
    public final TextView tvTag3;

    /**
     * Private; bind is its only caller, and it passes views already confirmed non-null.
     */
    private MdrBratatroFragReportSummaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack, @NonNull ImageView ivTitle, @NonNull ImageView ivWord,
            @NonNull ScrollView sclContent, @NonNull Space spaceUser, @NonNull TextView tvAmount,
            @NonNull TextView tvContent, @NonNull TextView tvTag1, @NonNull TextView tvTag2,
            @NonNull TextView tvTag3) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivTitle = ivTitle;
        this.ivWord = ivWord;
        this.sclContent = sclContent;
        this.spaceUser = spaceUser;
        this.tvAmount = tvAmount;
        this.tvContent = tvContent;
        this.tvTag1 = tvTag1;
        this.tvTag2 = tvTag2;
        this.tvTag3 = tvTag3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragReportSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes do not take effect until it is added
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragReportSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view afterwards gives bind the layout's root, not
        // parent. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_report_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragReportSummaryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The order of these lookups decides which id the exception reports when several are
            // missing, because id is overwritten before each one and the first null breaks out.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.iv_word;
            ImageView ivWord = ViewBindings.findChildViewById(rootView, id);
            if (ivWord == null) {
                break missingId;
            }

            id = R.id.scl_content;
            // The declared ScrollView type must match what the layout has at scl_content; a
            // different class there fails with ClassCastException at this assignment rather than
            // with the missing-view exception.
            ScrollView sclContent = ViewBindings.findChildViewById(rootView, id);
            if (sclContent == null) {
                break missingId;
            }

            id = R.id.space_user;
            Space spaceUser = ViewBindings.findChildViewById(rootView, id);
            if (spaceUser == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The three tag lookups run last, so a missing tag is reported only once every earlier
            // view was found. For example, with tv_tag2 absent the message names tv_tag2, and
            // tv_tag3 is never checked.
            id = R.id.tv_tag1;
            TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTag1 == null) {
                break missingId;
            }

            id = R.id.tv_tag2;
            TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTag2 == null) {
                break missingId;
            }

            id = R.id.tv_tag3;
            TextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTag3 == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here even though every child was found.
            return new MdrBratatroFragReportSummaryBinding((ConstraintLayout) rootView, ivBack,
                    ivTitle, ivWord, sclContent, spaceUser, tvAmount, tvContent, tvTag1, tvTag2,
                    tvTag3);
        }
        // getResourceName gives the package:type/entry form of the failing id for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
