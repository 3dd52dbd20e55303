/*
 * Wraps layout mdr_world_dialog_unlock_feature the same way: either inflate method inflates the
 * layout and passes it to bind, which finds nineteen required children by id under the root and
 * builds the binding only when none is missing. The fields are the single store of those views,
 * and getRoot returns the top ConstraintLayout. Several id names, such as cls_img, iv_img and
 * tv_desc, also appear in the other dialog binding; R.id gives each name one constant, and each
 * binding searches only the root it is given, so the shared names do not collide.
 */
package com.quanetia.moodtalker.world.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.world.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RView;

/**
 * Built only by bind through the private constructor, so each public field holds a view already
 * found under the root.
 */
public final class MdrWorldDialogUnlockFeatureBinding implements ViewBinding {
    /**
     * Private; the same view bind received, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * asiBack, asiFront, asiTalker, ivFlower and ivTree are AssetsSVGAImageView; ivLawn and ivPop
     * are plain ImageView and ivImg is RImageView, so the prefix alone does not tell the type.
     */
    @NonNull
    public final AssetsSVGAImageView asiBack;

    @NonNull
    public final AssetsSVGAImageView asiFront;

    @NonNull
    public final AssetsSVGAImageView asiTalker;

    @NonNull
    public final Button btnChat;

    @NonNull
    public final ConstraintLayout clsImg;

    @NonNull
    public final ConstraintLayout clsLawn;

    @NonNull
    public final ConstraintLayout clsTalker;

    @NonNull
    public final ConstraintLayout clsTown;

    @NonNull
    public final AssetsSVGAImageView ivFlower;

    @NonNull
    public final RImageView ivImg;

    @NonNull
    public final ImageView ivLawn;

    @NonNull
    public final ImageView ivPop;

    @NonNull
    public final AssetsSVGAImageView ivTree;

    @NonNull
    public final Space spaceTop;

    /**
     * Here tvDesc is a plain TextView, though the same id is an AppCompatTextView in the other
     * dialog binding; each field type must match its own layout or the cast on assignment in bind
     * fails.
     */
    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RView vBack;

    /**
     * vPop is a FrameLayout, while the separate ivPop is an ImageView.
     */
    @NonNull
    public final FrameLayout vPop;

    /**
     * Assigns without checks; bind has already tested every argument for null.
     */
    private MdrWorldDialogUnlockFeatureBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiBack, @NonNull AssetsSVGAImageView asiFront,
            @NonNull AssetsSVGAImageView asiTalker, @NonNull Button btnChat,
            @NonNull ConstraintLayout clsImg, @NonNull ConstraintLayout clsLawn,
            @NonNull ConstraintLayout clsTalker, @NonNull ConstraintLayout clsTown,
            @NonNull AssetsSVGAImageView ivFlower, @NonNull RImageView ivImg,
            @NonNull ImageView ivLawn, @NonNull ImageView ivPop, @NonNull AssetsSVGAImageView ivTree,
            @NonNull Space spaceTop, @NonNull TextView tvDesc, @NonNull TextView tvTips,
            @NonNull TextView tvTitle, @NonNull RView vBack, @NonNull FrameLayout vPop) {
        this.rootView = rootView;
        this.asiBack = asiBack;
        this.asiFront = asiFront;
        this.asiTalker = asiTalker;
        this.btnChat = btnChat;
        this.clsImg = clsImg;
        this.clsLawn = clsLawn;
        this.clsTalker = clsTalker;
        this.clsTown = clsTown;
        this.ivFlower = ivFlower;
        this.ivImg = ivImg;
        this.ivLawn = ivLawn;
        this.ivPop = ivPop;
        this.ivTree = ivTree;
        this.spaceTop = spaceTop;
        this.tvDesc = tvDesc;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.vBack = vBack;
        this.vPop = vPop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrWorldDialogUnlockFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, as addView is called on it.
     */
    @NonNull
    public static MdrWorldDialogUnlockFeatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root; the
        // parent, if given, only supplies LayoutParams, and attaching is done by addView.
        View root = inflater.inflate(R.layout.mdr_world_dialog_unlock_feature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each search so that a break leaves it holding the first missing id in the
     * alphabetical order below; for example, with btn_chat and tv_tips both absent, only btn_chat
     * is reported.
     */
    @NonNull
    public static MdrWorldDialogUnlockFeatureBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.asi_back;
            // The search covers rootView's descendants, not rootView itself.
            AssetsSVGAImageView asiBack = ViewBindings.findChildViewById(rootView, id);
            if (asiBack == null) {
                break missingId;
            }

            id = R.id.asi_front;
            AssetsSVGAImageView asiFront = ViewBindings.findChildViewById(rootView, id);
            if (asiFront == null) {
                break missingId;
            }

            id = R.id.asi_talker;
            AssetsSVGAImageView asiTalker = ViewBindings.findChildViewById(rootView, id);
            if (asiTalker == null) {
                break missingId;
            }

            id = R.id.btn_chat;
            Button btnChat = ViewBindings.findChildViewById(rootView, id);
            if (btnChat == null) {
                break missingId;
            }

            id = R.id.cls_img;
            ConstraintLayout clsImg = ViewBindings.findChildViewById(rootView, id);
            if (clsImg == null) {
                break missingId;
            }

            id = R.id.cls_lawn;
            ConstraintLayout clsLawn = ViewBindings.findChildViewById(rootView, id);
            if (clsLawn == null) {
                break missingId;
            }

            id = R.id.cls_talker;
            ConstraintLayout clsTalker = ViewBindings.findChildViewById(rootView, id);
            if (clsTalker == null) {
                break missingId;
            }

            id = R.id.cls_town;
            ConstraintLayout clsTown = ViewBindings.findChildViewById(rootView, id);
            if (clsTown == null) {
                break missingId;
            }

            id = R.id.iv_flower;
            AssetsSVGAImageView ivFlower = ViewBindings.findChildViewById(rootView, id);
            if (ivFlower == null) {
                break missingId;
            }

            id = R.id.iv_img;
            RImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.iv_lawn;
            ImageView ivLawn = ViewBindings.findChildViewById(rootView, id);
            if (ivLawn == null) {
                break missingId;
            }

            id = R.id.iv_pop;
            ImageView ivPop = ViewBindings.findChildViewById(rootView, id);
            if (ivPop == null) {
                break missingId;
            }

            id = R.id.iv_tree;
            AssetsSVGAImageView ivTree = ViewBindings.findChildViewById(rootView, id);
            if (ivTree == null) {
                break missingId;
            }

            id = R.id.space_top;
            Space spaceTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceTop == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_back;
            RView vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            id = R.id.v_pop;
            FrameLayout vPop = ViewBindings.findChildViewById(rootView, id);
            if (vPop == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, only after all
            // nineteen lookups have passed.
            return new MdrWorldDialogUnlockFeatureBinding((ConstraintLayout) rootView, asiBack,
                    asiFront, asiTalker, btnChat, clsImg, clsLawn, clsTalker, clsTown, ivFlower,
                    ivImg, ivLawn, ivPop, ivTree, spaceTop, tvDesc, tvTips, tvTitle, vBack, vPop);
        }
        // Turns the numeric id into its package:type/entry name so the message shows the missing
        // view's id name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
