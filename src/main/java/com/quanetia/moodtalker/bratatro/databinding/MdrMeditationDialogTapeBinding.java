/*
 * Binds ten child views of the mdr_meditation_dialog_tape layout to typed final fields: a close
 * ImageView, a play Button, a title and a pop text, a Space, a ConstraintLayout, an
 * AssetsSVGAImageView and three PagAnimationView instances. inflate builds the tree and passes the
 * root to bind, which resolves each ID in field order and builds the binding only when all ten are
 * found. A missing view ends bind with a NullPointerException naming it, so a mismatch between the
 * layout and this class fails when binding, not later at a field access.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.svga.PagAnimationView;

/**
 * Several IDs here, such as pav_egg and tv_title, also appear in the other bindings, but each
 * lookup searches only under this binding's own root, so several bindings can exist at once
 * without mixing their views.
 */
public final class MdrMeditationDialogTapeBinding implements ViewBinding {
    /**
     * The root passed to bind, returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiBall;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final Button btnPlay;

    @NonNull
    public final ConstraintLayout clsTape;

    @NonNull
    public final PagAnimationView pavEgg;

    @NonNull
    public final PagAnimationView pavShine;

    @NonNull
    public final PagAnimationView pavTape;

    @NonNull
    public final Space spacePostcard;

    @NonNull
    public final AppCompatTextView tvPop;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes views that bind has already checked for null and stores them as they are.
     */
    private MdrMeditationDialogTapeBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiBall, @NonNull ImageView btnClose,
            @NonNull Button btnPlay, @NonNull ConstraintLayout clsTape,
            @NonNull PagAnimationView pavEgg, @NonNull PagAnimationView pavShine,
            @NonNull PagAnimationView pavTape, @NonNull Space spacePostcard,
            @NonNull AppCompatTextView tvPop, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.asiBall = asiBall;
        this.btnClose = btnClose;
        this.btnPlay = btnPlay;
        this.clsTape = clsTape;
        this.pavEgg = pavEgg;
        this.pavShine = pavShine;
        this.pavTape = pavTape;
        this.spacePostcard = spacePostcard;
        this.tvPop = tvPop;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; the caller must add getRoot to a window or dialog.
     */
    @NonNull
    public static MdrMeditationDialogTapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so bind always gets the inflated root. If attachToParent is
     * true the root is added with addView afterwards, and parent must then be non-null.
     */
    @NonNull
    public static MdrMeditationDialogTapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_meditation_dialog_tape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrMeditationDialogTapeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set just before each lookup, so the break leaves the failing ID in place for the
        // message after the block. For example, if btn_play and tv_pop are both absent, id is
        // R.id.btn_play when the break runs, and only btn_play is reported.
        missingId: {
            id = R.id.asi_ball;
            AssetsSVGAImageView asiBall = ViewBindings.findChildViewById(rootView, id);
            if (asiBall == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_play;
            Button btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.cls_tape;
            ConstraintLayout clsTape = ViewBindings.findChildViewById(rootView, id);
            if (clsTape == null) {
                break missingId;
            }

            id = R.id.pav_egg;
            PagAnimationView pavEgg = ViewBindings.findChildViewById(rootView, id);
            if (pavEgg == null) {
                break missingId;
            }

            id = R.id.pav_shine;
            PagAnimationView pavShine = ViewBindings.findChildViewById(rootView, id);
            if (pavShine == null) {
                break missingId;
            }

            id = R.id.pav_tape;
            PagAnimationView pavTape = ViewBindings.findChildViewById(rootView, id);
            if (pavTape == null) {
                break missingId;
            }

            // A Space draws nothing but is still required like any other view, so removing it from
            // the layout makes bind throw here.
            id = R.id.space_postcard;
            Space spacePostcard = ViewBindings.findChildViewById(rootView, id);
            if (spacePostcard == null) {
                break missingId;
            }

            id = R.id.tv_pop;
            AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
            if (tvPop == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if it is not a ConstraintLayout, even
            // though all ten children were found.
            return new MdrMeditationDialogTapeBinding((ConstraintLayout) rootView, asiBall, btnClose,
                    btnPlay, clsTape, pavEgg, pavShine, pavTape, spacePostcard, tvPop, tvTitle);
        }
        // The int ID is turned into its package:type/name form so the exception message names the
        // resource rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
