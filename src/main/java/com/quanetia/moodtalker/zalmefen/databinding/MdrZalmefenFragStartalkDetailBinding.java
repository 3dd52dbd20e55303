/*
 * Binds the mdr_zalmefen_frag_startalk_detail layout to a typed holder. inflate builds the view
 * tree from the layout resource, may add it to a parent, and hands the root to bind. bind looks up
 * each required child by id in a fixed order and, once all are found, passes them with the root to
 * the private constructor. The first child not found ends the lookup and is reported by resource
 * name in a NullPointerException. Callers then reach the tree through getRoot and the public
 * fields, which keep the references for as long as the binding lives.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.moodtalker.zalmefen.widget.LineStarView;
import com.quanetia.moodtalker.zalmefen.widget.TopicProgressView;

/**
 * Holds typed references to the children of mdr_zalmefen_frag_startalk_detail. Each field is set
 * once, by bind. bind returns an instance only when all sixteen children were found, so no field
 * is ever null.
 */
public final class MdrZalmefenFragStartalkDetailBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind casts it to ConstraintLayout before
     * storing it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnFeedback;

    @NonNull
    public final ImageView btnLeft;

    @NonNull
    public final ImageView btnRight;

    @NonNull
    public final ConstraintLayout clsContent;

    @NonNull
    public final FrameLayout flStar;

    @NonNull
    public final FrameLayout flTitle;

    @NonNull
    public final FragmentContainerView fragShare;

    @NonNull
    public final ImageView ivHolder;

    @NonNull
    public final TopicProgressView tpSelected;

    @NonNull
    public final ImageView tvCharacter;

    @NonNull
    public final ImageView tvMood;

    @NonNull
    public final ImageView tvMotive;

    @NonNull
    public final ImageView tvRevelation;

    @NonNull
    public final LineStarView vGraphLine;

    @NonNull
    public final ViewPager2 vpResult;

    /**
     * Only bind calls this, after every lookup has succeeded, so each argument is non-null when it
     * arrives here.
     */
    private MdrZalmefenFragStartalkDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnBack, @NonNull TextView btnFeedback, @NonNull ImageView btnLeft,
            @NonNull ImageView btnRight, @NonNull ConstraintLayout clsContent,
            @NonNull FrameLayout flStar, @NonNull FrameLayout flTitle,
            @NonNull FragmentContainerView fragShare, @NonNull ImageView ivHolder,
            @NonNull TopicProgressView tpSelected, @NonNull ImageView tvCharacter,
            @NonNull ImageView tvMood, @NonNull ImageView tvMotive, @NonNull ImageView tvRevelation,
            @NonNull LineStarView vGraphLine, @NonNull ViewPager2 vpResult) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnFeedback = btnFeedback;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.clsContent = clsContent;
        this.flStar = flStar;
        this.flTitle = flTitle;
        this.fragShare = fragShare;
        this.ivHolder = ivHolder;
        this.tpSelected = tpSelected;
        this.tvCharacter = tvCharacter;
        this.tvMood = tvMood;
        this.tvMotive = tvMotive;
        this.tvRevelation = tvRevelation;
        this.vGraphLine = vGraphLine;
        this.vpResult = vpResult;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the exact view passed to bind, which is the view inflate created when the
        // binding came from inflate.
        return rootView;
    }

    @NonNull
    public static MdrZalmefenFragStartalkDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrZalmefenFragStartalkDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // root from the parent's type while attaching is left to the next step; when
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any child missing from the freshly inflated layout makes bind throw, so inflate never
        // returns a partial binding.
        return bind(root);
    }

    @NonNull
    public static MdrZalmefenFragStartalkDetailBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id kept for the error message.
        int id;
        // Lookups run in this fixed order, so when several ids are missing only the first in order
        // is reported; for example, with btn_left and fl_star both absent, the block breaks at
        // btn_left and the message names btn_left.
        missingId: {
            id = R.id.btn_back;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when rootView is not a ViewGroup, which makes every lookup fail on the
            // first id.
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_feedback;
            TextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
            if (btnFeedback == null) {
                break missingId;
            }

            id = R.id.btn_left;
            ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btn_right;
            ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.clsContent;
            ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
            if (clsContent == null) {
                break missingId;
            }

            id = R.id.fl_star;
            FrameLayout flStar = ViewBindings.findChildViewById(rootView, id);
            if (flStar == null) {
                break missingId;
            }

            id = R.id.fl_title;
            FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
            if (flTitle == null) {
                break missingId;
            }

            id = R.id.frag_share;
            FragmentContainerView fragShare = ViewBindings.findChildViewById(rootView, id);
            if (fragShare == null) {
                break missingId;
            }

            id = R.id.iv_holder;
            ImageView ivHolder = ViewBindings.findChildViewById(rootView, id);
            if (ivHolder == null) {
                break missingId;
            }

            id = R.id.tp_selected;
            TopicProgressView tpSelected = ViewBindings.findChildViewById(rootView, id);
            if (tpSelected == null) {
                break missingId;
            }

            id = R.id.tv_character;
            ImageView tvCharacter = ViewBindings.findChildViewById(rootView, id);
            if (tvCharacter == null) {
                break missingId;
            }

            id = R.id.tv_mood;
            ImageView tvMood = ViewBindings.findChildViewById(rootView, id);
            if (tvMood == null) {
                break missingId;
            }

            id = R.id.tv_motive;
            ImageView tvMotive = ViewBindings.findChildViewById(rootView, id);
            if (tvMotive == null) {
                break missingId;
            }

            id = R.id.tv_revelation;
            ImageView tvRevelation = ViewBindings.findChildViewById(rootView, id);
            if (tvRevelation == null) {
                break missingId;
            }

            id = R.id.v_graph_line;
            LineStarView vGraphLine = ViewBindings.findChildViewById(rootView, id);
            if (vGraphLine == null) {
                break missingId;
            }

            id = R.id.vp_result;
            ViewPager2 vpResult = ViewBindings.findChildViewById(rootView, id);
            if (vpResult == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException here, after all sixteen lookups have already succeeded.
            return new MdrZalmefenFragStartalkDetailBinding((ConstraintLayout) rootView, btnBack,
                    btnFeedback, btnLeft, btnRight, clsContent, flStar, flTitle, fragShare,
                    ivHolder, tpSelected, tvCharacter, tvMood, tvMotive, tvRevelation, vGraphLine,
                    vpResult);
        }
        // Reached only through a break, so id still holds the failed lookup; getResourceName turns
        // that number into its full package, type and entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
