/*
 * Turns the tree inflated from R.layout.mdr_bratatro_frag_astrology_test into one binding object
 * that holds fourteen required child views plus the root. Both inflate overloads funnel into bind.
 * bind looks the children up one at a time and reaches the private constructor only when all of
 * them are present. The first absent id aborts with a NullPointerException carrying its resource
 * name, and a root of the wrong class fails with ClassCastException at the final cast.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.cookielib.statusbar.StatusBarView;
import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.memory.astrology.widget.AstrologyStarContainerView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.LipVerShowAnimLayout;

/**
 * Holds typed references to the views of R.layout.mdr_bratatro_frag_astrology_test. The root is a
 * FrameLayout, unlike the ConstraintLayout roots of the sibling bindings. All fourteen child
 * fields are non-null once constructed.
 */
public final class MdrBratatroFragAstrologyTestBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, which returns it typed as
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AstrologyStarContainerView astrologyStarContainer;

    @NonNull
    public final ConstraintLayout clLightBall;

    @NonNull
    public final ImageView clickBack;

    @NonNull
    public final LipVerShowAnimLayout flCatalog;

    /**
     * fragStart is a FragmentContainerView, a view that hosts a fragment. Binding only stores the
     * reference and adds no fragment to it.
     */
    @NonNull
    public final FragmentContainerView fragStart;

    @NonNull
    public final ImageView ivLightBall;

    /**
     * Four fields share PagAnimationView and are told apart only by id, so a layout that swaps two
     * of these ids still binds without error.
     */
    @NonNull
    public final PagAnimationView pavBgStar;

    @NonNull
    public final PagAnimationView pavLightBall;

    @NonNull
    public final PagAnimationView pavMineLightBall;

    @NonNull
    public final PagAnimationView pavStar;

    @NonNull
    public final RecyclerView rvCatalog;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final TextView tvMine;

    /**
     * Declared as plain View, so any widget that carries the vBg id satisfies the lookup.
     */
    @NonNull
    public final View vBg;

    /**
     * Reached only from bind once all fourteen lookups have returned views. The argument order in
     * that call must match this parameter list, because the four PagAnimationView parameters can
     * be swapped without a compile error.
     */
    private MdrBratatroFragAstrologyTestBinding(@NonNull FrameLayout rootView,
            @NonNull AstrologyStarContainerView astrologyStarContainer,
            @NonNull ConstraintLayout clLightBall, @NonNull ImageView clickBack,
            @NonNull LipVerShowAnimLayout flCatalog, @NonNull FragmentContainerView fragStart,
            @NonNull ImageView ivLightBall, @NonNull PagAnimationView pavBgStar,
            @NonNull PagAnimationView pavLightBall, @NonNull PagAnimationView pavMineLightBall,
            @NonNull PagAnimationView pavStar, @NonNull RecyclerView rvCatalog,
            @NonNull StatusBarView statusBar, @NonNull TextView tvMine, @NonNull View vBg) {
        this.rootView = rootView;
        this.astrologyStarContainer = astrologyStarContainer;
        this.clLightBall = clLightBall;
        this.clickBack = clickBack;
        this.flCatalog = flCatalog;
        this.fragStart = fragStart;
        this.ivLightBall = ivLightBall;
        this.pavBgStar = pavBgStar;
        this.pavLightBall = pavLightBall;
        this.pavMineLightBall = pavMineLightBall;
        this.pavStar = pavStar;
        this.rvCatalog = rvCatalog;
        this.statusBar = statusBar;
        this.tvMine = tvMine;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so no container layout params are applied to the
     * root.
     */
    @NonNull
    public static MdrBratatroFragAstrologyTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragAstrologyTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true, the root is added to
        // parent separately, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_astrology_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any addView, so a missing child throws while the root is already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragAstrologyTestBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets each failed check break out with id still set to the lookup that
        // failed. Lookups run in field order, so with both clickBack and tvMine missing, the error
        // names clickBack.
        missingId: {
            id = R.id.astrologyStarContainer;
            // The generic result of findChildViewById is cast to the local's type at the
            // assignment. A view of a different class under this id therefore throws
            // ClassCastException here, not the missing-view error.
            AstrologyStarContainerView astrologyStarContainer = ViewBindings.findChildViewById(rootView, id);
            if (astrologyStarContainer == null) {
                break missingId;
            }

            id = R.id.clLightBall;
            ConstraintLayout clLightBall = ViewBindings.findChildViewById(rootView, id);
            if (clLightBall == null) {
                break missingId;
            }

            id = R.id.clickBack;
            ImageView clickBack = ViewBindings.findChildViewById(rootView, id);
            if (clickBack == null) {
                break missingId;
            }

            id = R.id.flCatalog;
            LipVerShowAnimLayout flCatalog = ViewBindings.findChildViewById(rootView, id);
            if (flCatalog == null) {
                break missingId;
            }

            id = R.id.fragStart;
            FragmentContainerView fragStart = ViewBindings.findChildViewById(rootView, id);
            if (fragStart == null) {
                break missingId;
            }

            id = R.id.ivLightBall;
            ImageView ivLightBall = ViewBindings.findChildViewById(rootView, id);
            if (ivLightBall == null) {
                break missingId;
            }

            id = R.id.pavBgStar;
            PagAnimationView pavBgStar = ViewBindings.findChildViewById(rootView, id);
            if (pavBgStar == null) {
                break missingId;
            }

            id = R.id.pavLightBall;
            PagAnimationView pavLightBall = ViewBindings.findChildViewById(rootView, id);
            if (pavLightBall == null) {
                break missingId;
            }

            id = R.id.pavMineLightBall;
            PagAnimationView pavMineLightBall = ViewBindings.findChildViewById(rootView, id);
            if (pavMineLightBall == null) {
                break missingId;
            }

            id = R.id.pavStar;
            PagAnimationView pavStar = ViewBindings.findChildViewById(rootView, id);
            if (pavStar == null) {
                break missingId;
            }

            id = R.id.rvCatalog;
            RecyclerView rvCatalog = ViewBindings.findChildViewById(rootView, id);
            if (rvCatalog == null) {
                break missingId;
            }

            id = R.id.statusBar;
            StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tvMine;
            TextView tvMine = ViewBindings.findChildViewById(rootView, id);
            if (tvMine == null) {
                break missingId;
            }

            id = R.id.vBg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            // The unchecked cast to FrameLayout is the only point where the class of the root
            // itself matters.
            return new MdrBratatroFragAstrologyTestBinding((FrameLayout) rootView,
                    astrologyStarContainer, clLightBall, clickBack, flCatalog, fragStart,
                    ivLightBall, pavBgStar, pavLightBall, pavMineLightBall, pavStar, rvCatalog,
                    statusBar, tvMine, vBg);
        }
        // Resolves the failing id to its package:id/entry resource name so the message identifies
        // the view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Any missing required child stops construction here, so no binding with a null field is
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
