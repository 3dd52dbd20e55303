/*
 * Holds typed references to the views of the mdr_edit_light_white_black layout, so callers reach
 * them without repeated lookups. Either inflate overload creates the layout and hands it to bind.
 * bind looks up eight child views by id, fails on the first one absent, and otherwise builds one
 * instance whose final public fields point at those views. getRoot returns the same root object
 * that bind was given, so the binding and the view tree refer to the same views. Callers attach
 * the root themselves unless they use the three-argument inflate with attachToParent true.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.Circle3dProgressView;

public final class MdrEditLightWhiteBlackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Circle3dProgressView blackWhite;

    @NonNull
    public final ImageView btnLeft;

    @NonNull
    public final ImageView btnRight;

    @NonNull
    public final ConstraintLayout flow;

    @NonNull
    public final Space locEgg;

    @NonNull
    public final Circle3dProgressView progress;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final FrameLayout vTitle;

    private MdrEditLightWhiteBlackBinding(@NonNull ConstraintLayout rootView,
            @NonNull Circle3dProgressView blackWhite, @NonNull ImageView btnLeft,
            @NonNull ImageView btnRight, @NonNull ConstraintLayout flow, @NonNull Space locEgg,
            @NonNull Circle3dProgressView progress, @NonNull TextView tvTitle,
            @NonNull FrameLayout vTitle) {
        this.rootView = rootView;
        this.blackWhite = blackWhite;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.flow = flow;
        this.locEgg = locEgg;
        this.progress = progress;
        this.tvTitle = tvTitle;
        this.vTitle = vTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrEditLightWhiteBlackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrEditLightWhiteBlackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that fit it. Attaching
        // stays false here and is done by addView below, so the returned root is the same view
        // either way.
        View root = inflater.inflate(R.layout.mdr_edit_light_white_black, parent, false);
        // With attachToParent true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrEditLightWhiteBlackBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.blackWhite;
            Circle3dProgressView blackWhite = ViewBindings.findChildViewById(rootView, id);
            if (blackWhite == null) {
                break missingId;
            }

            id = R.id.btnLeft;
            ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btnRight;
            ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.flow;
            ConstraintLayout flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }

            // The field locEgg is bound from the resource id loc_egg, unlike the camel-case ids in
            // the other bindings, so a rename on either side must keep the two in step.
            id = R.id.loc_egg;
            Space locEgg = ViewBindings.findChildViewById(rootView, id);
            if (locEgg == null) {
                break missingId;
            }

            id = R.id.progress;
            Circle3dProgressView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vTitle;
            FrameLayout vTitle = ViewBindings.findChildViewById(rootView, id);
            if (vTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a view of another type throws
            // ClassCastException, and only after all eight lookups succeed.
            return new MdrEditLightWhiteBlackBinding((ConstraintLayout) rootView, blackWhite,
                    btnLeft, btnRight, flow, locEgg, progress, tvTitle, vTitle);
        }
        // Example: if blackWhite and btnLeft are found but btnRight is not, id still holds
        // R.id.btnRight and the message ends with the full resource name, such as
        // <package>:id/btnRight.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
