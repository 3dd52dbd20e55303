/*
 * Wraps the inflated text-input layout in a typed holder exposing sixteen child views, from
 * animation views and buttons to an edit field and progress view. Both inflate overloads end in
 * bind, which looks up fifteen of them by id under the root. The sixteenth, clsText, is the root
 * itself taken by cast, so clsText and getRoot return the same object. Only when every lookup
 * succeeds is the private constructor called, and from then on all fields are fixed.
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

import com.quanetia.moodtalker.zalmefen.widget.RProgressView;
import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds one final reference per id-bearing view of the mdr_bratatro_frag_input_text_new layout.
 * All sixteen fields are assigned once, in bind, and are non-null afterwards.
 */
public final class MdrBratatroFragInputTextNewBinding implements ViewBinding {
    /**
     * Same object as clsText; bind casts the given view to ConstraintLayout for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiFlow;

    @NonNull
    public final PagAnimationView asiPop;

    @NonNull
    public final ImageView btnMenu;

    @NonNull
    public final RTextView btnSend;

    @NonNull
    public final ImageView btnVoice;

    @NonNull
    public final ConstraintLayout clsMenu;

    @NonNull
    public final RConstraintLayout clsPanel;

    @NonNull
    public final ConstraintLayout clsText;

    /**
     * etCover is typed as a plain View, so callers get only the base View API for it.
     */
    @NonNull
    public final View etCover;

    @NonNull
    public final REditText etText;

    @NonNull
    public final RLinearLayout llMindcard;

    @NonNull
    public final RLinearLayout llPhotoanalyze;

    @NonNull
    public final RLinearLayout llPhotogroup;

    @NonNull
    public final RLinearLayout llStarcard;

    @NonNull
    public final RProgressView rpInput;

    @NonNull
    public final TextView tvMark;

    /**
     * Private, so instances come only from bind; rootView and clsText always arrive as the same
     * reference.
     */
    private MdrBratatroFragInputTextNewBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull AssetsSVGAImageView asiFlow, @NonNull PagAnimationView asiPop,
                                               @NonNull ImageView btnMenu, @NonNull RTextView btnSend, @NonNull ImageView btnVoice,
                                               @NonNull ConstraintLayout clsMenu, @NonNull RConstraintLayout clsPanel,
                                               @NonNull ConstraintLayout clsText, @NonNull View etCover, @NonNull REditText etText,
                                               @NonNull RLinearLayout llMindcard, @NonNull RLinearLayout llPhotoanalyze,
                                               @NonNull RLinearLayout llPhotogroup, @NonNull RLinearLayout llStarcard,
                                               @NonNull RProgressView rpInput, @NonNull TextView tvMark) {
        this.rootView = rootView;
        this.asiFlow = asiFlow;
        this.asiPop = asiPop;
        this.btnMenu = btnMenu;
        this.btnSend = btnSend;
        this.btnVoice = btnVoice;
        this.clsMenu = clsMenu;
        this.clsPanel = clsPanel;
        this.clsText = clsText;
        this.etCover = etCover;
        this.etText = etText;
        this.llMindcard = llMindcard;
        this.llPhotoanalyze = llPhotoanalyze;
        this.llPhotogroup = llPhotogroup;
        this.llStarcard = llStarcard;
        this.rpInput = rpInput;
        this.tvMark = tvMark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragInputTextNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach forced to false, then adds the root to parent itself; attachToParent
     * true therefore needs a non-null parent, while a null parent with false simply yields a
     * detached root.
     */
    @NonNull
    public static MdrBratatroFragInputTextNewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent even when not attaching lets the inflater derive the root's layout params
        // from it.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_input_text_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs fifteen id lookups in a fixed order plus one cast of the root, and throws on the first
     * lookup that finds nothing.
     */
    @NonNull
    public static MdrBratatroFragInputTextNewBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // A break leaves this labeled block for the throw below, with id naming the failed lookup;
        // if asi_flow through cls_panel resolve but et_cover does not, the message names et_cover.
        missingId: {
            id = R.id.asi_flow;
            // The generic lookup takes its type from the target variable, so a view that has the
            // id but a different class fails with ClassCastException here instead of breaking to
            // the missing-id error.
            AssetsSVGAImageView asiFlow = ViewBindings.findChildViewById(rootView, id);
            if (asiFlow == null) {
                break missingId;
            }

            id = R.id.asi_pop;
            PagAnimationView asiPop = ViewBindings.findChildViewById(rootView, id);
            if (asiPop == null) {
                break missingId;
            }

            id = R.id.btn_menu;
            ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnMenu == null) {
                break missingId;
            }

            id = R.id.btn_send;
            RTextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.btn_voice;
            ImageView btnVoice = ViewBindings.findChildViewById(rootView, id);
            if (btnVoice == null) {
                break missingId;
            }

            id = R.id.clsMenu;
            ConstraintLayout clsMenu = ViewBindings.findChildViewById(rootView, id);
            if (clsMenu == null) {
                break missingId;
            }

            id = R.id.cls_panel;
            RConstraintLayout clsPanel = ViewBindings.findChildViewById(rootView, id);
            if (clsPanel == null) {
                break missingId;
            }

            // Taken by cast, not by lookup: findChildViewById searches only below the root, so the
            // root's own id would never match. A root that is not a ConstraintLayout throws
            // ClassCastException here, after seven lookups have already run.
            ConstraintLayout clsText = (ConstraintLayout) rootView;

            id = R.id.et_cover;
            View etCover = ViewBindings.findChildViewById(rootView, id);
            if (etCover == null) {
                break missingId;
            }

            id = R.id.et_text;
            REditText etText = ViewBindings.findChildViewById(rootView, id);
            if (etText == null) {
                break missingId;
            }

            id = R.id.ll_mindcard;
            RLinearLayout llMindcard = ViewBindings.findChildViewById(rootView, id);
            if (llMindcard == null) {
                break missingId;
            }

            id = R.id.ll_photoanalyze;
            RLinearLayout llPhotoanalyze = ViewBindings.findChildViewById(rootView, id);
            if (llPhotoanalyze == null) {
                break missingId;
            }

            id = R.id.ll_photogroup;
            RLinearLayout llPhotogroup = ViewBindings.findChildViewById(rootView, id);
            if (llPhotogroup == null) {
                break missingId;
            }

            id = R.id.ll_starcard;
            RLinearLayout llStarcard = ViewBindings.findChildViewById(rootView, id);
            if (llStarcard == null) {
                break missingId;
            }

            id = R.id.rp_input;
            RProgressView rpInput = ViewBindings.findChildViewById(rootView, id);
            if (rpInput == null) {
                break missingId;
            }

            id = R.id.tv_mark;
            TextView tvMark = ViewBindings.findChildViewById(rootView, id);
            if (tvMark == null) {
                break missingId;
            }

            // The same root cast is passed again as rootView, so the binding holds it twice under
            // two names.
            return new MdrBratatroFragInputTextNewBinding((ConstraintLayout) rootView, asiFlow,
                    asiPop, btnMenu, btnSend, btnVoice, clsMenu, clsPanel, clsText, etCover, etText,
                    llMindcard, llPhotoanalyze, llPhotogroup, llStarcard, rpInput, tvMark);
        }
        // getResourceName renders the failed numeric id as its package:type/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
