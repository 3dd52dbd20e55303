/*
 * Binds the views of the mdr_tamagotchi_frag_content layout to typed final fields, so callers
 * reach each child without repeated id lookups. Both inflate overloads build the view tree from
 * that layout resource, optionally add it to a parent, and hand the root to bind; bind can also be
 * called directly on a tree inflated elsewhere. bind looks up each child by id in a fixed order,
 * stops at the first one that is absent and throws naming that id, and otherwise passes every view
 * to the private constructor. The root must be a ConstraintLayout, and it is stored twice: as
 * rootView, which getRoot returns, and as the public field tamagotchiRoot.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.tamagotchi.CustomMaskFrameLayout;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.CircleProgressView;
import com.quanetia.xindao.feature.views.widgets.FrameAnimImageView;
import com.quanetia.xindao.feature.views.widgets.StrokeTextView;

/**
 * Holds only references into one inflated tree, so an instance stays meaningful only as long as
 * that tree does, and a new binding is needed for each new inflation.
 */
public final class MdrTamagotchiFragContentBinding implements ViewBinding {

    /**
     * Same object as tamagotchiRoot, since bind casts the one rootView argument for both; kept
     * private so the ViewBinding contract exposes it only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field except tamagotchiRoot is filled from a by-id lookup in bind, and bind
     * never passes null, so these fields can be read without null checks.
     */
    @NonNull
    public final TextView aiMark;

    @NonNull
    public final FrameAnimImageView animBody;

    @NonNull
    public final CustomMaskFrameLayout bodyContainer;

    @NonNull
    public final PagAnimationView bodyTransition;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final PagAnimationView btnDown;

    @NonNull
    public final TextView btnDownText;

    @NonNull
    public final PagAnimationView btnLeft;

    @NonNull
    public final TextView btnLeftText;

    @NonNull
    public final ImageView btnMic;

    @NonNull
    public final PagAnimationView btnRecord;

    @NonNull
    public final Button btnRetry;

    @NonNull
    public final PagAnimationView btnRight;

    @NonNull
    public final TextView btnRightText;

    @NonNull
    public final PagAnimationView btnUp;

    @NonNull
    public final TextView btnUpText;

    /**
     * A ConstraintLayout found by id below the root, so it is a different view from rootView and
     * tamagotchiRoot even though it has the same type.
     */
    @NonNull
    public final ConstraintLayout clsRoot;

    @NonNull
    public final CircleProgressView cpvProgress;

    @NonNull
    public final FragmentContainerView fragResult;

    @NonNull
    public final ImageView heathMark;

    @NonNull
    public final ImageView heathProgress;

    @NonNull
    public final ImageView heathRunway;

    @NonNull
    public final ImageView ivBackground;

    /**
     * The five heart images are separate fields rather than an array, so changing how many there
     * are means editing the fields, the constructor, its call in bind and the matching lookups
     * together.
     */
    @NonNull
    public final ImageView ivHeart1;

    @NonNull
    public final ImageView ivHeart2;

    @NonNull
    public final ImageView ivHeart3;

    @NonNull
    public final ImageView ivHeart4;

    @NonNull
    public final ImageView ivHeart5;

    @NonNull
    public final PagAnimationView pavAttack;

    @NonNull
    public final PagAnimationView pavBird;

    @NonNull
    public final PagAnimationView pavBodyAppear;

    @NonNull
    public final PagAnimationView pavFlower;

    @NonNull
    public final PagAnimationView pavHeartFill;

    @NonNull
    public final PagAnimationView pavHeath;

    @NonNull
    public final PagAnimationView pavPool;

    @NonNull
    public final PagAnimationView pavRecording;

    @NonNull
    public final Space spaceHeart;

    /**
     * Not looked up by id: bind assigns it the root view itself, so it and getRoot() return the
     * same reference.
     */
    @NonNull
    public final ConstraintLayout tamagotchiRoot;

    @NonNull
    public final TextView tvDown;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final StrokeTextView tvName;

    @NonNull
    public final AppCompatTextView tvPop1;

    @NonNull
    public final AppCompatTextView tvPop2;

    @NonNull
    public final AppCompatTextView tvPop3;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvUp;

    @NonNull
    public final ImageView vBoot;

    /**
     * vContent and vError must be ConstraintLayouts in the layout file; a view of another type
     * under the same id makes bind fail with a ClassCastException at the assignment, not with the
     * missing-view exception.
     */
    @NonNull
    public final ConstraintLayout vContent;

    @NonNull
    public final ConstraintLayout vError;

    /**
     * Declared as plain View, so any widget carrying this id in the layout satisfies the lookup
     * without a type cast failing.
     */
    @NonNull
    public final View vInterrupt;

    @NonNull
    public final PagAnimationView vLoading;

    /**
     * Private and called only from bind, which has already checked every argument for null; the
     * constructor itself stores each reference as given without checks, so its parameter order
     * must match the argument order at the call in bind.
     */
    private MdrTamagotchiFragContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView aiMark, @NonNull FrameAnimImageView animBody,
            @NonNull CustomMaskFrameLayout bodyContainer, @NonNull PagAnimationView bodyTransition,
            @NonNull ImageView btnClose, @NonNull PagAnimationView btnDown,
            @NonNull TextView btnDownText, @NonNull PagAnimationView btnLeft,
            @NonNull TextView btnLeftText, @NonNull ImageView btnMic,
            @NonNull PagAnimationView btnRecord, @NonNull Button btnRetry,
            @NonNull PagAnimationView btnRight, @NonNull TextView btnRightText,
            @NonNull PagAnimationView btnUp, @NonNull TextView btnUpText,
            @NonNull ConstraintLayout clsRoot, @NonNull CircleProgressView cpvProgress,
            @NonNull FragmentContainerView fragResult, @NonNull ImageView heathMark,
            @NonNull ImageView heathProgress, @NonNull ImageView heathRunway,
            @NonNull ImageView ivBackground, @NonNull ImageView ivHeart1,
            @NonNull ImageView ivHeart2, @NonNull ImageView ivHeart3, @NonNull ImageView ivHeart4,
            @NonNull ImageView ivHeart5, @NonNull PagAnimationView pavAttack,
            @NonNull PagAnimationView pavBird, @NonNull PagAnimationView pavBodyAppear,
            @NonNull PagAnimationView pavFlower, @NonNull PagAnimationView pavHeartFill,
            @NonNull PagAnimationView pavHeath, @NonNull PagAnimationView pavPool,
            @NonNull PagAnimationView pavRecording, @NonNull Space spaceHeart,
            @NonNull ConstraintLayout tamagotchiRoot, @NonNull TextView tvDown,
            @NonNull TextView tvLeft, @NonNull StrokeTextView tvName,
            @NonNull AppCompatTextView tvPop1, @NonNull AppCompatTextView tvPop2,
            @NonNull AppCompatTextView tvPop3, @NonNull TextView tvRight, @NonNull TextView tvUp,
            @NonNull ImageView vBoot, @NonNull ConstraintLayout vContent,
            @NonNull ConstraintLayout vError, @NonNull View vInterrupt,
            @NonNull PagAnimationView vLoading) {
        this.rootView = rootView;
        this.aiMark = aiMark;
        this.animBody = animBody;
        this.bodyContainer = bodyContainer;
        this.bodyTransition = bodyTransition;
        this.btnClose = btnClose;
        this.btnDown = btnDown;
        this.btnDownText = btnDownText;
        this.btnLeft = btnLeft;
        this.btnLeftText = btnLeftText;
        this.btnMic = btnMic;
        this.btnRecord = btnRecord;
        this.btnRetry = btnRetry;
        this.btnRight = btnRight;
        this.btnRightText = btnRightText;
        this.btnUp = btnUp;
        this.btnUpText = btnUpText;
        this.clsRoot = clsRoot;
        this.cpvProgress = cpvProgress;
        this.fragResult = fragResult;
        this.heathMark = heathMark;
        this.heathProgress = heathProgress;
        this.heathRunway = heathRunway;
        this.ivBackground = ivBackground;
        this.ivHeart1 = ivHeart1;
        this.ivHeart2 = ivHeart2;
        this.ivHeart3 = ivHeart3;
        this.ivHeart4 = ivHeart4;
        this.ivHeart5 = ivHeart5;
        this.pavAttack = pavAttack;
        this.pavBird = pavBird;
        this.pavBodyAppear = pavBodyAppear;
        this.pavFlower = pavFlower;
        this.pavHeartFill = pavHeartFill;
        this.pavHeath = pavHeath;
        this.pavPool = pavPool;
        this.pavRecording = pavRecording;
        this.spaceHeart = spaceHeart;
        this.tamagotchiRoot = tamagotchiRoot;
        this.tvDown = tvDown;
        this.tvLeft = tvLeft;
        this.tvName = tvName;
        this.tvPop1 = tvPop1;
        this.tvPop2 = tvPop2;
        this.tvPop3 = tvPop3;
        this.tvRight = tvRight;
        this.tvUp = tvUp;
        this.vBoot = vBoot;
        this.vContent = vContent;
        this.vError = vError;
        this.vInterrupt = vInterrupt;
        this.vLoading = vLoading;
    }

    /**
     * Returns the view passed to bind, which is the inflated layout root when the binding came
     * from inflate.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is not attached anywhere and its layout parameters from the
     * XML are not resolved against a parent; the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static MdrTamagotchiFragContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrTamagotchiFragContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned View the layout root rather than
        // the parent, which bind needs; the parent, when given, still supplies layout parameters
        // for the root.
        View root = inflater.inflate(R.layout.mdr_tamagotchi_frag_content, parent, false);
        // When attachToParent is true the parent must be non-null, otherwise addView throws here
        // before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // If attachToParent was true, the root is already in the parent at this point, so a
        // failing bind leaves the view attached even though no binding is returned.
        return bind(root);
    }

    /**
     * Can be used on any tree built from this layout, for example one inflated by a fragment or an
     * include; rootView must be a ConstraintLayout and contain every required id among its
     * descendants.
     */
    @NonNull
    public static MdrTamagotchiFragContentBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception below with its id.
        int id;
        // id is set just before each lookup, so on any break it holds the id that failed; for
        // example, if aiMark is found but animBody is not, id equals R.id.animBody at the break,
        // later ids are never checked, and the message names animBody only.
        missingId: {
            id = R.id.aiMark;
            // ViewBindings.findChildViewById searches the descendants of rootView and returns null
            // when the id is absent; its generic return type means the declared local type becomes
            // a checked cast here.
            TextView aiMark = ViewBindings.findChildViewById(rootView, id);
            if (aiMark == null) {
                break missingId;
            }

            id = R.id.animBody;
            FrameAnimImageView animBody = ViewBindings.findChildViewById(rootView, id);
            if (animBody == null) {
                break missingId;
            }

            id = R.id.bodyContainer;
            CustomMaskFrameLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
            if (bodyContainer == null) {
                break missingId;
            }

            id = R.id.bodyTransition;
            PagAnimationView bodyTransition = ViewBindings.findChildViewById(rootView, id);
            if (bodyTransition == null) {
                break missingId;
            }

            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnDown;
            PagAnimationView btnDown = ViewBindings.findChildViewById(rootView, id);
            if (btnDown == null) {
                break missingId;
            }

            id = R.id.btnDownText;
            TextView btnDownText = ViewBindings.findChildViewById(rootView, id);
            if (btnDownText == null) {
                break missingId;
            }

            id = R.id.btnLeft;
            PagAnimationView btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btnLeftText;
            TextView btnLeftText = ViewBindings.findChildViewById(rootView, id);
            if (btnLeftText == null) {
                break missingId;
            }

            id = R.id.btnMic;
            ImageView btnMic = ViewBindings.findChildViewById(rootView, id);
            if (btnMic == null) {
                break missingId;
            }

            id = R.id.btnRecord;
            PagAnimationView btnRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnRecord == null) {
                break missingId;
            }

            id = R.id.btnRetry;
            // Declared as Button, so a layout that uses another widget type for btnRetry fails
            // here with a ClassCastException rather than through the missing-id branch.
            Button btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.btnRight;
            PagAnimationView btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.btnRightText;
            TextView btnRightText = ViewBindings.findChildViewById(rootView, id);
            if (btnRightText == null) {
                break missingId;
            }

            id = R.id.btnUp;
            PagAnimationView btnUp = ViewBindings.findChildViewById(rootView, id);
            if (btnUp == null) {
                break missingId;
            }

            id = R.id.btnUpText;
            TextView btnUpText = ViewBindings.findChildViewById(rootView, id);
            if (btnUpText == null) {
                break missingId;
            }

            id = R.id.clsRoot;
            ConstraintLayout clsRoot = ViewBindings.findChildViewById(rootView, id);
            if (clsRoot == null) {
                break missingId;
            }

            id = R.id.cpvProgress;
            CircleProgressView cpvProgress = ViewBindings.findChildViewById(rootView, id);
            if (cpvProgress == null) {
                break missingId;
            }

            id = R.id.fragResult;
            // Only the container view is bound here; nothing in this method places a fragment into
            // it.
            FragmentContainerView fragResult = ViewBindings.findChildViewById(rootView, id);
            if (fragResult == null) {
                break missingId;
            }

            id = R.id.heathMark;
            ImageView heathMark = ViewBindings.findChildViewById(rootView, id);
            if (heathMark == null) {
                break missingId;
            }

            id = R.id.heathProgress;
            ImageView heathProgress = ViewBindings.findChildViewById(rootView, id);
            if (heathProgress == null) {
                break missingId;
            }

            id = R.id.heathRunway;
            ImageView heathRunway = ViewBindings.findChildViewById(rootView, id);
            if (heathRunway == null) {
                break missingId;
            }

            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.ivHeart1;
            ImageView ivHeart1 = ViewBindings.findChildViewById(rootView, id);
            if (ivHeart1 == null) {
                break missingId;
            }

            id = R.id.ivHeart2;
            ImageView ivHeart2 = ViewBindings.findChildViewById(rootView, id);
            if (ivHeart2 == null) {
                break missingId;
            }

            id = R.id.ivHeart3;
            ImageView ivHeart3 = ViewBindings.findChildViewById(rootView, id);
            if (ivHeart3 == null) {
                break missingId;
            }

            id = R.id.ivHeart4;
            ImageView ivHeart4 = ViewBindings.findChildViewById(rootView, id);
            if (ivHeart4 == null) {
                break missingId;
            }

            id = R.id.ivHeart5;
            ImageView ivHeart5 = ViewBindings.findChildViewById(rootView, id);
            if (ivHeart5 == null) {
                break missingId;
            }

            id = R.id.pavAttack;
            PagAnimationView pavAttack = ViewBindings.findChildViewById(rootView, id);
            if (pavAttack == null) {
                break missingId;
            }

            id = R.id.pavBird;
            PagAnimationView pavBird = ViewBindings.findChildViewById(rootView, id);
            if (pavBird == null) {
                break missingId;
            }

            id = R.id.pavBodyAppear;
            PagAnimationView pavBodyAppear = ViewBindings.findChildViewById(rootView, id);
            if (pavBodyAppear == null) {
                break missingId;
            }

            id = R.id.pavFlower;
            PagAnimationView pavFlower = ViewBindings.findChildViewById(rootView, id);
            if (pavFlower == null) {
                break missingId;
            }

            id = R.id.pavHeartFill;
            PagAnimationView pavHeartFill = ViewBindings.findChildViewById(rootView, id);
            if (pavHeartFill == null) {
                break missingId;
            }

            id = R.id.pavHeath;
            PagAnimationView pavHeath = ViewBindings.findChildViewById(rootView, id);
            if (pavHeath == null) {
                break missingId;
            }

            id = R.id.pavPool;
            PagAnimationView pavPool = ViewBindings.findChildViewById(rootView, id);
            if (pavPool == null) {
                break missingId;
            }

            id = R.id.pavRecording;
            PagAnimationView pavRecording = ViewBindings.findChildViewById(rootView, id);
            if (pavRecording == null) {
                break missingId;
            }

            id = R.id.spaceHeart;
            // Space is the framework widget; like every other lookup, an absent spaceHeart stops
            // the binding even though this widget draws nothing.
            Space spaceHeart = ViewBindings.findChildViewById(rootView, id);
            if (spaceHeart == null) {
                break missingId;
            }

            // The root is not searched for by id; it is cast directly, and a root of another type
            // throws ClassCastException here instead of reaching the missing-id exception.
            ConstraintLayout tamagotchiRoot = (ConstraintLayout) rootView;

            id = R.id.tvDown;
            // Lookups resume after the root cast, following the same order as the constructor
            // parameters so each slot lines up with its local.
            TextView tvDown = ViewBindings.findChildViewById(rootView, id);
            if (tvDown == null) {
                break missingId;
            }

            id = R.id.tvLeft;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tvName;
            // StrokeTextView comes from a library package; a plain TextView under this id would
            // fail the cast at this assignment.
            StrokeTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPop1;
            AppCompatTextView tvPop1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPop1 == null) {
                break missingId;
            }

            id = R.id.tvPop2;
            AppCompatTextView tvPop2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPop2 == null) {
                break missingId;
            }

            id = R.id.tvPop3;
            AppCompatTextView tvPop3 = ViewBindings.findChildViewById(rootView, id);
            if (tvPop3 == null) {
                break missingId;
            }

            id = R.id.tvRight;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tvUp;
            TextView tvUp = ViewBindings.findChildViewById(rootView, id);
            if (tvUp == null) {
                break missingId;
            }

            id = R.id.vBoot;
            ImageView vBoot = ViewBindings.findChildViewById(rootView, id);
            if (vBoot == null) {
                break missingId;
            }

            id = R.id.vContent;
            ConstraintLayout vContent = ViewBindings.findChildViewById(rootView, id);
            if (vContent == null) {
                break missingId;
            }

            id = R.id.vError;
            ConstraintLayout vError = ViewBindings.findChildViewById(rootView, id);
            if (vError == null) {
                break missingId;
            }

            id = R.id.vInterrupt;
            // Any view type is accepted for vInterrupt, so only its absence can stop the binding
            // at this step.
            View vInterrupt = ViewBindings.findChildViewById(rootView, id);
            if (vInterrupt == null) {
                break missingId;
            }

            id = R.id.vLoading;
            // Last lookup in the block; reaching the return below means every required id was
            // found with a matching type.
            PagAnimationView vLoading = ViewBindings.findChildViewById(rootView, id);
            if (vLoading == null) {
                break missingId;
            }

            // rootView is cast a second time for the private field, giving rootView and
            // tamagotchiRoot the same reference.
            return new MdrTamagotchiFragContentBinding((ConstraintLayout) rootView, aiMark,
                    animBody, bodyContainer, bodyTransition, btnClose, btnDown, btnDownText, btnLeft,
                    btnLeftText, btnMic, btnRecord, btnRetry, btnRight, btnRightText, btnUp,
                    btnUpText, clsRoot, cpvProgress, fragResult, heathMark, heathProgress,
                    heathRunway, ivBackground, ivHeart1, ivHeart2, ivHeart3, ivHeart4, ivHeart5,
                    pavAttack, pavBird, pavBodyAppear, pavFlower, pavHeartFill, pavHeath, pavPool,
                    pavRecording, spaceHeart, tamagotchiRoot, tvDown, tvLeft, tvName, tvPop1, tvPop2,
                    tvPop3, tvRight, tvUp, vBoot, vContent, vError, vInterrupt, vLoading);
        }
        // Reached only through a break, so id always holds a real R.id value; getResourceName
        // yields the full package:id/name form, for example a name ending in id/animBody in the
        // case above.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException rather than a checked exception, so callers of bind and inflate
        // are not forced to catch it and a layout that lacks a required view fails at runtime when
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
