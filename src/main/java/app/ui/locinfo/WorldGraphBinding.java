/*
 * Holds typed references to the views of the mdr_world_frag_graph layout, so callers can reach
 * them without doing their own lookups. Either inflate overload inflates that layout, adds it to a
 * parent if asked, and passes the root to bind. bind looks up each required view by ID and builds
 * the binding through the private constructor. Under the FrameLayout root are fourteen numbered
 * fragment containers, fourteen matching Space views, a ScrollView, two ImageViews and two
 * AssetsSVGAImageView instances. If any required view is missing, bind throws instead of returning
 * a partial binding, so every field of a returned instance is non-null.
 */
package app.ui.locinfo;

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
 * All fields are final and set once by the constructor, so a binding keeps pointing at the same
 * view objects for as long as it is held.
 */
public final class WorldGraphBinding implements ViewBinding {
    /**
     * The same object bind received, cast to FrameLayout; getRoot returns it, and the inflate
     * overloads add it to a parent.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound from R.id.frag_loc1. frag1 through frag14 map by number to frag_loc1 through
     * frag_loc14, so the field names do not match the ID names.
     */
    @NonNull
    public final FragmentContainerView frag1;

    @NonNull
    public final FragmentContainerView frag10;

    @NonNull
    public final FragmentContainerView frag11;

    @NonNull
    public final FragmentContainerView frag12;

    @NonNull
    public final FragmentContainerView frag13;

    @NonNull
    public final FragmentContainerView frag14;

    @NonNull
    public final FragmentContainerView frag2;

    @NonNull
    public final FragmentContainerView frag3;

    @NonNull
    public final FragmentContainerView frag4;

    @NonNull
    public final FragmentContainerView frag5;

    @NonNull
    public final FragmentContainerView frag6;

    @NonNull
    public final FragmentContainerView frag7;

    @NonNull
    public final FragmentContainerView frag8;

    @NonNull
    public final FragmentContainerView frag9;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSeaHolder;

    @NonNull
    public final ScrollView scroll;

    /**
     * Bound from R.id.space_1. space1 through space14 map to space_1 through space_14 by number,
     * the same way the fragment containers map to the frag_loc IDs.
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
     * Bound from R.id.asi_sea, and sviTransition from R.id.asi_transition. The field prefix
     * differs from the ID prefix, which matters when searching the layout for these views.
     */
    @NonNull
    public final AssetsSVGAImageView sviSea;

    @NonNull
    public final AssetsSVGAImageView sviTransition;

    /**
     * Private so that bind is the only way to build an instance, which means the constructor only
     * ever receives views that were found.
     */
    private WorldGraphBinding(@NonNull FrameLayout rootView,
            @NonNull FragmentContainerView frag1,
            @NonNull FragmentContainerView frag10,
            @NonNull FragmentContainerView frag11,
            @NonNull FragmentContainerView frag12,
            @NonNull FragmentContainerView frag13,
            @NonNull FragmentContainerView frag14,
            @NonNull FragmentContainerView frag2,
            @NonNull FragmentContainerView frag3,
            @NonNull FragmentContainerView frag4,
            @NonNull FragmentContainerView frag5,
            @NonNull FragmentContainerView frag6,
            @NonNull FragmentContainerView frag7,
            @NonNull FragmentContainerView frag8,
            @NonNull FragmentContainerView frag9,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivSeaHolder,
            @NonNull ScrollView scroll,
            @NonNull Space space1,
            @NonNull Space space10,
            @NonNull Space space11,
            @NonNull Space space12,
            @NonNull Space space13,
            @NonNull Space space14,
            @NonNull Space space2,
            @NonNull Space space3,
            @NonNull Space space4,
            @NonNull Space space5,
            @NonNull Space space6,
            @NonNull Space space7,
            @NonNull Space space8,
            @NonNull Space space9,
            @NonNull AssetsSVGAImageView sviSea,
            @NonNull AssetsSVGAImageView sviTransition) {
        // Plain field copies with no checks; the nullness guarantee rests entirely on bind.
        this.rootView = rootView;
        this.frag1 = frag1;
        this.frag10 = frag10;
        this.frag11 = frag11;
        this.frag12 = frag12;
        this.frag13 = frag13;
        this.frag14 = frag14;
        this.frag2 = frag2;
        this.frag3 = frag3;
        this.frag4 = frag4;
        this.frag5 = frag5;
        this.frag6 = frag6;
        this.frag7 = frag7;
        this.frag8 = frag8;
        this.frag9 = frag9;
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
        this.sviSea = sviSea;
        this.sviTransition = sviTransition;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout, so callers get the concrete root type
     * without casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and is not
     * attached anywhere.
     */
    @NonNull
    public static WorldGraphBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorldGraphBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params from the parent's
        // type, while the attach step is left to the explicit addView below.
        View root = inflater.inflate(R.layout.mdr_world_frag_graph, parent, false);
        // With a null parent this branch throws NullPointerException at addView, so callers must
        // pass a parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so if a view is missing the exception is thrown even
        // though the root has already been added to the parent.
        return bind(root);
    }

    /**
     * Works on any view, not only one from the inflate methods. The view must be a FrameLayout
     * with every required ID somewhere below it.
     */
    @NonNull
    public static WorldGraphBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup failed.
        int id;
        missingId: {
            // Lookups run in sorted ID-name order, so numbers compare as text: frag_loc10 through
            // frag_loc14 come before frag_loc2. If both frag_loc2 and frag_loc10 are missing, the
            // exception names frag_loc10, because it fails first and the break skips every later
            // lookup.
            id = R.id.asi_sea;
            // ViewBindings.findChildViewById searches the children of rootView rather than
            // rootView itself, and returns null when nothing matches. The result is assigned to
            // the declared type, so a view of another class under this ID fails here with
            // ClassCastException.
            AssetsSVGAImageView sviSea = ViewBindings.findChildViewById(rootView, id);
            if (sviSea == null) {
                break missingId;
            }

            id = R.id.asi_transition;
            AssetsSVGAImageView sviTransition = ViewBindings.findChildViewById(rootView, id);
            if (sviTransition == null) {
                break missingId;
            }

            id = R.id.frag_loc1;
            FragmentContainerView frag1 = ViewBindings.findChildViewById(rootView, id);
            if (frag1 == null) {
                break missingId;
            }

            id = R.id.frag_loc10;
            FragmentContainerView frag10 = ViewBindings.findChildViewById(rootView, id);
            if (frag10 == null) {
                break missingId;
            }

            id = R.id.frag_loc11;
            FragmentContainerView frag11 = ViewBindings.findChildViewById(rootView, id);
            if (frag11 == null) {
                break missingId;
            }

            id = R.id.frag_loc12;
            FragmentContainerView frag12 = ViewBindings.findChildViewById(rootView, id);
            if (frag12 == null) {
                break missingId;
            }

            id = R.id.frag_loc13;
            FragmentContainerView frag13 = ViewBindings.findChildViewById(rootView, id);
            if (frag13 == null) {
                break missingId;
            }

            id = R.id.frag_loc14;
            FragmentContainerView frag14 = ViewBindings.findChildViewById(rootView, id);
            if (frag14 == null) {
                break missingId;
            }

            id = R.id.frag_loc2;
            FragmentContainerView frag2 = ViewBindings.findChildViewById(rootView, id);
            if (frag2 == null) {
                break missingId;
            }

            id = R.id.frag_loc3;
            FragmentContainerView frag3 = ViewBindings.findChildViewById(rootView, id);
            if (frag3 == null) {
                break missingId;
            }

            id = R.id.frag_loc4;
            FragmentContainerView frag4 = ViewBindings.findChildViewById(rootView, id);
            if (frag4 == null) {
                break missingId;
            }

            id = R.id.frag_loc5;
            FragmentContainerView frag5 = ViewBindings.findChildViewById(rootView, id);
            if (frag5 == null) {
                break missingId;
            }

            id = R.id.frag_loc6;
            FragmentContainerView frag6 = ViewBindings.findChildViewById(rootView, id);
            if (frag6 == null) {
                break missingId;
            }

            id = R.id.frag_loc7;
            FragmentContainerView frag7 = ViewBindings.findChildViewById(rootView, id);
            if (frag7 == null) {
                break missingId;
            }

            id = R.id.frag_loc8;
            FragmentContainerView frag8 = ViewBindings.findChildViewById(rootView, id);
            if (frag8 == null) {
                break missingId;
            }

            id = R.id.frag_loc9;
            FragmentContainerView frag9 = ViewBindings.findChildViewById(rootView, id);
            if (frag9 == null) {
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

            // The cast throws ClassCastException if rootView is not a FrameLayout. The arguments
            // follow the constructor's parameter order, not the lookup order, and many share a
            // type, so swapping two of them would still compile but bind the wrong views.
            return new WorldGraphBinding((FrameLayout) rootView, frag1, frag10, frag11, frag12, frag13, frag14, frag2, frag3, frag4, frag5, frag6, frag7, frag8, frag9, ivBack, ivSeaHolder, scroll, space1, space10, space11, space12, space13, space14, space2, space3, space4, space5, space6, space7, space8, space9, sviSea, sviTransition);
        }
        // Reached only through a break; getResourceName turns the failing ID into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Because the thrown exception names the missing view, a layout change that drops or
        // renames a required view fails on the first bind rather than later, when the view is
        // used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
