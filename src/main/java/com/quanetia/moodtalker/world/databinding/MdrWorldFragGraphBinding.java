/*
 * Holds typed references to the views of the mdr_world_frag_graph layout, so callers reach each
 * view through a field. Both inflate overloads build the view tree and hand it to bind. bind looks
 * up 33 descendant views by id in a fixed order, then casts the root to FrameLayout and passes
 * everything to the private constructor. Once built, the object does not change, and every public
 * field holds a non-null view from the tree returned by getRoot. If any id is absent, bind throws
 * and no binding is returned.
 */
package com.quanetia.moodtalker.world.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.world.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Implementing ViewBinding lets generic fragment or activity code take the root through getRoot
 * without knowing this concrete type.
 */
public final class MdrWorldFragGraphBinding implements ViewBinding {

    /**
     * The exact view passed to bind, kept private and exposed only through getRoot; the cast in
     * bind guarantees it is a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound to R.id.asi_sea; like every field here it is final and non-null, because bind returns
     * nothing if the lookup fails.
     */
    @NonNull
    public final AssetsSVGAImageView asiSea;

    @NonNull
    public final AssetsSVGAImageView asiTransition;

    /**
     * The fourteen fragLoc fields are declared in string order of their names, so fragLoc10 to
     * fragLoc14 sit between fragLoc1 and fragLoc2; the constructor parameters and the lookups in
     * bind follow the same order.
     */
    @NonNull
    public final FragmentContainerView fragLoc1;

    @NonNull
    public final FragmentContainerView fragLoc10;

    @NonNull
    public final FragmentContainerView fragLoc11;

    @NonNull
    public final FragmentContainerView fragLoc12;

    @NonNull
    public final FragmentContainerView fragLoc13;

    @NonNull
    public final FragmentContainerView fragLoc14;

    @NonNull
    public final FragmentContainerView fragLoc2;

    @NonNull
    public final FragmentContainerView fragLoc3;

    @NonNull
    public final FragmentContainerView fragLoc4;

    @NonNull
    public final FragmentContainerView fragLoc5;

    @NonNull
    public final FragmentContainerView fragLoc6;

    @NonNull
    public final FragmentContainerView fragLoc7;

    @NonNull
    public final FragmentContainerView fragLoc8;

    @NonNull
    public final FragmentContainerView fragLoc9;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSeaHolder;

    /**
     * Bound to R.id.scroll; it is typed as ScrollView, so the view under that id must be a
     * ScrollView or a subclass.
     */
    @NonNull
    public final ScrollView scroll;

    /**
     * The fourteen Space fields use the same string ordering as the fragLoc fields, so space10 to
     * space14 come right after space1.
     */
    @NonNull
    public final Space space1;

    @NonNull
    public final Space space10;

    @NonNull
    public final Space space11;

    @NonNull
    public final Space space12;

    @NonNull
    public final Space space13;

    @NonNull
    public final Space space14;

    @NonNull
    public final Space space2;

    @NonNull
    public final Space space3;

    @NonNull
    public final Space space4;

    @NonNull
    public final Space space5;

    @NonNull
    public final Space space6;

    @NonNull
    public final Space space7;

    @NonNull
    public final Space space8;

    @NonNull
    public final Space space9;

    /**
     * Private, so only bind creates instances, and an instance exists only after all 33 lookups
     * succeed. Many parameters share a type, so swapping two FragmentContainerView or Space
     * arguments would still compile and silently bind the wrong views; keep the argument order in
     * bind matched to this list.
     */
    private MdrWorldFragGraphBinding(@NonNull FrameLayout rootView,
            @NonNull AssetsSVGAImageView asiSea, @NonNull AssetsSVGAImageView asiTransition,
            @NonNull FragmentContainerView fragLoc1, @NonNull FragmentContainerView fragLoc10,
            @NonNull FragmentContainerView fragLoc11, @NonNull FragmentContainerView fragLoc12,
            @NonNull FragmentContainerView fragLoc13, @NonNull FragmentContainerView fragLoc14,
            @NonNull FragmentContainerView fragLoc2, @NonNull FragmentContainerView fragLoc3,
            @NonNull FragmentContainerView fragLoc4, @NonNull FragmentContainerView fragLoc5,
            @NonNull FragmentContainerView fragLoc6, @NonNull FragmentContainerView fragLoc7,
            @NonNull FragmentContainerView fragLoc8, @NonNull FragmentContainerView fragLoc9,
            @NonNull ImageView ivBack, @NonNull ImageView ivSeaHolder, @NonNull ScrollView scroll,
            @NonNull Space space1, @NonNull Space space10, @NonNull Space space11,
            @NonNull Space space12, @NonNull Space space13, @NonNull Space space14,
            @NonNull Space space2, @NonNull Space space3, @NonNull Space space4,
            @NonNull Space space5, @NonNull Space space6, @NonNull Space space7,
            @NonNull Space space8, @NonNull Space space9) {
        this.rootView = rootView;
        this.asiSea = asiSea;
        this.asiTransition = asiTransition;
        this.fragLoc1 = fragLoc1;
        this.fragLoc10 = fragLoc10;
        this.fragLoc11 = fragLoc11;
        this.fragLoc12 = fragLoc12;
        this.fragLoc13 = fragLoc13;
        this.fragLoc14 = fragLoc14;
        this.fragLoc2 = fragLoc2;
        this.fragLoc3 = fragLoc3;
        this.fragLoc4 = fragLoc4;
        this.fragLoc5 = fragLoc5;
        this.fragLoc6 = fragLoc6;
        this.fragLoc7 = fragLoc7;
        this.fragLoc8 = fragLoc8;
        this.fragLoc9 = fragLoc9;
        this.ivBack = ivBack;
        this.ivSeaHolder = ivSeaHolder;
        this.scroll = scroll;
        this.space1 = space1;
        this.space10 = space10;
        this.space11 = space11;
        this.space12 = space12;
        this.space13 = space13;
        this.space14 = space14;
        this.space2 = space2;
        this.space3 = space3;
        this.space4 = space4;
        this.space5 = space5;
        this.space6 = space6;
        this.space7 = space7;
        this.space8 = space8;
        this.space9 = space9;
    }

    /**
     * Returns the same root object bind received, not a copy. The FrameLayout return type narrows
     * ViewBinding's View return type, so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand that passes no parent and never attaches. With no parent, LayoutInflater gives the
     * inflated root no LayoutParams from the layout's root attributes until some container adds
     * it.
     */
    @NonNull
    public static MdrWorldFragGraphBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is then called
     * on it. With attachToParent false, parent is still passed to LayoutInflater only so it can
     * build LayoutParams for the root.
     */
    @NonNull
    public static MdrWorldFragGraphBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag passed here is always false. With true, LayoutInflater would return parent
        // instead of the inflated root, and bind must receive the inflated root.
        View root = inflater.inflate(R.layout.mdr_world_frag_graph, parent, false);
        // addView runs before bind, so if bind then throws, the inflated tree has already been
        // added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The returned binding wraps the root view, not parent, whichever flag was passed.
        return bind(root);
    }

    /**
     * Also serves views inflated elsewhere, such as a fragment's existing view. Preconditions:
     * rootView is a FrameLayout, and its subtree holds every id looked up below with a view of the
     * matching class.
     */
    @NonNull
    public static MdrWorldFragGraphBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the first missing view.
        int id;
        // A labeled block: any break jumps past the return at its end to the throw below, so code
        // after the block runs only when a lookup failed.
        missingId: {
            // The lookups run in this fixed order, and the first failure wins. For example, if
            // both frag_loc2 and frag_loc10 are absent, the break happens at frag_loc10, which is
            // checked earlier, and the message names frag_loc10.
            id = R.id.asi_sea;
            // The generic result type is inferred from the variable. A view of the wrong class
            // under this id therefore raises ClassCastException at this assignment instead of
            // taking the null path.
            AssetsSVGAImageView asiSea = ViewBindings.findChildViewById(rootView, id);
            if (asiSea == null) {
                break missingId;
            }

            id = R.id.asi_transition;
            AssetsSVGAImageView asiTransition = ViewBindings.findChildViewById(rootView, id);
            if (asiTransition == null) {
                break missingId;
            }

            id = R.id.frag_loc1;
            FragmentContainerView fragLoc1 = ViewBindings.findChildViewById(rootView, id);
            if (fragLoc1 == null) {
                break missingId;
            }

            id = R.id.frag_loc10;
            FragmentContainerView fragLoc10 = ViewBindings.findChildViewById(rootView, id);
            if (fragLoc10 == null) {
                break missingId;
            }

            id = R.id.frag_loc11;
            FragmentContainerView fragLoc11 = ViewBindings.findChildViewById(rootView, id);
            if (fragLoc11 == null) {
                break missingId;
            }

            id = R.id.frag_loc12;
            FragmentContainerView fragLoc12 = ViewBindings.findChildViewById(rootView, id);
            if (fragLoc12 == null) {
                break missingId;
            }

            id = R.id.frag_loc13;
            FragmentContainerView fragLoc13 = ViewBindings.findChildViewById(rootView, id);
            if (fragLoc13 == null) {
                break missingId;
            }

            id = R.id.frag_loc14;
            FragmentContainerView fragLoc14 = ViewBindings.findChildViewById(rootView, id);
            if (fragLoc14 == null) {
                break missingId;
            }

            id = R.id.frag_loc2;
            FragmentContainerView fragLoc2 = ViewBindings.findChildViewById(rootView, id);
            if (fragLoc2 == null) {
                break missingId;
            }

            id = R.id.frag_loc3;
            FragmentContainerView fragLoc3 = ViewBindings.findChildViewById(rootView, id);
            if (fragLoc3 == null) {
                break missingId;
            }

            id = R.id.frag_loc4;
            FragmentContainerView fragLoc4 = ViewBindings.findChildViewById(rootView, id);
            if (fragLoc4 == null) {
                break missingId;
            }

            id = R.id.frag_loc5;
            FragmentContainerView fragLoc5 = ViewBindings.findChildViewById(rootView, id);
            if (fragLoc5 == null) {
                break missingId;
            }

            id = R.id.frag_loc6;
            FragmentContainerView fragLoc6 = ViewBindings.findChildViewById(rootView, id);
            if (fragLoc6 == null) {
                break missingId;
            }

            id = R.id.frag_loc7;
            FragmentContainerView fragLoc7 = ViewBindings.findChildViewById(rootView, id);
            if (fragLoc7 == null) {
                break missingId;
            }

            id = R.id.frag_loc8;
            FragmentContainerView fragLoc8 = ViewBindings.findChildViewById(rootView, id);
            if (fragLoc8 == null) {
                break missingId;
            }

            id = R.id.frag_loc9;
            FragmentContainerView fragLoc9 = ViewBindings.findChildViewById(rootView, id);
            if (fragLoc9 == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_sea_holder;
            ImageView ivSeaHolder = ViewBindings.findChildViewById(rootView, id);
            if (ivSeaHolder == null) {
                break missingId;
            }

            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.space_1;
            Space space1 = ViewBindings.findChildViewById(rootView, id);
            if (space1 == null) {
                break missingId;
            }

            id = R.id.space_10;
            Space space10 = ViewBindings.findChildViewById(rootView, id);
            if (space10 == null) {
                break missingId;
            }

            id = R.id.space_11;
            Space space11 = ViewBindings.findChildViewById(rootView, id);
            if (space11 == null) {
                break missingId;
            }

            id = R.id.space_12;
            Space space12 = ViewBindings.findChildViewById(rootView, id);
            if (space12 == null) {
                break missingId;
            }

            id = R.id.space_13;
            Space space13 = ViewBindings.findChildViewById(rootView, id);
            if (space13 == null) {
                break missingId;
            }

            id = R.id.space_14;
            Space space14 = ViewBindings.findChildViewById(rootView, id);
            if (space14 == null) {
                break missingId;
            }

            id = R.id.space_2;
            Space space2 = ViewBindings.findChildViewById(rootView, id);
            if (space2 == null) {
                break missingId;
            }

            id = R.id.space_3;
            Space space3 = ViewBindings.findChildViewById(rootView, id);
            if (space3 == null) {
                break missingId;
            }

            id = R.id.space_4;
            Space space4 = ViewBindings.findChildViewById(rootView, id);
            if (space4 == null) {
                break missingId;
            }

            id = R.id.space_5;
            Space space5 = ViewBindings.findChildViewById(rootView, id);
            if (space5 == null) {
                break missingId;
            }

            id = R.id.space_6;
            Space space6 = ViewBindings.findChildViewById(rootView, id);
            if (space6 == null) {
                break missingId;
            }

            id = R.id.space_7;
            Space space7 = ViewBindings.findChildViewById(rootView, id);
            if (space7 == null) {
                break missingId;
            }

            id = R.id.space_8;
            Space space8 = ViewBindings.findChildViewById(rootView, id);
            if (space8 == null) {
                break missingId;
            }

            id = R.id.space_9;
            Space space9 = ViewBindings.findChildViewById(rootView, id);
            if (space9 == null) {
                break missingId;
            }

            // The cast happens only after all 33 lookups succeed. A root of another class gives
            // ClassCastException here, not the missing-view exception.
            return new MdrWorldFragGraphBinding((FrameLayout) rootView, asiSea, asiTransition,
                    fragLoc1, fragLoc10, fragLoc11, fragLoc12, fragLoc13, fragLoc14, fragLoc2,
                    fragLoc3, fragLoc4, fragLoc5, fragLoc6, fragLoc7, fragLoc8, fragLoc9, ivBack,
                    ivSeaHolder, scroll, space1, space10, space11, space12, space13, space14, space2,
                    space3, space4, space5, space6, space7, space8, space9);
        }
        // id still holds the value from the lookup that broke out. getResourceName formats it as
        // package:type/entry, for example ending in id/scroll. The local missingId does not clash
        // with the label of the same name, because Java keeps labels and variables in separate
        // namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is used for an absent view. The message carries only the first
        // absent id, so fixing one id in the layout may uncover the next.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
