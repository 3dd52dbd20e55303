/*
 * Binds the schedule dialog's view tree. inflate creates the layout and hands its root to bind,
 * which finds fifteen child views by id in a fixed order and casts the root to ConstraintLayout.
 * All fields are final and non-null, set once by the private constructor, so code holding an
 * instance can use any view without null checks. A layout lacking any of the ids yields an
 * exception naming the first missing one instead of a binding.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;

/**
 * Typed references to the views of R.layout.mdr_bratatro_dialog_schedule. Its ids are camelCase,
 * so each field name equals its id name.
 */
public final class MdrBratatroDialogScheduleBinding implements ViewBinding {
    /**
     * Reachable only through getRoot; unlike the postcard binding, no public field repeats the
     * root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PagAnimationView asiLoading;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView lifePlanBigTitleTv;

    @NonNull
    public final ConstraintLayout lifePlanCl;

    @NonNull
    public final TextView lifePlanTimeTv;

    @NonNull
    public final TextView lifePlanTitleTv;

    @NonNull
    public final LinearLayout llSchedule;

    @NonNull
    public final LinearLayout llScheduleTitle;

    /**
     * Found among the root's descendants, so it is a nested ConstraintLayout and never the object
     * returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout panel;

    @NonNull
    public final EdgeTransparentView rvContainer;

    @NonNull
    public final ScrollView svSchedule;

    @NonNull
    public final TextView tvScheduleDate;

    @NonNull
    public final Space vFooter;

    /**
     * Parameter order must match the call in bind. Some neighbours share a type (lifePlanTimeTv
     * and lifePlanTitleTv, llSchedule and llScheduleTitle), so a swap would compile and bind the
     * wrong views.
     */
    private MdrBratatroDialogScheduleBinding(@NonNull ConstraintLayout rootView,
            @NonNull PagAnimationView asiLoading, @NonNull ImageView iconIv,
            @NonNull ImageView ivBackground, @NonNull ImageView ivClose,
            @NonNull TextView lifePlanBigTitleTv, @NonNull ConstraintLayout lifePlanCl,
            @NonNull TextView lifePlanTimeTv, @NonNull TextView lifePlanTitleTv,
            @NonNull LinearLayout llSchedule, @NonNull LinearLayout llScheduleTitle,
            @NonNull ConstraintLayout panel, @NonNull EdgeTransparentView rvContainer,
            @NonNull ScrollView svSchedule, @NonNull TextView tvScheduleDate,
            @NonNull Space vFooter) {
        this.rootView = rootView;
        this.asiLoading = asiLoading;
        this.iconIv = iconIv;
        this.ivBackground = ivBackground;
        this.ivClose = ivClose;
        this.lifePlanBigTitleTv = lifePlanBigTitleTv;
        this.lifePlanCl = lifePlanCl;
        this.lifePlanTimeTv = lifePlanTimeTv;
        this.lifePlanTitleTv = lifePlanTitleTv;
        this.llSchedule = llSchedule;
        this.llScheduleTitle = llScheduleTitle;
        this.panel = panel;
        this.rvContainer = rvContainer;
        this.svSchedule = svSchedule;
        this.tvScheduleDate = tvScheduleDate;
        this.vFooter = vFooter;
    }

    /**
     * Returns the exact view given to bind, typed as ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater builds no LayoutParams for the root, and the view is left
     * unattached for the caller to place.
     */
    @NonNull
    public static MdrBratatroDialogScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroDialogScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies the root's LayoutParams here. Adding it is a separate
        // step, so the returned view is the layout root and not the parent.
        View root = inflater.inflate(R.layout.mdr_bratatro_dialog_schedule, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which requires a non-null parent; the binding
            // is built after this add.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroDialogScheduleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Example: if ivBackground exists but ivClose does not, id is R.id.ivClose when the break
        // fires. The exception names ivClose, and the lookups from lifePlanBigTitleTv onward never
        // run.
        missingId: {
            id = R.id.asiLoading;
            PagAnimationView asiLoading = ViewBindings.findChildViewById(rootView, id);
            if (asiLoading == null) {
                break missingId;
            }

            id = R.id.iconIv;
            ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.lifePlanBigTitleTv;
            TextView lifePlanBigTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (lifePlanBigTitleTv == null) {
                break missingId;
            }

            id = R.id.lifePlanCl;
            ConstraintLayout lifePlanCl = ViewBindings.findChildViewById(rootView, id);
            if (lifePlanCl == null) {
                break missingId;
            }

            id = R.id.lifePlanTimeTv;
            TextView lifePlanTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (lifePlanTimeTv == null) {
                break missingId;
            }

            id = R.id.lifePlanTitleTv;
            TextView lifePlanTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (lifePlanTitleTv == null) {
                break missingId;
            }

            id = R.id.llSchedule;
            LinearLayout llSchedule = ViewBindings.findChildViewById(rootView, id);
            if (llSchedule == null) {
                break missingId;
            }

            id = R.id.llScheduleTitle;
            LinearLayout llScheduleTitle = ViewBindings.findChildViewById(rootView, id);
            if (llScheduleTitle == null) {
                break missingId;
            }

            id = R.id.panel;
            ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            id = R.id.rvContainer;
            // Whatever the layout holds under this id must be an EdgeTransparentView or a
            // subclass, or the assignment throws ClassCastException.
            EdgeTransparentView rvContainer = ViewBindings.findChildViewById(rootView, id);
            if (rvContainer == null) {
                break missingId;
            }

            id = R.id.svSchedule;
            ScrollView svSchedule = ViewBindings.findChildViewById(rootView, id);
            if (svSchedule == null) {
                break missingId;
            }

            id = R.id.tvScheduleDate;
            TextView tvScheduleDate = ViewBindings.findChildViewById(rootView, id);
            if (tvScheduleDate == null) {
                break missingId;
            }

            id = R.id.vFooter;
            Space vFooter = ViewBindings.findChildViewById(rootView, id);
            if (vFooter == null) {
                break missingId;
            }

            // The cast of the root is the only step here that can still fail; a
            // non-ConstraintLayout root throws ClassCastException after all fifteen lookups have
            // succeeded.
            return new MdrBratatroDialogScheduleBinding((ConstraintLayout) rootView, asiLoading,
                    iconIv, ivBackground, ivClose, lifePlanBigTitleTv, lifePlanCl, lifePlanTimeTv,
                    lifePlanTitleTv, llSchedule, llScheduleTitle, panel, rvContainer, svSchedule,
                    tvScheduleDate, vFooter);
        }
        // Reached only by a break, with id still set to the lookup that returned null. Since these
        // ids are camelCase, the message ends with the id exactly as the layout spells it, for
        // example id/vFooter.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
