/*
 * Turns the stage-review layout resource into a holder of typed references to its nineteen
 * required child views. Both inflate overloads delegate to bind. bind finds each id in a fixed
 * order beneath the root and throws a NullPointerException naming the first one absent. Otherwise
 * it passes all the views, with the root cast to ConstraintLayout, into the private constructor.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;

/**
 * Binding for the stage review card: the scrolled card with its texts and seven day marks, the review and close buttons and the share panel.
 */
public final class MdrLifeplanFragReviewStageBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the argument to ConstraintLayout only after all nineteen
     * lookups pass, so a wrong root type shows up as ClassCastException, not as a missing view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The NestedScrollView and the ConstraintLayout below are bound separately from the root.
     * Since the lookup in bind only searches below the root, neither id may be placed on the root
     * element itself.
     */
    @NonNull
    public final NestedScrollView nestSv;

    @NonNull
    public final ConstraintLayout clsContent;

    @NonNull
    public final TextView stageTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView nickTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView tipTv;

    /**
     * The seven day fields are distinct views with no collection holding them, so code that
     * updates every day must refer to each field. Changing the count means editing the fields, the
     * constructor and bind together.
     */
    @NonNull
    public final TextView day1Tv;

    @NonNull
    public final TextView day2Tv;

    @NonNull
    public final TextView day3Tv;

    @NonNull
    public final TextView day4Tv;

    @NonNull
    public final TextView day5Tv;

    @NonNull
    public final TextView day6Tv;

    @NonNull
    public final TextView day7Tv;

    @NonNull
    public final TextView bottomTimeTv;

    @NonNull
    public final ImageView logoBtmIv;

    @NonNull
    public final ImageView reviewIv;

    @NonNull
    public final ImageView ivClose;

    /**
     * Typed as FragmentContainerView; this binding only holds the reference and never places a
     * fragment in it.
     */
    @NonNull
    public final FragmentContainerView shareFl;

    /**
     * Plain field assignment with no checks. The non-null annotations hold only because bind is
     * the sole caller and rejects nulls first.
     */
    private MdrLifeplanFragReviewStageBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView nestSv, @NonNull ConstraintLayout clsContent, @NonNull TextView stageTv, @NonNull TextView nameTv, @NonNull TextView nickTv, @NonNull TextView timeTv, @NonNull TextView tipTv, @NonNull TextView day1Tv, @NonNull TextView day2Tv, @NonNull TextView day3Tv, @NonNull TextView day4Tv, @NonNull TextView day5Tv, @NonNull TextView day6Tv, @NonNull TextView day7Tv, @NonNull TextView bottomTimeTv, @NonNull ImageView logoBtmIv, @NonNull ImageView reviewIv, @NonNull ImageView ivClose, @NonNull FragmentContainerView shareFl) {
        this.rootView = rootView;
        this.nestSv = nestSv;
        this.clsContent = clsContent;
        this.stageTv = stageTv;
        this.nameTv = nameTv;
        this.nickTv = nickTv;
        this.timeTv = timeTv;
        this.tipTv = tipTv;
        this.day1Tv = day1Tv;
        this.day2Tv = day2Tv;
        this.day3Tv = day3Tv;
        this.day4Tv = day4Tv;
        this.day5Tv = day5Tv;
        this.day6Tv = day6Tv;
        this.day7Tv = day7Tv;
        this.bottomTimeTv = bottomTimeTv;
        this.logoBtmIv = logoBtmIv;
        this.reviewIv = reviewIv;
        this.ivClose = ivClose;
        this.shareFl = shareFl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Gives back the exact view passed to bind, not a fresh inflation.
        return rootView;
    }

    @NonNull
    public static MdrLifeplanFragReviewStageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: no parent supplies layout params and nothing is added, so the caller
        // attaches getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanFragReviewStageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False here makes inflate return the layout's own root. With true it would return parent,
        // and bind would then search and cast parent.
        View root = inflater.inflate(R.layout.mdr_lifeplan_frag_review_stage, parent, false);
        // A true attachToParent requires a non-null parent; otherwise addView throws
        // NullPointerException and no binding is returned.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanFragReviewStageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Because id is overwritten just before each lookup, the value left after a break is the
        // failing one. For example, a layout lacking both day3Tv and shareFl reports day3Tv, since
        // it is checked first.
        missingId: {
            id = R.id.nestSv;
            // If rootView is not a ViewGroup, this lookup returns null, so bind reports nestSv as
            // missing even when the real problem is the root type.
            NestedScrollView nestSv = ViewBindings.findChildViewById(rootView, id);
            if (nestSv == null) {
                break missingId;
            }

            id = R.id.clsContent;
            ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
            if (clsContent == null) {
                break missingId;
            }

            id = R.id.stageTv;
            TextView stageTv = ViewBindings.findChildViewById(rootView, id);
            if (stageTv == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.nickTv;
            TextView nickTv = ViewBindings.findChildViewById(rootView, id);
            if (nickTv == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.tipTv;
            TextView tipTv = ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            id = R.id.day1Tv;
            TextView day1Tv = ViewBindings.findChildViewById(rootView, id);
            if (day1Tv == null) {
                break missingId;
            }

            id = R.id.day2Tv;
            TextView day2Tv = ViewBindings.findChildViewById(rootView, id);
            if (day2Tv == null) {
                break missingId;
            }

            id = R.id.day3Tv;
            TextView day3Tv = ViewBindings.findChildViewById(rootView, id);
            if (day3Tv == null) {
                break missingId;
            }

            id = R.id.day4Tv;
            TextView day4Tv = ViewBindings.findChildViewById(rootView, id);
            if (day4Tv == null) {
                break missingId;
            }

            id = R.id.day5Tv;
            TextView day5Tv = ViewBindings.findChildViewById(rootView, id);
            if (day5Tv == null) {
                break missingId;
            }

            id = R.id.day6Tv;
            TextView day6Tv = ViewBindings.findChildViewById(rootView, id);
            if (day6Tv == null) {
                break missingId;
            }

            id = R.id.day7Tv;
            TextView day7Tv = ViewBindings.findChildViewById(rootView, id);
            if (day7Tv == null) {
                break missingId;
            }

            id = R.id.bottomTimeTv;
            TextView bottomTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (bottomTimeTv == null) {
                break missingId;
            }

            id = R.id.logoBtmIv;
            ImageView logoBtmIv = ViewBindings.findChildViewById(rootView, id);
            if (logoBtmIv == null) {
                break missingId;
            }

            id = R.id.reviewIv;
            ImageView reviewIv = ViewBindings.findChildViewById(rootView, id);
            if (reviewIv == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.shareFl;
            FragmentContainerView shareFl = ViewBindings.findChildViewById(rootView, id);
            if (shareFl == null) {
                break missingId;
            }

            // Reached only when every lookup found a view. Many parameters are TextView, so
            // swapping two here, such as day1Tv and day2Tv, would still compile but bind the wrong
            // views.
            return new MdrLifeplanFragReviewStageBinding((ConstraintLayout) rootView, nestSv, clsContent, stageTv, nameTv, nickTv, timeTv, tipTv, day1Tv, day2Tv, day3Tv, day4Tv, day5Tv, day6Tv, day7Tv, bottomTimeTv, logoBtmIv, reviewIv, ivClose, shareFl);
        }
        // Converts the numeric id left after the break into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
