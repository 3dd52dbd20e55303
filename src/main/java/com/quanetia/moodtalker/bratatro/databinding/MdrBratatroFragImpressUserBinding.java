/*
 * Exposes the views of layout mdr_bratatro_frag_impress_user as fields, so callers set text, tags
 * and animation without their own lookups. Inflation through either overload ends in bind. bind
 * finds five children by ID, reuses the root as clsMen, and builds the instance only when all five
 * are present. The root must be a ConstraintLayout, and any missing child ends binding with an
 * exception naming its ID.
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
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class MdrBratatroFragImpressUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiMen;

    /**
     * Declared as a plain View, so the layout may use any view type for click_men. Only its ID is
     * checked.
     */
    @NonNull
    public final View clickMen;

    /**
     * The root itself, not a child. It is the same object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout clsMen;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvTagLeft;

    @NonNull
    public final AppCompatTextView tvTagRight;

    @NonNull
    public final Space xCenter;

    /**
     * Private so that all construction goes through bind, which guarantees each argument was
     * found.
     */
    private MdrBratatroFragImpressUserBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiMen, @NonNull View clickMen,
            @NonNull ConstraintLayout clsMen, @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvTagLeft, @NonNull AppCompatTextView tvTagRight,
            @NonNull Space xCenter) {
        this.rootView = rootView;
        this.asiMen = asiMen;
        this.clickMen = clickMen;
        this.clsMen = clsMen;
        this.tvName = tvName;
        this.tvTagLeft = tvTagLeft;
        this.tvTagRight = tvTagRight;
        this.xCenter = xCenter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragImpressUserBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the tree is returned detached and without container-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragImpressUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left to the addView below so that the inflater never attaches the tree. A true
        // attachToParent with a null parent throws there.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_impress_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragImpressUserBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first writes its ID into id, so a break out of this block leaves id naming
        // the first child that was not found.
        missingId: {
            id = R.id.asi_men;
            AssetsSVGAImageView asiMen = ViewBindings.findChildViewById(rootView, id);
            if (asiMen == null) {
                break missingId;
            }

            id = R.id.click_men;
            View clickMen = ViewBindings.findChildViewById(rootView, id);
            if (clickMen == null) {
                break missingId;
            }

            // clsMen needs no lookup because it is rootView, cast. A root of another type throws
            // ClassCastException before tv_name is searched.
            ConstraintLayout clsMen = (ConstraintLayout) rootView;

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_tag_left;
            AppCompatTextView tvTagLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvTagLeft == null) {
                break missingId;
            }

            id = R.id.tv_tag_right;
            AppCompatTextView tvTagRight = ViewBindings.findChildViewById(rootView, id);
            if (tvTagRight == null) {
                break missingId;
            }

            id = R.id.x_center;
            Space xCenter = ViewBindings.findChildViewById(rootView, id);
            if (xCenter == null) {
                break missingId;
            }

            // rootView is passed twice in effect: once as the root and once through clsMen, which
            // is the same object.
            return new MdrBratatroFragImpressUserBinding((ConstraintLayout) rootView, asiMen,
                    clickMen, clsMen, tvName, tvTagLeft, tvTagRight, xCenter);
        }
        // Example: if tv_tag_right is missing, asi_men, click_men, tv_name and tv_tag_left pass,
        // id is R.id.tv_tag_right, and the message ends with package:id/tv_tag_right.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
