/*
 * Gives typed access to the views of the final customization step layout. The two inflate
 * overloads load the layout resource and hand its root to bind, and callers can also call bind on
 * a view already inflated from the same layout. bind looks up nineteen required child views by id
 * in a fixed order and passes them, with the root cast to ConstraintLayout, to the private
 * constructor, which stores them as final fields. The first id that is not found ends the lookups
 * and is reported by its resource name in a NullPointerException, so a binding object only exists
 * with every field set.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;
import com.quanetia.xindao.feature.views.vblur.BlurStaticLayout;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanFragCustomizationStepEndBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot; bind casts the view it receives to
     * ConstraintLayout, so the layout's root element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Every public field is final and non-null once construction finishes, because bind calls the
     * constructor only after each lookup has returned a view.
     */
    @NonNull
    public final AssetsSVGAImageView asiPoint;
    /**
     * The Space fields are looked up and checked like every other view, so removing one from the
     * layout still makes bind throw.
     */
    @NonNull
    public final Space baseCloud;
    @NonNull
    public final Space baseEggs;
    @NonNull
    public final Space baseGrass;
    @NonNull
    public final Space baseShadow;
    @NonNull
    public final ImageView cloudFront;
    @NonNull
    public final ImageView cloudLeft;
    @NonNull
    public final ImageView cloudRight;
    @NonNull
    public final ImageView cloudTop;
    @NonNull
    public final ConstraintLayout clsEggs;
    @NonNull
    public final ImageView grass;
    @NonNull
    public final BlurStaticLayout ivFlower;
    @NonNull
    public final LinearLayout llCloud;
    @NonNull
    public final PagAnimationView pavEggs;
    @NonNull
    public final PagAnimationView pavEggsLoop;
    /**
     * Declared as a plain View, so any view class that carries this id satisfies the lookup.
     */
    @NonNull
    public final View transition;
    @NonNull
    public final MultiFadeTextView tvPop1;
    @NonNull
    public final MultiFadeTextView tvPop2;
    @NonNull
    public final MultiFadeTextView tvPop3;

    /**
     * Stores the views bind has already checked and checks nothing itself; the parameter order
     * must match the argument order in bind's return statement.
     */
    private MdrLifeplanFragCustomizationStepEndBinding(@NonNull ConstraintLayout rootView,
                                                       @NonNull AssetsSVGAImageView asiPoint, @NonNull Space baseCloud,
                                                       @NonNull Space baseEggs, @NonNull Space baseGrass, @NonNull Space baseShadow,
                                                       @NonNull ImageView cloudFront, @NonNull ImageView cloudLeft,
                                                       @NonNull ImageView cloudRight, @NonNull ImageView cloudTop,
                                                       @NonNull ConstraintLayout clsEggs, @NonNull ImageView grass,
                                                       @NonNull BlurStaticLayout ivFlower, @NonNull LinearLayout llCloud,
                                                       @NonNull PagAnimationView pavEggs, @NonNull PagAnimationView pavEggsLoop,
                                                       @NonNull View transition, @NonNull MultiFadeTextView tvPop1,
                                                       @NonNull MultiFadeTextView tvPop2, @NonNull MultiFadeTextView tvPop3) {
        this.rootView = rootView;
        this.asiPoint = asiPoint;
        this.baseCloud = baseCloud;
        this.baseEggs = baseEggs;
        this.baseGrass = baseGrass;
        this.baseShadow = baseShadow;
        this.cloudFront = cloudFront;
        this.cloudLeft = cloudLeft;
        this.cloudRight = cloudRight;
        this.cloudTop = cloudTop;
        this.clsEggs = clsEggs;
        this.grass = grass;
        this.ivFlower = ivFlower;
        this.llCloud = llCloud;
        this.pavEggs = pavEggs;
        this.pavEggsLoop = pavEggsLoop;
        this.transition = transition;
        this.tvPop1 = tvPop1;
        this.tvPop2 = tvPop2;
        this.tvPop3 = tvPop3;
    }

    /**
     * Returns the view bind was given, so a caller that used inflate(inflater) must add this root
     * to a hierarchy itself.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes are not turned into LayoutParams until the
     * caller adds the root somewhere.
     */
    @NonNull
    public static MdrLifeplanFragCustomizationStepEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanFragCustomizationStepEndBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, so it returns the layout's own root rather than the
        // parent; a non-null parent still supplies the LayoutParams for that root.
        View root = inflater.inflate(R.layout.mdr_lifeplan_frag_customization_step_end, parent, false);
        // Attaching is done by hand after inflation so that bind still receives the layout root;
        // when attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects a view inflated from this layout; each lookup that fails jumps past the labeled
     * block to the code that throws.
     */
    @NonNull
    public static MdrLifeplanFragCustomizationStepEndBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every break leaves id holding the lookup that failed, and the block ends in a return, so
        // the code after it runs only when a view is missing.
        missingId: {
            id = R.id.asi_point;
            // findChildViewById takes its result type from the assignment, so a view with this id
            // but another class raises ClassCastException here instead of the missing-view error.
            AssetsSVGAImageView asiPoint = ViewBindings.findChildViewById(rootView, id);
            if (asiPoint == null) {
                break missingId;
            }

            id = R.id.baseCloud;
            Space baseCloud = ViewBindings.findChildViewById(rootView, id);
            if (baseCloud == null) {
                break missingId;
            }

            id = R.id.baseEggs;
            Space baseEggs = ViewBindings.findChildViewById(rootView, id);
            if (baseEggs == null) {
                break missingId;
            }

            id = R.id.baseGrass;
            Space baseGrass = ViewBindings.findChildViewById(rootView, id);
            if (baseGrass == null) {
                break missingId;
            }

            id = R.id.baseShadow;
            Space baseShadow = ViewBindings.findChildViewById(rootView, id);
            if (baseShadow == null) {
                break missingId;
            }

            id = R.id.cloudFront;
            ImageView cloudFront = ViewBindings.findChildViewById(rootView, id);
            if (cloudFront == null) {
                break missingId;
            }

            id = R.id.cloudLeft;
            ImageView cloudLeft = ViewBindings.findChildViewById(rootView, id);
            if (cloudLeft == null) {
                break missingId;
            }

            id = R.id.cloudRight;
            ImageView cloudRight = ViewBindings.findChildViewById(rootView, id);
            if (cloudRight == null) {
                break missingId;
            }

            id = R.id.cloudTop;
            ImageView cloudTop = ViewBindings.findChildViewById(rootView, id);
            if (cloudTop == null) {
                break missingId;
            }

            id = R.id.clsEggs;
            ConstraintLayout clsEggs = ViewBindings.findChildViewById(rootView, id);
            if (clsEggs == null) {
                break missingId;
            }

            id = R.id.grass;
            ImageView grass = ViewBindings.findChildViewById(rootView, id);
            if (grass == null) {
                break missingId;
            }

            id = R.id.ivFlower;
            BlurStaticLayout ivFlower = ViewBindings.findChildViewById(rootView, id);
            if (ivFlower == null) {
                break missingId;
            }

            id = R.id.ll_cloud;
            LinearLayout llCloud = ViewBindings.findChildViewById(rootView, id);
            if (llCloud == null) {
                break missingId;
            }

            id = R.id.pavEggs;
            PagAnimationView pavEggs = ViewBindings.findChildViewById(rootView, id);
            if (pavEggs == null) {
                break missingId;
            }

            id = R.id.pavEggsLoop;
            PagAnimationView pavEggsLoop = ViewBindings.findChildViewById(rootView, id);
            if (pavEggsLoop == null) {
                break missingId;
            }

            id = R.id.transition;
            View transition = ViewBindings.findChildViewById(rootView, id);
            if (transition == null) {
                break missingId;
            }

            id = R.id.tv_pop1;
            MultiFadeTextView tvPop1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPop1 == null) {
                break missingId;
            }

            id = R.id.tv_pop2;
            MultiFadeTextView tvPop2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPop2 == null) {
                break missingId;
            }

            id = R.id.tv_pop3;
            MultiFadeTextView tvPop3 = ViewBindings.findChildViewById(rootView, id);
            if (tvPop3 == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups succeed; the root is cast here, so a root of
            // the wrong type is reported only once every child has been found.
            return new MdrLifeplanFragCustomizationStepEndBinding((ConstraintLayout) rootView, asiPoint,
                    baseCloud, baseEggs, baseGrass, baseShadow, cloudFront, cloudLeft, cloudRight,
                    cloudTop, clsEggs, grass, ivFlower, llCloud, pavEggs, pavEggsLoop, transition,
                    tvPop1, tvPop2, tvPop3);
        }
        // Example: if tv_pop2 and tv_pop3 are both missing, the tv_pop2 lookup breaks first, id
        // holds R.id.tv_pop2, and only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resolved resource name rather than the raw integer id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
