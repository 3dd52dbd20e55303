/*
 * Wraps the mdr_vip_dialog_desc_tape layout so callers reach its views through typed fields
 * instead of repeated id lookups. Both inflate methods build the view tree and pass its root to
 * bind. bind finds each required child by id, and the private constructor stores the root plus
 * twenty children in final fields. A binding object exists only when every child was found with
 * the expected class; otherwise bind throws before anything is built. Apart from these references
 * the object holds no state, and getRoot hands out the whole tree.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.vip.R;

public final class MdrVipDialogDescTapeBinding implements ViewBinding {
    /**
     * Layout root as cast by bind. It stays private while the children are public, so callers
     * reach it only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView addLeft;

    @NonNull
    public final ImageView addRight;

    @NonNull
    public final View bgTop;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final ConstraintLayout flPsychology;

    /**
     * This binding only looks the container up and keeps a reference to it. The shown code puts no
     * fragment into it.
     */
    @NonNull
    public final FragmentContainerView fragPhone;

    @NonNull
    public final ImageView ivEgg;

    @NonNull
    public final LinearLayout llAdd1;

    @NonNull
    public final LinearLayout llAdd2;

    @NonNull
    public final LinearLayout llAdd3;

    @NonNull
    public final LinearLayout llAdd4;

    @NonNull
    public final LinearLayout llAdd5;

    @NonNull
    public final AssetsSVGAImageView psychology1;

    @NonNull
    public final AssetsSVGAImageView psychology2;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final ImageView titleLeft;

    @NonNull
    public final ImageView titleRight;

    @NonNull
    public final TextView tvAddition;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so the only instances are the ones bind creates once every view is non-null. The
     * parameter order must match the argument list at the end of bind, because several parameters
     * share a type and a swap would still compile.
     */
    private MdrVipDialogDescTapeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addLeft, @NonNull ImageView addRight, @NonNull View bgTop, @NonNull Button btnNext, @NonNull ConstraintLayout flPsychology, @NonNull FragmentContainerView fragPhone, @NonNull ImageView ivEgg, @NonNull LinearLayout llAdd1, @NonNull LinearLayout llAdd2, @NonNull LinearLayout llAdd3, @NonNull LinearLayout llAdd4, @NonNull LinearLayout llAdd5, @NonNull AssetsSVGAImageView psychology1, @NonNull AssetsSVGAImageView psychology2, @NonNull Space spaceTop, @NonNull ImageView titleLeft, @NonNull ImageView titleRight, @NonNull TextView tvAddition,
            @NonNull AppCompatTextView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.addLeft = addLeft;
        this.addRight = addRight;
        this.bgTop = bgTop;
        this.btnNext = btnNext;
        this.flPsychology = flPsychology;
        this.fragPhone = fragPhone;
        this.ivEgg = ivEgg;
        this.llAdd1 = llAdd1;
        this.llAdd2 = llAdd2;
        this.llAdd3 = llAdd3;
        this.llAdd4 = llAdd4;
        this.llAdd5 = llAdd5;
        this.psychology1 = psychology1;
        this.psychology2 = psychology2;
        this.spaceTop = spaceTop;
        this.titleLeft = titleLeft;
        this.titleRight = titleRight;
        this.tvAddition = tvAddition;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows the View return type of ViewBinding to ConstraintLayout, so callers need no cast to
     * use layout-specific methods.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with no attaching. The root's layout params are then not resolved
     * against any container, which suits a view that the caller places itself.
     */
    @NonNull
    public static MdrVipDialogDescTapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToParent false; when present, parent only supplies
     * layout params. The root is added by hand afterwards, so bind runs on the same tree either
     * way.
     */
    @NonNull
    public static MdrVipDialogDescTapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
                    ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_vip_dialog_desc_tape, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly and a null parent throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in field order and returns a full binding. Errors come in two kinds: a
     * NullPointerException naming the first id not found, or a ClassCastException if a found view,
     * or rootView itself, has an unexpected class.
     */
    @NonNull
    public static MdrVipDialogDescTapeBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before it searches. When a null result breaks out of this labeled
        // block, id still holds the id that failed, and the code after the block can name it.
        missingId:
        {
            id = R.id.add_left;
            // findChildViewById searches below rootView. Assigning its generic result to a typed
            // local inserts a cast, so a view that has this id but a different widget class fails
            // at this line rather than later.
            ImageView addLeft = ViewBindings.findChildViewById(rootView, id);
            if (addLeft == null) {
                break missingId;
            }

            id = R.id.add_right;
            ImageView addRight = ViewBindings.findChildViewById(rootView, id);
            if (addRight == null) {
                break missingId;
            }

            id = R.id.bg_top;
            View bgTop = ViewBindings.findChildViewById(rootView, id);
            if (bgTop == null) {
                break missingId;
            }

            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.fl_psychology;
            ConstraintLayout flPsychology = ViewBindings.findChildViewById(rootView, id);
            if (flPsychology == null) {
                break missingId;
            }

            id = R.id.frag_phone;
            FragmentContainerView fragPhone = ViewBindings.findChildViewById(rootView, id);
            if (fragPhone == null) {
                break missingId;
            }

            id = R.id.iv_egg;
            ImageView ivEgg = ViewBindings.findChildViewById(rootView, id);
            if (ivEgg == null) {
                break missingId;
            }

            id = R.id.ll_add1;
            LinearLayout llAdd1 = ViewBindings.findChildViewById(rootView, id);
            if (llAdd1 == null) {
                break missingId;
            }

            id = R.id.ll_add2;
            LinearLayout llAdd2 = ViewBindings.findChildViewById(rootView, id);
            if (llAdd2 == null) {
                break missingId;
            }

            id = R.id.ll_add3;
            LinearLayout llAdd3 = ViewBindings.findChildViewById(rootView, id);
            if (llAdd3 == null) {
                break missingId;
            }

            id = R.id.ll_add4;
            LinearLayout llAdd4 = ViewBindings.findChildViewById(rootView, id);
            if (llAdd4 == null) {
                break missingId;
            }

            id = R.id.ll_add5;
            LinearLayout llAdd5 = ViewBindings.findChildViewById(rootView, id);
            if (llAdd5 == null) {
                break missingId;
            }

            id = R.id.psychology1;
            AssetsSVGAImageView psychology1 = ViewBindings.findChildViewById(rootView, id);
            if (psychology1 == null) {
                break missingId;
            }

            id = R.id.psychology2;
            AssetsSVGAImageView psychology2 = ViewBindings.findChildViewById(rootView, id);
            if (psychology2 == null) {
                break missingId;
            }

            id = R.id.space_top;
            Space spaceTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceTop == null) {
                break missingId;
            }

            id = R.id.title_left;
            ImageView titleLeft = ViewBindings.findChildViewById(rootView, id);
            if (titleLeft == null) {
                break missingId;
            }

            id = R.id.title_right;
            ImageView titleRight = ViewBindings.findChildViewById(rootView, id);
            if (titleRight == null) {
                break missingId;
            }

            id = R.id.tv_addition;
            TextView tvAddition = ViewBindings.findChildViewById(rootView, id);
            if (tvAddition == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all twenty lookups found a view. The cast requires the layout root
            // itself to be a ConstraintLayout.
            return new MdrVipDialogDescTapeBinding((ConstraintLayout) rootView, addLeft, addRight,
                    bgTop, btnNext, flPsychology, fragPhone, ivEgg, llAdd1, llAdd2, llAdd3, llAdd4, llAdd5, psychology1, psychology2, spaceTop, titleLeft, titleRight, tvAddition, tvDesc, tvTitle);
        }
        // Example: if add_left through fl_psychology are found but frag_phone is not, the break
        // leaves id as R.id.frag_phone. getResourceName then returns the package:type/entry form,
        // and the message ends with ":id/frag_phone".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
