/*
 * Binds the fifteen views of layout mdr_bratatro_frag_impress_member to public fields, so a screen
 * can reach them without repeated lookups. The tree comes either from one of the inflate overloads
 * or from a view the caller already has, and it always passes through bind. bind looks up fourteen
 * children by ID in a fixed order and gives up at the first one missing. The root must be a
 * FrameLayout. The five FragmentContainerView fields are bound like any other view, and nothing
 * here adds fragments to them.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.base.widget.CexConstraintLayout;

public final class MdrBratatroFragImpressMemberBinding implements ViewBinding {
    /**
     * Returned by getRoot. Unlike the other fields, it is the tree's root and not a looked-up
     * child.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A CexConstraintLayout looked up like the others, so its type must match the layout or the
     * assignment inside the lookup fails.
     */
    @NonNull
    public final CexConstraintLayout expandMember;

    @NonNull
    public final FragmentContainerView fragMen1;

    @NonNull
    public final FragmentContainerView fragMen2;

    @NonNull
    public final FragmentContainerView fragMen3;

    @NonNull
    public final FragmentContainerView fragMen4;

    @NonNull
    public final FragmentContainerView fragMen5;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final Space spaceFire;

    @NonNull
    public final Space spaceMen1;

    @NonNull
    public final Space spaceMen2;

    @NonNull
    public final Space spaceMen3;

    @NonNull
    public final Space spaceMen4;

    @NonNull
    public final Space spaceMen5;

    @NonNull
    public final Space spaceToolbar;

    /**
     * Private because only bind has confirmed that all fourteen children exist. Every caller
     * therefore gets a fully populated binding or an exception, never one with null fields.
     */
    private MdrBratatroFragImpressMemberBinding(@NonNull FrameLayout rootView,
            @NonNull CexConstraintLayout expandMember, @NonNull FragmentContainerView fragMen1,
            @NonNull FragmentContainerView fragMen2, @NonNull FragmentContainerView fragMen3,
            @NonNull FragmentContainerView fragMen4, @NonNull FragmentContainerView fragMen5,
            @NonNull ImageView ivBg, @NonNull Space spaceFire, @NonNull Space spaceMen1,
            @NonNull Space spaceMen2, @NonNull Space spaceMen3, @NonNull Space spaceMen4,
            @NonNull Space spaceMen5, @NonNull Space spaceToolbar) {
        this.rootView = rootView;
        this.expandMember = expandMember;
        this.fragMen1 = fragMen1;
        this.fragMen2 = fragMen2;
        this.fragMen3 = fragMen3;
        this.fragMen4 = fragMen4;
        this.fragMen5 = fragMen5;
        this.ivBg = ivBg;
        this.spaceFire = spaceFire;
        this.spaceMen1 = spaceMen1;
        this.spaceMen2 = spaceMen2;
        this.spaceMen3 = spaceMen3;
        this.spaceMen4 = spaceMen4;
        this.spaceMen5 = spaceMen5;
        this.spaceToolbar = spaceToolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragImpressMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: with a null parent the root's layout params from XML are not resolved
        // against any container, and the tree stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragImpressMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false here so the tree is measured against parent's layout params
        // but added only once, by the addView below. Passing attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_impress_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding right after inflation surfaces a layout that lacks a required ID immediately,
        // instead of at first field use.
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragImpressMemberBinding bind(@NonNull View rootView) {
        int id;
        // findChildViewById searches the descendants of rootView, not rootView itself. Every step
        // therefore writes id first, so after a break it names the view that was not found.
        missingId: {
            id = R.id.expand_member;
            CexConstraintLayout expandMember = ViewBindings.findChildViewById(rootView, id);
            if (expandMember == null) {
                break missingId;
            }

            // All five fragment containers are required. A layout with only four of them fails at
            // the missing one rather than binding partially.
            id = R.id.frag_men1;
            FragmentContainerView fragMen1 = ViewBindings.findChildViewById(rootView, id);
            if (fragMen1 == null) {
                break missingId;
            }

            id = R.id.frag_men2;
            FragmentContainerView fragMen2 = ViewBindings.findChildViewById(rootView, id);
            if (fragMen2 == null) {
                break missingId;
            }

            id = R.id.frag_men3;
            FragmentContainerView fragMen3 = ViewBindings.findChildViewById(rootView, id);
            if (fragMen3 == null) {
                break missingId;
            }

            id = R.id.frag_men4;
            FragmentContainerView fragMen4 = ViewBindings.findChildViewById(rootView, id);
            if (fragMen4 == null) {
                break missingId;
            }

            id = R.id.frag_men5;
            FragmentContainerView fragMen5 = ViewBindings.findChildViewById(rootView, id);
            if (fragMen5 == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            // The seven Space views are required as well, even though they draw nothing. Removing
            // one from the layout makes binding throw.
            id = R.id.space_fire;
            Space spaceFire = ViewBindings.findChildViewById(rootView, id);
            if (spaceFire == null) {
                break missingId;
            }

            id = R.id.space_men1;
            Space spaceMen1 = ViewBindings.findChildViewById(rootView, id);
            if (spaceMen1 == null) {
                break missingId;
            }

            id = R.id.space_men2;
            Space spaceMen2 = ViewBindings.findChildViewById(rootView, id);
            if (spaceMen2 == null) {
                break missingId;
            }

            id = R.id.space_men3;
            Space spaceMen3 = ViewBindings.findChildViewById(rootView, id);
            if (spaceMen3 == null) {
                break missingId;
            }

            id = R.id.space_men4;
            Space spaceMen4 = ViewBindings.findChildViewById(rootView, id);
            if (spaceMen4 == null) {
                break missingId;
            }

            id = R.id.space_men5;
            Space spaceMen5 = ViewBindings.findChildViewById(rootView, id);
            if (spaceMen5 == null) {
                break missingId;
            }

            id = R.id.space_toolbar;
            Space spaceToolbar = ViewBindings.findChildViewById(rootView, id);
            if (spaceToolbar == null) {
                break missingId;
            }

            // The root cast happens only after every lookup succeeds, so a missing child is
            // reported before a wrong root type would throw ClassCastException.
            return new MdrBratatroFragImpressMemberBinding((FrameLayout) rootView, expandMember,
                    fragMen1, fragMen2, fragMen3, fragMen4, fragMen5, ivBg, spaceFire, spaceMen1,
                    spaceMen2, spaceMen3, spaceMen4, spaceMen5, spaceToolbar);
        }
        // Example: if frag_men3 is missing, expand_member and the first two containers are found,
        // id is R.id.frag_men3 at the break, and the message ends with its full resource name,
        // package:id/frag_men3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
