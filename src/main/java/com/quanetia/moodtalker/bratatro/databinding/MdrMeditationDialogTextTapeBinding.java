/*
 * Binds eleven child views of the mdr_meditation_dialog_text_tape layout to typed final fields:
 * cancel and gen Buttons, a close ImageView, title and pop texts, a Space, a ConstraintLayout, an
 * AssetsSVGAImageView and three PagAnimationView instances. inflate builds the tree and passes its
 * root to bind, which looks each ID up in field order. The binding is built only when all eleven
 * are present; the first missing one makes bind throw a NullPointerException with that ID's
 * resource name.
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
 * Compared with the tape binding, this one has btnCancel and btnGen Buttons where that one has
 * btnPlay, and it reads its own layout resource.
 */
public final class MdrMeditationDialogTextTapeBinding implements ViewBinding {
    /**
     * Holds the root given to bind; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiBall;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final Button btnGen;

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
     * Stores the views bind has already found non-null, with no further checks.
     */
    private MdrMeditationDialogTextTapeBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiBall, @NonNull Button btnCancel,
            @NonNull ImageView btnClose, @NonNull Button btnGen, @NonNull ConstraintLayout clsTape,
            @NonNull PagAnimationView pavEgg, @NonNull PagAnimationView pavShine,
            @NonNull PagAnimationView pavTape, @NonNull Space spacePostcard,
            @NonNull AppCompatTextView tvPop, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.asiBall = asiBall;
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.btnGen = btnGen;
        this.clsTape = clsTape;
        this.pavEgg = pavEgg;
        this.pavShine = pavShine;
        this.pavTape = pavTape;
        this.spacePostcard = spacePostcard;
        this.tvPop = tvPop;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the stored root, through which all the bound children are shown.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a parent until the caller
     * adds it somewhere.
     */
    @NonNull
    public static MdrMeditationDialogTextTapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so bind receives the inflated root. With attachToParent true, the
     * root is then added through addView, which needs a non-null parent.
     */
    @NonNull
    public static MdrMeditationDialogTextTapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_meditation_dialog_text_tape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrMeditationDialogTextTapeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup first records its ID in id, and a null result breaks out with that ID still
        // set. The lines after the block run only in that case, since every success path returns.
        // With asi_ball and btn_gen both absent, the message names asi_ball, because it is checked
        // first.
        missingId: {
            id = R.id.asi_ball;
            AssetsSVGAImageView asiBall = ViewBindings.findChildViewById(rootView, id);
            if (asiBall == null) {
                break missingId;
            }

            // findChildViewById returns its result typed to the variable, so a view with this ID
            // that is not a Button makes the assignment throw ClassCastException instead of the
            // missing-view error.
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_gen;
            Button btnGen = ViewBindings.findChildViewById(rootView, id);
            if (btnGen == null) {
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
            // after all eleven lookups succeed.
            return new MdrMeditationDialogTextTapeBinding((ConstraintLayout) rootView, asiBall,
                    btnCancel, btnClose, btnGen, clsTape, pavEgg, pavShine, pavTape, spacePostcard,
                    tvPop, tvTitle);
        }
        // The resource name, in package:type/name form, makes the message name the missing view;
        // getResourceName throws Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
