/*
 * Wraps the tree inflated from R.layout.mdr_bratatro_frag_actioncard in one object with a final
 * field for each required child view. Both inflate overloads end in bind, and so does any caller
 * that already has the tree. bind resolves the children one at a time and reaches the private
 * constructor only when every lookup has found a view. A failed lookup aborts with a
 * NullPointerException naming the missing id, so no partly filled binding is ever returned.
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
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;
import com.ruffian.library.widget.RView;

/**
 * Holds typed references to the views of R.layout.mdr_bratatro_frag_actioncard. Every field is
 * non-null because bind builds an instance only after all twelve lookups succeed.
 */
public final class MdrBratatroFragActioncardBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose covariant override narrows the return
     * type from View to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final ConstraintLayout clsPanel;

    /**
     * colorsView and locEgg share the AssetsSVGAImageView type and are told apart only by id, so a
     * layout that swaps their two ids still binds without error.
     */
    @NonNull
    public final AssetsSVGAImageView colorsView;

    @NonNull
    public final ImageView finishMarkView;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final EdgeTransparentView listParent;

    @NonNull
    public final ScrollView listScrollView;

    @NonNull
    public final ConstraintLayout llList;

    @NonNull
    public final AssetsSVGAImageView locEgg;

    @NonNull
    public final RView titleLine;

    @NonNull
    public final MultiFadeTextView tvTitle;

    /**
     * Only bind calls this constructor, after all twelve lookups returned views, so every argument
     * is already non-null.
     */
    private MdrBratatroFragActioncardBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnConfirm, @NonNull ImageView closeBtn,
            @NonNull ConstraintLayout clsPanel, @NonNull AssetsSVGAImageView colorsView,
            @NonNull ImageView finishMarkView, @NonNull ImageView ivTitle,
            @NonNull EdgeTransparentView listParent, @NonNull ScrollView listScrollView,
            @NonNull ConstraintLayout llList, @NonNull AssetsSVGAImageView locEgg,
            @NonNull RView titleLine, @NonNull MultiFadeTextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.closeBtn = closeBtn;
        this.clsPanel = clsPanel;
        this.colorsView = colorsView;
        this.finishMarkView = finishMarkView;
        this.ivTitle = ivTitle;
        this.listParent = listParent;
        this.listScrollView = listScrollView;
        this.llList = llList;
        this.locEgg = locEgg;
        this.titleLine = titleLine;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static MdrBratatroFragActioncardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragActioncardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build the root's layout params, but
        // attachToRoot is false and the root is added by hand below. A true attachToParent
        // therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_actioncard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing child throws while the root is
        // already inside parent.
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragActioncardBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // id always holds the id of the lookup in progress, so breaking out leaves it naming the
        // view that was not found. The fixed order decides which view is reported: with both
        // closeBtn and tv_title absent, the message names closeBtn.
        missingId: {
            id = R.id.btn_confirm;
            // The declared type of the local fixes the cast of findChildViewById's generic result.
            // A view with this id but another class throws ClassCastException here, not the
            // missing-view error.
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.closeBtn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.cls_panel;
            ConstraintLayout clsPanel = ViewBindings.findChildViewById(rootView, id);
            if (clsPanel == null) {
                break missingId;
            }

            id = R.id.colorsView;
            AssetsSVGAImageView colorsView = ViewBindings.findChildViewById(rootView, id);
            if (colorsView == null) {
                break missingId;
            }

            id = R.id.finishMarkView;
            ImageView finishMarkView = ViewBindings.findChildViewById(rootView, id);
            if (finishMarkView == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.listParent;
            EdgeTransparentView listParent = ViewBindings.findChildViewById(rootView, id);
            if (listParent == null) {
                break missingId;
            }

            id = R.id.listScrollView;
            ScrollView listScrollView = ViewBindings.findChildViewById(rootView, id);
            if (listScrollView == null) {
                break missingId;
            }

            id = R.id.ll_list;
            ConstraintLayout llList = ViewBindings.findChildViewById(rootView, id);
            if (llList == null) {
                break missingId;
            }

            id = R.id.loc_egg;
            AssetsSVGAImageView locEgg = ViewBindings.findChildViewById(rootView, id);
            if (locEgg == null) {
                break missingId;
            }

            id = R.id.titleLine;
            RView titleLine = ViewBindings.findChildViewById(rootView, id);
            if (titleLine == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MultiFadeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast to ConstraintLayout is unchecked, so a root of another class fails here
            // even after all children were found.
            return new MdrBratatroFragActioncardBinding((ConstraintLayout) rootView, btnConfirm,
                    closeBtn, clsPanel, colorsView, finishMarkView, ivTitle, listParent,
                    listScrollView, llList, locEgg, titleLine, tvTitle);
        }
        // Turns the numeric id into its package:id/entry resource name so the message identifies
        // the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required child fails at bind time instead of leaving a null field
        // behind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
