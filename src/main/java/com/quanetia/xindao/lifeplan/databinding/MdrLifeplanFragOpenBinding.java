/*
 * Turns the opening-screen layout resource into a holder of typed references to its twenty-two
 * required child views. Both inflate overloads end in bind, which is the only place a holder is
 * built. bind looks up each id in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that carries that id's resource name. Otherwise it casts the root and hands
 * every view to the private constructor. The fields are final, so a holder never changes which
 * views it points to.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.lifeplan.R;

/**
 * Binding for the life-plan opening screen: the door, light and star animations, the sentence lines, the question fragments and the buttons.
 */
public final class MdrLifeplanFragOpenBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot. bind casts the passed view to ConstraintLayout
     * only after all lookups succeed, so a layout whose top element is another type fails with
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDefBg;

    @NonNull
    public final ImageView ivLight;

    /**
     * A ConstraintLayout found beneath the root and separate from rootView. The lookup in bind
     * searches the root's children and their descendants, never the root itself, so this id must
     * sit on an inner element.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Each of the PagAnimationView fields from here down is required, so bind throws if any one is
     * absent, even if a caller never touches it.
     */
    @NonNull
    public final PagAnimationView waterPag;

    @NonNull
    public final PagAnimationView starPag;

    @NonNull
    public final PagAnimationView constellationPag;

    @NonNull
    public final PagAnimationView constellationAllPag;

    @NonNull
    public final PagAnimationView doorPag;

    @NonNull
    public final PagAnimationView doorDarkPag;

    @NonNull
    public final PagAnimationView endLightPag;

    /**
     * These are five separate fields rather than an array, so code that walks the sentences has to
     * name each one. Adding a sixth line needs a field, a constructor parameter and a lookup in
     * bind.
     */
    @NonNull
    public final TextView tvSentence1;

    @NonNull
    public final TextView tvSentence2;

    @NonNull
    public final TextView tvSentence3;

    @NonNull
    public final TextView tvSentence4;

    @NonNull
    public final TextView tvSentence5;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final TextView tvOpenNew;

    @NonNull
    public final TextView tvAgain;

    @NonNull
    public final TextView tvSkip;

    @NonNull
    public final ImageView ivClose;

    /**
     * Both FragmentContainerView fields hold only the container views; this class never adds or
     * looks up fragments inside them.
     */
    @NonNull
    public final FragmentContainerView fragQuestion;

    @NonNull
    public final FragmentContainerView fragQuestionResult;

    /**
     * Private, so bind is the only caller. It assigns the arguments with no checks of its own, so
     * the non-null annotations hold only because bind rejects every null first.
     */
    private MdrLifeplanFragOpenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDefBg, @NonNull ImageView ivLight, @NonNull ConstraintLayout container, @NonNull PagAnimationView waterPag, @NonNull PagAnimationView starPag, @NonNull PagAnimationView constellationPag, @NonNull PagAnimationView constellationAllPag, @NonNull PagAnimationView doorPag, @NonNull PagAnimationView doorDarkPag, @NonNull PagAnimationView endLightPag, @NonNull TextView tvSentence1, @NonNull TextView tvSentence2, @NonNull TextView tvSentence3, @NonNull TextView tvSentence4, @NonNull TextView tvSentence5, @NonNull TextView tvStart, @NonNull TextView tvOpenNew, @NonNull TextView tvAgain, @NonNull TextView tvSkip, @NonNull ImageView ivClose, @NonNull FragmentContainerView fragQuestion, @NonNull FragmentContainerView fragQuestionResult) {
        this.rootView = rootView;
        this.ivDefBg = ivDefBg;
        this.ivLight = ivLight;
        this.container = container;
        this.waterPag = waterPag;
        this.starPag = starPag;
        this.constellationPag = constellationPag;
        this.constellationAllPag = constellationAllPag;
        this.doorPag = doorPag;
        this.doorDarkPag = doorDarkPag;
        this.endLightPag = endLightPag;
        this.tvSentence1 = tvSentence1;
        this.tvSentence2 = tvSentence2;
        this.tvSentence3 = tvSentence3;
        this.tvSentence4 = tvSentence4;
        this.tvSentence5 = tvSentence5;
        this.tvStart = tvStart;
        this.tvOpenNew = tvOpenNew;
        this.tvAgain = tvAgain;
        this.tvSkip = tvSkip;
        this.ivClose = ivClose;
        this.fragQuestion = fragQuestion;
        this.fragQuestionResult = fragQuestionResult;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the very view that was passed to bind, not a copy or a new inflation.
        return rootView;
    }

    @NonNull
    public static MdrLifeplanFragOpenBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root has no
        // parent and the caller decides where to add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanFragOpenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new layout root rather than parent. With true,
        // bind would search and cast parent instead, and the cast to ConstraintLayout could fail.
        View root = inflater.inflate(R.layout.mdr_lifeplan_frag_open, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanFragOpenBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is reassigned before each lookup, so after a break it still holds the id that failed.
        // The order of these steps decides which name is reported when several views are absent.
        // For example, with both tvStart and ivClose gone, the message names tvStart because it is
        // checked first.
        missingId: {
            id = R.id.ivDefBg;
            // findChildViewById returns null when rootView is not a ViewGroup, so passing a plain
            // View makes bind report ivDefBg as missing.
            ImageView ivDefBg = ViewBindings.findChildViewById(rootView, id);
            if (ivDefBg == null) {
                break missingId;
            }

            id = R.id.ivLight;
            ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
            if (ivLight == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.waterPag;
            PagAnimationView waterPag = ViewBindings.findChildViewById(rootView, id);
            if (waterPag == null) {
                break missingId;
            }

            id = R.id.starPag;
            PagAnimationView starPag = ViewBindings.findChildViewById(rootView, id);
            if (starPag == null) {
                break missingId;
            }

            id = R.id.constellationPag;
            PagAnimationView constellationPag = ViewBindings.findChildViewById(rootView, id);
            if (constellationPag == null) {
                break missingId;
            }

            id = R.id.constellationAllPag;
            PagAnimationView constellationAllPag = ViewBindings.findChildViewById(rootView, id);
            if (constellationAllPag == null) {
                break missingId;
            }

            id = R.id.doorPag;
            PagAnimationView doorPag = ViewBindings.findChildViewById(rootView, id);
            if (doorPag == null) {
                break missingId;
            }

            id = R.id.doorDarkPag;
            PagAnimationView doorDarkPag = ViewBindings.findChildViewById(rootView, id);
            if (doorDarkPag == null) {
                break missingId;
            }

            id = R.id.endLightPag;
            PagAnimationView endLightPag = ViewBindings.findChildViewById(rootView, id);
            if (endLightPag == null) {
                break missingId;
            }

            id = R.id.tvSentence1;
            TextView tvSentence1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSentence1 == null) {
                break missingId;
            }

            id = R.id.tvSentence2;
            TextView tvSentence2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSentence2 == null) {
                break missingId;
            }

            id = R.id.tvSentence3;
            TextView tvSentence3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSentence3 == null) {
                break missingId;
            }

            id = R.id.tvSentence4;
            TextView tvSentence4 = ViewBindings.findChildViewById(rootView, id);
            if (tvSentence4 == null) {
                break missingId;
            }

            id = R.id.tvSentence5;
            TextView tvSentence5 = ViewBindings.findChildViewById(rootView, id);
            if (tvSentence5 == null) {
                break missingId;
            }

            id = R.id.tvStart;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.tvOpenNew;
            TextView tvOpenNew = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenNew == null) {
                break missingId;
            }

            id = R.id.tvAgain;
            TextView tvAgain = ViewBindings.findChildViewById(rootView, id);
            if (tvAgain == null) {
                break missingId;
            }

            id = R.id.tvSkip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.fragQuestion;
            FragmentContainerView fragQuestion = ViewBindings.findChildViewById(rootView, id);
            if (fragQuestion == null) {
                break missingId;
            }

            id = R.id.fragQuestionResult;
            FragmentContainerView fragQuestionResult = ViewBindings.findChildViewById(rootView, id);
            if (fragQuestionResult == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups found a view. Many arguments share a type,
            // so swapping two of them in this call would still compile and bind the wrong views.
            return new MdrLifeplanFragOpenBinding((ConstraintLayout) rootView, ivDefBg, ivLight, container, waterPag, starPag, constellationPag, constellationAllPag, doorPag, doorDarkPag, endLightPag, tvSentence1, tvSentence2, tvSentence3, tvSentence4, tvSentence5, tvStart, tvOpenNew, tvAgain, tvSkip, ivClose, fragQuestion, fragQuestionResult);
        }
        // Turns the numeric id left by the break into its resource name, so the exception text
        // shows a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
