/*
 * Holds the views of a correction-fluid item from mdr_bratatro_item_correction_fluid: a frame, two
 * PAG animation views, old and new fade text views, and a click target. Inflation always ends in
 * bind. bind resolves six ids under the root in a fixed order, stops at the first absent one, and
 * throws with that id's resource name. Only after all six are found does it cast the root to
 * ConstraintLayout and build the holder.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;

/**
 * Typed holder for layout mdr_bratatro_item_correction_fluid. It has a frame, two PAG animation
 * views, old and new fade text views, and a click target.
 */
public final class MdrBratatroItemCorrectionFluidBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flNew;

    @NonNull
    public final PagAnimationView pavCorrectionFluid;

    @NonNull
    public final PagAnimationView pavWipeOff;

    @NonNull
    public final MultiFadeTextView tvNewContent;

    @NonNull
    public final MultiFadeTextView tvOldContent;

    /**
     * Typed as a plain View, so whatever view carries v_click in the layout is accepted without a
     * cast.
     */
    @NonNull
    public final View vClick;

    /**
     * Arguments are positional and both PAG views share a type, as do both text views, so swapping
     * pavCorrectionFluid with pavWipeOff or tvNewContent with tvOldContent would compile
     * unnoticed.
     */
    private MdrBratatroItemCorrectionFluidBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flNew, @NonNull PagAnimationView pavCorrectionFluid,
            @NonNull PagAnimationView pavWipeOff, @NonNull MultiFadeTextView tvNewContent,
            @NonNull MultiFadeTextView tvOldContent, @NonNull View vClick) {
        this.rootView = rootView;
        this.flNew = flNew;
        this.pavCorrectionFluid = pavCorrectionFluid;
        this.pavWipeOff = pavWipeOff;
        this.tvNewContent = tvNewContent;
        this.tvOldContent = tvOldContent;
        this.vClick = vClick;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroItemCorrectionFluidBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the root gets no container layout parameters and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroItemCorrectionFluidBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, because an attaching inflate returns parent and bind must
        // see this layout's own root. Parent must be non-null when attachToParent is true, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.mdr_bratatro_item_correction_fluid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroItemCorrectionFluidBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump straight to the error path while id still holds
        // that lookup's value. For example, if fl_new and both PAG views are found but
        // tv_new_content is not, the message names tv_new_content and the last two lookups are
        // skipped.
        missingId: {
            id = R.id.fl_new;
            FrameLayout flNew = ViewBindings.findChildViewById(rootView, id);
            if (flNew == null) {
                break missingId;
            }

            id = R.id.pav_correction_fluid;
            PagAnimationView pavCorrectionFluid = ViewBindings.findChildViewById(rootView, id);
            if (pavCorrectionFluid == null) {
                break missingId;
            }

            id = R.id.pav_wipe_off;
            PagAnimationView pavWipeOff = ViewBindings.findChildViewById(rootView, id);
            if (pavWipeOff == null) {
                break missingId;
            }

            id = R.id.tv_new_content;
            MultiFadeTextView tvNewContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNewContent == null) {
                break missingId;
            }

            id = R.id.tv_old_content;
            MultiFadeTextView tvOldContent = ViewBindings.findChildViewById(rootView, id);
            if (tvOldContent == null) {
                break missingId;
            }

            id = R.id.v_click;
            // The final lookup; v_click is checked only after the five typed views have all been
            // found.
            View vClick = ViewBindings.findChildViewById(rootView, id);
            if (vClick == null) {
                break missingId;
            }

            // Every view has been found at this point. The root must actually be a
            // ConstraintLayout, or this cast throws ClassCastException.
            return new MdrBratatroItemCorrectionFluidBinding((ConstraintLayout) rootView, flNew, pavCorrectionFluid, pavWipeOff, tvNewContent, tvOldContent, vClick);
        }
        // The resource name, of the form package:id/entry, is built only on failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
