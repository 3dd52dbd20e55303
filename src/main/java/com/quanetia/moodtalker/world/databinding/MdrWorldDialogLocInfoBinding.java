/*
 * Wraps one inflated copy of layout mdr_world_dialog_loc_info and exposes its required child views
 * as typed, non-null final fields. Both inflate methods end in bind, and callers holding an
 * already inflated hierarchy can call bind directly. bind looks up each child by id, stops at the
 * first one absent, and builds an instance only once all twenty-nine are found. The object keeps
 * no other state, so views are reached through its fields instead of repeated id searches, and
 * getRoot hands back the top ConstraintLayout for attaching or setting as content.
 */
package com.quanetia.moodtalker.world.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.world.R;
import com.quanetia.moodtalker.world.widget.LocOptionView;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.SoftInputConstraintLayout;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

/**
 * Instances come only from bind through the private constructor, so every public field is a view
 * that bind has already found under the same root.
 */
public final class MdrWorldDialogLocInfoBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot; it is the very view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field prefix does not follow the view type: ivFirefly, ivFlower, ivHouse, ivLamp and
     * ivTree are AssetsSVGAImageView like the asi fields, while ivBack and ivLawn are plain
     * ImageView and ivImg is RImageView.
     */
    @NonNull
    public final AssetsSVGAImageView asiLight;

    @NonNull
    public final AssetsSVGAImageView asiNext;

    @NonNull
    public final AssetsSVGAImageView asiPop;

    @NonNull
    public final LinearLayout btnInput;

    @NonNull
    public final RTextView btnSend;

    @NonNull
    public final ConstraintLayout clsContent;

    @NonNull
    public final ConstraintLayout clsImg;

    /**
     * A project layout type; the binding only stores it and adds no behaviour of its own.
     */
    @NonNull
    public final SoftInputConstraintLayout clsInput;

    @NonNull
    public final ConstraintLayout clsLawn;

    @NonNull
    public final RConstraintLayout clsPanel;

    @NonNull
    public final REditText etText;

    /**
     * fragDanmaku and fragTalker are held as containers only; this class places nothing in them.
     */
    @NonNull
    public final FragmentContainerView fragDanmaku;

    @NonNull
    public final FragmentContainerView fragTalker;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final AssetsSVGAImageView ivFirefly;

    @NonNull
    public final AssetsSVGAImageView ivFlower;

    @NonNull
    public final AssetsSVGAImageView ivHouse;

    @NonNull
    public final RImageView ivImg;

    @NonNull
    public final AssetsSVGAImageView ivLamp;

    @NonNull
    public final ImageView ivLawn;

    @NonNull
    public final AssetsSVGAImageView ivTree;

    @NonNull
    public final NestedScrollView sclOptions;

    @NonNull
    public final Space spaceTop;

    /**
     * tvDesc and tvDescHolder are AppCompatTextView while tvName is a plain TextView. Each
     * declared type must match the view in the layout, because the generic lookup in bind casts on
     * assignment and a mismatch fails with ClassCastException rather than being reported as
     * missing.
     */
    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvDescHolder;

    @NonNull
    public final TextView tvName;

    /**
     * The three option views are bound as separate fields with ids v_option1 to v_option3; there
     * is no array or list over them.
     */
    @NonNull
    public final LocOptionView vOption1;

    @NonNull
    public final LocOptionView vOption2;

    @NonNull
    public final LocOptionView vOption3;

    /**
     * Stores references without checking them; the non-null guarantee rests on bind having tested
     * each lookup first.
     */
    private MdrWorldDialogLocInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiLight, @NonNull AssetsSVGAImageView asiNext,
            @NonNull AssetsSVGAImageView asiPop, @NonNull LinearLayout btnInput,
            @NonNull RTextView btnSend, @NonNull ConstraintLayout clsContent,
            @NonNull ConstraintLayout clsImg, @NonNull SoftInputConstraintLayout clsInput,
            @NonNull ConstraintLayout clsLawn, @NonNull RConstraintLayout clsPanel,
            @NonNull REditText etText, @NonNull FragmentContainerView fragDanmaku,
            @NonNull FragmentContainerView fragTalker, @NonNull ImageView ivBack,
            @NonNull AssetsSVGAImageView ivFirefly, @NonNull AssetsSVGAImageView ivFlower,
            @NonNull AssetsSVGAImageView ivHouse, @NonNull RImageView ivImg,
            @NonNull AssetsSVGAImageView ivLamp, @NonNull ImageView ivLawn,
            @NonNull AssetsSVGAImageView ivTree, @NonNull NestedScrollView sclOptions,
            @NonNull Space spaceTop, @NonNull AppCompatTextView tvDesc,
            @NonNull AppCompatTextView tvDescHolder, @NonNull TextView tvName,
            @NonNull LocOptionView vOption1, @NonNull LocOptionView vOption2,
            @NonNull LocOptionView vOption3) {
        this.rootView = rootView;
        this.asiLight = asiLight;
        this.asiNext = asiNext;
        this.asiPop = asiPop;
        this.btnInput = btnInput;
        this.btnSend = btnSend;
        this.clsContent = clsContent;
        this.clsImg = clsImg;
        this.clsInput = clsInput;
        this.clsLawn = clsLawn;
        this.clsPanel = clsPanel;
        this.etText = etText;
        this.fragDanmaku = fragDanmaku;
        this.fragTalker = fragTalker;
        this.ivBack = ivBack;
        this.ivFirefly = ivFirefly;
        this.ivFlower = ivFlower;
        this.ivHouse = ivHouse;
        this.ivImg = ivImg;
        this.ivLamp = ivLamp;
        this.ivLawn = ivLawn;
        this.ivTree = ivTree;
        this.sclOptions = sclOptions;
        this.spaceTop = spaceTop;
        this.tvDesc = tvDesc;
        this.tvDescHolder = tvDescHolder;
        this.tvName = tvName;
        this.vOption1 = vOption1;
        this.vOption2 = vOption2;
        this.vOption3 = vOption3;
    }

    /**
     * Returns the same ConstraintLayout that bind received, whether or not it has been attached to
     * a parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so the inflater has no parent to build LayoutParams
     * from and the root's own layout attributes are not turned into params.
     */
    @NonNull
    public static MdrWorldDialogLocInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since addView is called on it directly.
     */
    @NonNull
    public static MdrWorldDialogLocInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the parent only supplies LayoutParams;
        // inflating with true would return the parent instead of the layout root, and bind needs
        // the root.
        View root = inflater.inflate(R.layout.mdr_world_dialog_loc_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attaching, so both paths give a binding whose root is the
        // inflated layout.
        return bind(root);
    }

    /**
     * Each step writes the id before searching, so when a search returns null and the block is
     * left, id still names the missing view. Lookups run in alphabetical order of id name, so only
     * the first gap is reported: if tv_desc and v_option2 are both absent, the message names
     * tv_desc.
     */
    @NonNull
    public static MdrWorldDialogLocInfoBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps past the return to the throw below; reaching the end of the block normally
        // is impossible because it ends in a return.
        missingId: {
            id = R.id.asi_light;
            // findChildViewById searches rootView's children and their descendants, not rootView
            // itself, so none of these ids may sit on the root.
            AssetsSVGAImageView asiLight = ViewBindings.findChildViewById(rootView, id);
            if (asiLight == null) {
                break missingId;
            }

            id = R.id.asi_next;
            AssetsSVGAImageView asiNext = ViewBindings.findChildViewById(rootView, id);
            if (asiNext == null) {
                break missingId;
            }

            id = R.id.asi_pop;
            AssetsSVGAImageView asiPop = ViewBindings.findChildViewById(rootView, id);
            if (asiPop == null) {
                break missingId;
            }

            id = R.id.btn_input;
            LinearLayout btnInput = ViewBindings.findChildViewById(rootView, id);
            if (btnInput == null) {
                break missingId;
            }

            id = R.id.btn_send;
            RTextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.cls_content;
            ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
            if (clsContent == null) {
                break missingId;
            }

            id = R.id.cls_img;
            ConstraintLayout clsImg = ViewBindings.findChildViewById(rootView, id);
            if (clsImg == null) {
                break missingId;
            }

            id = R.id.cls_input;
            SoftInputConstraintLayout clsInput = ViewBindings.findChildViewById(rootView, id);
            if (clsInput == null) {
                break missingId;
            }

            id = R.id.cls_lawn;
            ConstraintLayout clsLawn = ViewBindings.findChildViewById(rootView, id);
            if (clsLawn == null) {
                break missingId;
            }

            id = R.id.cls_panel;
            RConstraintLayout clsPanel = ViewBindings.findChildViewById(rootView, id);
            if (clsPanel == null) {
                break missingId;
            }

            id = R.id.et_text;
            REditText etText = ViewBindings.findChildViewById(rootView, id);
            if (etText == null) {
                break missingId;
            }

            id = R.id.frag_danmaku;
            FragmentContainerView fragDanmaku = ViewBindings.findChildViewById(rootView, id);
            if (fragDanmaku == null) {
                break missingId;
            }

            id = R.id.frag_talker;
            FragmentContainerView fragTalker = ViewBindings.findChildViewById(rootView, id);
            if (fragTalker == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_firefly;
            AssetsSVGAImageView ivFirefly = ViewBindings.findChildViewById(rootView, id);
            if (ivFirefly == null) {
                break missingId;
            }

            id = R.id.iv_flower;
            AssetsSVGAImageView ivFlower = ViewBindings.findChildViewById(rootView, id);
            if (ivFlower == null) {
                break missingId;
            }

            id = R.id.iv_house;
            AssetsSVGAImageView ivHouse = ViewBindings.findChildViewById(rootView, id);
            if (ivHouse == null) {
                break missingId;
            }

            id = R.id.iv_img;
            RImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.iv_lamp;
            AssetsSVGAImageView ivLamp = ViewBindings.findChildViewById(rootView, id);
            if (ivLamp == null) {
                break missingId;
            }

            id = R.id.iv_lawn;
            ImageView ivLawn = ViewBindings.findChildViewById(rootView, id);
            if (ivLawn == null) {
                break missingId;
            }

            id = R.id.iv_tree;
            AssetsSVGAImageView ivTree = ViewBindings.findChildViewById(rootView, id);
            if (ivTree == null) {
                break missingId;
            }

            id = R.id.scl_options;
            NestedScrollView sclOptions = ViewBindings.findChildViewById(rootView, id);
            if (sclOptions == null) {
                break missingId;
            }

            id = R.id.space_top;
            Space spaceTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceTop == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_desc_holder;
            AppCompatTextView tvDescHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvDescHolder == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.v_option1;
            LocOptionView vOption1 = ViewBindings.findChildViewById(rootView, id);
            if (vOption1 == null) {
                break missingId;
            }

            id = R.id.v_option2;
            LocOptionView vOption2 = ViewBindings.findChildViewById(rootView, id);
            if (vOption2 == null) {
                break missingId;
            }

            id = R.id.v_option3;
            LocOptionView vOption3 = ViewBindings.findChildViewById(rootView, id);
            if (vOption3 == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type fails here with
            // ClassCastException, after every child lookup has already succeeded.
            return new MdrWorldDialogLocInfoBinding((ConstraintLayout) rootView, asiLight, asiNext,
                    asiPop, btnInput, btnSend, clsContent, clsImg, clsInput, clsLawn, clsPanel,
                    etText, fragDanmaku, fragTalker, ivBack, ivFirefly, ivFlower, ivHouse, ivImg,
                    ivLamp, ivLawn, ivTree, sclOptions, spaceTop, tvDesc, tvDescHolder, tvName,
                    vOption1, vOption2, vOption3);
        }
        // getResourceName returns the full package:type/entry form, so a missing asi_light gives a
        // message ending in ":id/asi_light" after the package name.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so it passes up through inflate and bind to the caller
        // without any throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
