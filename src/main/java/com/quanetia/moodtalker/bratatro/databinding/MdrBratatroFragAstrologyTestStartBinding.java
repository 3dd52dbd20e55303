/*
 * Binds the views of R.layout.mdr_bratatro_frag_astrology_test_start: a ConstraintLayout root and
 * ten required children, each held in a public final field. The inflate overloads inflate the
 * layout, optionally add it to a parent, and hand the tree to bind. bind resolves the children in
 * a fixed order and calls the private constructor only if none is missing. A missing child raises
 * a NullPointerException naming its id, so every field of a returned binding is non-null.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.text.HorizontalGradientTextView;

public final class MdrBratatroFragAstrologyTestStartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flTop;

    @NonNull
    public final ImageView ivCount1;

    @NonNull
    public final ImageView ivCount2;

    @NonNull
    public final ImageView ivCount3;

    @NonNull
    public final LinearLayout llCount;

    @NonNull
    public final TextView tvEmpty;

    /**
     * tvNoMuch and tvPreparePro are typed HorizontalGradientTextView, while the other three text
     * fields are plain TextView. Changing the widget class of these two in the layout makes bind
     * throw ClassCastException.
     */
    @NonNull
    public final HorizontalGradientTextView tvNoMuch;

    @NonNull
    public final TextView tvNoMuchPro;

    @NonNull
    public final HorizontalGradientTextView tvPreparePro;

    @NonNull
    public final TextView tvWaiting;

    /**
     * Called only from bind with views that were already found, so no argument is null.
     */
    private MdrBratatroFragAstrologyTestStartBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flTop, @NonNull ImageView ivCount1, @NonNull ImageView ivCount2,
            @NonNull ImageView ivCount3, @NonNull LinearLayout llCount, @NonNull TextView tvEmpty,
            @NonNull HorizontalGradientTextView tvNoMuch, @NonNull TextView tvNoMuchPro,
            @NonNull HorizontalGradientTextView tvPreparePro, @NonNull TextView tvWaiting) {
        this.rootView = rootView;
        this.flTop = flTop;
        this.ivCount1 = ivCount1;
        this.ivCount2 = ivCount2;
        this.ivCount3 = ivCount3;
        this.llCount = llCount;
        this.tvEmpty = tvEmpty;
        this.tvNoMuch = tvNoMuch;
        this.tvNoMuchPro = tvNoMuchPro;
        this.tvPreparePro = tvPreparePro;
        this.tvWaiting = tvWaiting;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut that yields a detached root with no parent layout params.
     */
    @NonNull
    public static MdrBratatroFragAstrologyTestStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragAstrologyTestStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself. With attachToParent true the root is added
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_astrology_test_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a failed lookup leaves the root already
        // attached to parent.
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragAstrologyTestStartBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // Each null result breaks out of this block with id set to the failing lookup. Because the
        // order is fixed, if both flTop and tvWaiting are missing, flTop is the one reported.
        missingId: {
            id = R.id.flTop;
            // The type of each local drives the cast of findChildViewById's generic result. A view
            // of the wrong class under this id throws ClassCastException instead of the
            // missing-view error.
            FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
            if (flTop == null) {
                break missingId;
            }

            id = R.id.ivCount1;
            ImageView ivCount1 = ViewBindings.findChildViewById(rootView, id);
            if (ivCount1 == null) {
                break missingId;
            }

            id = R.id.ivCount2;
            ImageView ivCount2 = ViewBindings.findChildViewById(rootView, id);
            if (ivCount2 == null) {
                break missingId;
            }

            id = R.id.ivCount3;
            ImageView ivCount3 = ViewBindings.findChildViewById(rootView, id);
            if (ivCount3 == null) {
                break missingId;
            }

            id = R.id.llCount;
            LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
            if (llCount == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvNoMuch;
            HorizontalGradientTextView tvNoMuch = ViewBindings.findChildViewById(rootView, id);
            if (tvNoMuch == null) {
                break missingId;
            }

            id = R.id.tvNoMuchPro;
            TextView tvNoMuchPro = ViewBindings.findChildViewById(rootView, id);
            if (tvNoMuchPro == null) {
                break missingId;
            }

            id = R.id.tvPreparePro;
            HorizontalGradientTextView tvPreparePro = ViewBindings.findChildViewById(rootView, id);
            if (tvPreparePro == null) {
                break missingId;
            }

            id = R.id.tvWaiting;
            TextView tvWaiting = ViewBindings.findChildViewById(rootView, id);
            if (tvWaiting == null) {
                break missingId;
            }

            // Casting rootView to ConstraintLayout is unchecked, so a root of another class fails
            // here even after all ten children were found.
            return new MdrBratatroFragAstrologyTestStartBinding((ConstraintLayout) rootView, flTop,
                    ivCount1, ivCount2, ivCount3, llCount, tvEmpty, tvNoMuch, tvNoMuchPro,
                    tvPreparePro, tvWaiting);
        }
        // Maps the numeric id to its package:id/entry name so the exception message points at the
        // layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
