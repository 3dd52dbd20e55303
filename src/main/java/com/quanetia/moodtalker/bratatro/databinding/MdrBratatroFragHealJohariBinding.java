/*
 * Gives typed access to the views of the mdr_bratatro_frag_heal_johari layout. These are a root
 * ConstraintLayout, a nested ConstraintLayout, four QuadrantItemView cells, four
 * AssetsSVGAImageView views, two Space views and a title text view. inflate inflates the layout,
 * attaches it if asked, and passes the root to bind. bind casts the root for clsPage and searches
 * the twelve child ids in order, and it constructs the binding only when all of them are found.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.QuadrantItemView;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Holds typed references to the views of the mdr_bratatro_frag_heal_johari layout. bind guarantees
 * that every field is non-null before the private constructor runs.
 */
public final class MdrBratatroFragHealJohariBinding implements ViewBinding {
    /**
     * This is the same instance as clsPage.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clsChart;

    /**
     * This is the layout root, assigned by a cast in bind rather than found by a search, so it is
     * the same object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout clsPage;

    @NonNull
    public final AssetsSVGAImageView horLeft;

    @NonNull
    public final AssetsSVGAImageView horRight;

    @NonNull
    public final Space locEgg;

    @NonNull
    public final QuadrantItemView qdBlind;

    @NonNull
    public final QuadrantItemView qdHidden;

    @NonNull
    public final QuadrantItemView qdKnow;

    @NonNull
    public final QuadrantItemView qdUnknown;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final Space vSpace;

    @NonNull
    public final AssetsSVGAImageView verBottom;

    @NonNull
    public final AssetsSVGAImageView verTop;

    /**
     * Only bind calls this, after every lookup has succeeded.
     */
    private MdrBratatroFragHealJohariBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clsChart, @NonNull ConstraintLayout clsPage,
            @NonNull AssetsSVGAImageView horLeft, @NonNull AssetsSVGAImageView horRight,
            @NonNull Space locEgg, @NonNull QuadrantItemView qdBlind,
            @NonNull QuadrantItemView qdHidden, @NonNull QuadrantItemView qdKnow,
            @NonNull QuadrantItemView qdUnknown, @NonNull AppCompatTextView tvTitle,
            @NonNull Space vSpace, @NonNull AssetsSVGAImageView verBottom,
            @NonNull AssetsSVGAImageView verTop) {
        this.rootView = rootView;
        this.clsChart = clsChart;
        this.clsPage = clsPage;
        this.horLeft = horLeft;
        this.horRight = horRight;
        this.locEgg = locEgg;
        this.qdBlind = qdBlind;
        this.qdHidden = qdHidden;
        this.qdKnow = qdKnow;
        this.qdUnknown = qdUnknown;
        this.tvTitle = tvTitle;
        this.vSpace = vSpace;
        this.verBottom = verBottom;
        this.verTop = verTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root given to bind, which is also clsPage.
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragHealJohariBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes produce no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragHealJohariBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, so an attach can happen only through addView
        // below, and parent serves just to build layout params.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_johari, parent, false);
        if (attachToParent) {
            // This needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragHealJohariBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // cls_chart is found with a search that skips rootView, so it must be a descendant of
            // the root, not the root itself.
            id = R.id.cls_chart;
            ConstraintLayout clsChart = ViewBindings.findChildViewById(rootView, id);
            if (clsChart == null) {
                break missingId;
            }

            // The root fills the cls_page role, so it is cast, because findChildViewById would
            // never return it. A root that is not a ConstraintLayout throws ClassCastException
            // here, before any later id is checked.
            ConstraintLayout clsPage = (ConstraintLayout) rootView;

            id = R.id.hor_left;
            AssetsSVGAImageView horLeft = ViewBindings.findChildViewById(rootView, id);
            if (horLeft == null) {
                break missingId;
            }

            id = R.id.hor_right;
            AssetsSVGAImageView horRight = ViewBindings.findChildViewById(rootView, id);
            if (horRight == null) {
                break missingId;
            }

            id = R.id.loc_egg;
            Space locEgg = ViewBindings.findChildViewById(rootView, id);
            if (locEgg == null) {
                break missingId;
            }

            // The four quadrant cells are checked in the order blind, hidden, know, unknown. That
            // order decides which id is reported when more than one is missing.
            id = R.id.qd_blind;
            QuadrantItemView qdBlind = ViewBindings.findChildViewById(rootView, id);
            if (qdBlind == null) {
                break missingId;
            }

            id = R.id.qd_hidden;
            QuadrantItemView qdHidden = ViewBindings.findChildViewById(rootView, id);
            if (qdHidden == null) {
                break missingId;
            }

            id = R.id.qd_know;
            QuadrantItemView qdKnow = ViewBindings.findChildViewById(rootView, id);
            if (qdKnow == null) {
                break missingId;
            }

            id = R.id.qd_unknown;
            QuadrantItemView qdUnknown = ViewBindings.findChildViewById(rootView, id);
            if (qdUnknown == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_space;
            Space vSpace = ViewBindings.findChildViewById(rootView, id);
            if (vSpace == null) {
                break missingId;
            }

            id = R.id.ver_bottom;
            AssetsSVGAImageView verBottom = ViewBindings.findChildViewById(rootView, id);
            if (verBottom == null) {
                break missingId;
            }

            id = R.id.ver_top;
            AssetsSVGAImageView verTop = ViewBindings.findChildViewById(rootView, id);
            if (verTop == null) {
                break missingId;
            }

            // rootView is passed both as the root and as clsPage, so the two fields hold one
            // object.
            return new MdrBratatroFragHealJohariBinding((ConstraintLayout) rootView, clsChart,
                    clsPage, horLeft, horRight, locEgg, qdBlind, qdHidden, qdKnow, qdUnknown,
                    tvTitle, vSpace, verBottom, verTop);
        }
        // Suppose only v_space and ver_top are absent. The break at v_space leaves id at
        // R.id.v_space, so the message names v_space and ver_top goes unreported.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, so a layout that lacks a required view can
        // be traced to that exact id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
