/*
 * Binds the mdr_lifeplan_act_todolist layout, exposing twenty-two required child views as public
 * final fields next to a ConstraintLayout root. inflate builds the tree detached, attaches it to
 * the parent only on request, and passes it to bind. bind resolves every child by id one after
 * another, in the same order the constructor takes them. It stops at the first id that yields no
 * view and puts that id's resource name into a NullPointerException message. A binding is
 * therefore built only when all twenty-two views were found.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.ShadowView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanActTodolistBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the first id looked up in bind, so a layout without it fails before any other view
     * is checked.
     */
    @NonNull
    public final FragmentContainerView cardFrag;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ConstraintLayout contentCl;

    @NonNull
    public final ImageView flowerIv;

    /**
     * flowerPag, pagerIv and titlePag are the three PagAnimationView fields. Each is a required
     * child, checked in bind just like the plain image views.
     */
    @NonNull
    public final PagAnimationView flowerPag;

    /**
     * Resolved from R.id.frag_share, the one id in this binding whose spelling differs from its
     * field name.
     */
    @NonNull
    public final FragmentContainerView fragShare;

    @NonNull
    public final ImageView friendIv;

    @NonNull
    public final ImageView innerIv;

    /**
     * Typed as AppCompatImageView rather than ImageView. The generic lookup in bind casts on
     * assignment, so the layout must declare a view of that class or a subclass.
     */
    @NonNull
    public final AppCompatImageView ivBroad;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView logoIv;

    @NonNull
    public final FragmentContainerView newCardFrag;

    @NonNull
    public final PagAnimationView pagerIv;

    @NonNull
    public final ImageView pagerTempIv;

    @NonNull
    public final ShadowView shadow;

    @NonNull
    public final ImageView starIv;

    @NonNull
    public final PagAnimationView titlePag;

    @NonNull
    public final ImageView titlePagIv;

    /**
     * Follows the same pattern as ivBroad: the layout's view must be an AppCompatTextView, unlike
     * tvTitle, which only needs to be a TextView.
     */
    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ConstraintLayout vShare;

    @NonNull
    public final ImageView youchuoIv;

    /**
     * Parameters follow the lookup order in bind. Many share a type, such as the ImageView ones,
     * so swapping two of them still compiles but wires the wrong views to the fields.
     */
    private MdrLifeplanActTodolistBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView cardFrag, @NonNull ConstraintLayout clTitle,
            @NonNull ConstraintLayout contentCl, @NonNull ImageView flowerIv,
            @NonNull PagAnimationView flowerPag, @NonNull FragmentContainerView fragShare,
            @NonNull ImageView friendIv, @NonNull ImageView innerIv,
            @NonNull AppCompatImageView ivBroad, @NonNull ImageView ivClose,
            @NonNull ImageView logoIv, @NonNull FragmentContainerView newCardFrag,
            @NonNull PagAnimationView pagerIv, @NonNull ImageView pagerTempIv,
            @NonNull ShadowView shadow, @NonNull ImageView starIv,
            @NonNull PagAnimationView titlePag, @NonNull ImageView titlePagIv,
            @NonNull AppCompatTextView tvDesc, @NonNull TextView tvTitle,
            @NonNull ConstraintLayout vShare, @NonNull ImageView youchuoIv) {
        this.rootView = rootView;
        this.cardFrag = cardFrag;
        this.clTitle = clTitle;
        this.contentCl = contentCl;
        this.flowerIv = flowerIv;
        this.flowerPag = flowerPag;
        this.fragShare = fragShare;
        this.friendIv = friendIv;
        this.innerIv = innerIv;
        this.ivBroad = ivBroad;
        this.ivClose = ivClose;
        this.logoIv = logoIv;
        this.newCardFrag = newCardFrag;
        this.pagerIv = pagerIv;
        this.pagerTempIv = pagerTempIv;
        this.shadow = shadow;
        this.starIv = starIv;
        this.titlePag = titlePag;
        this.titlePagIv = titlePagIv;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.vShare = vShare;
        this.youchuoIv = youchuoIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root passed to the constructor, the same object that bind received.
        return rootView;
    }

    @NonNull
    public static MdrLifeplanActTodolistBinding inflate(@NonNull LayoutInflater inflater) {
        // This shortcut neither uses a parent for layout parameters nor attaches the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanActTodolistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for layout parameters but with attachToParent false, so the
        // view is added at most once, by the explicit addView below.
        View root = inflater.inflate(R.layout.mdr_lifeplan_act_todolist, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanActTodolistBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block, every lookup assigns id first, and any break jumps past the
        // constructor call straight to the error path with id still naming the failed lookup.
        missingId: {
            id = R.id.cardFrag;
            // findChildViewById searches the root's descendants, not the root itself, so the
            // root's own id never satisfies a lookup.
            FragmentContainerView cardFrag = ViewBindings.findChildViewById(rootView, id);
            if (cardFrag == null) {
                break missingId;
            }

            id = R.id.clTitle;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.contentCl;
            ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
            if (contentCl == null) {
                break missingId;
            }

            id = R.id.flowerIv;
            ImageView flowerIv = ViewBindings.findChildViewById(rootView, id);
            if (flowerIv == null) {
                break missingId;
            }

            id = R.id.flowerPag;
            PagAnimationView flowerPag = ViewBindings.findChildViewById(rootView, id);
            if (flowerPag == null) {
                break missingId;
            }

            id = R.id.frag_share;
            FragmentContainerView fragShare = ViewBindings.findChildViewById(rootView, id);
            if (fragShare == null) {
                break missingId;
            }

            id = R.id.friendIv;
            ImageView friendIv = ViewBindings.findChildViewById(rootView, id);
            if (friendIv == null) {
                break missingId;
            }

            id = R.id.innerIv;
            ImageView innerIv = ViewBindings.findChildViewById(rootView, id);
            if (innerIv == null) {
                break missingId;
            }

            id = R.id.ivBroad;
            AppCompatImageView ivBroad = ViewBindings.findChildViewById(rootView, id);
            if (ivBroad == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.logoIv;
            ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
            if (logoIv == null) {
                break missingId;
            }

            id = R.id.newCardFrag;
            FragmentContainerView newCardFrag = ViewBindings.findChildViewById(rootView, id);
            if (newCardFrag == null) {
                break missingId;
            }

            id = R.id.pagerIv;
            PagAnimationView pagerIv = ViewBindings.findChildViewById(rootView, id);
            if (pagerIv == null) {
                break missingId;
            }

            id = R.id.pagerTempIv;
            ImageView pagerTempIv = ViewBindings.findChildViewById(rootView, id);
            if (pagerTempIv == null) {
                break missingId;
            }

            id = R.id.shadow;
            ShadowView shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.starIv;
            ImageView starIv = ViewBindings.findChildViewById(rootView, id);
            if (starIv == null) {
                break missingId;
            }

            id = R.id.titlePag;
            PagAnimationView titlePag = ViewBindings.findChildViewById(rootView, id);
            if (titlePag == null) {
                break missingId;
            }

            id = R.id.titlePagIv;
            ImageView titlePagIv = ViewBindings.findChildViewById(rootView, id);
            if (titlePagIv == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Because lookups skip the root, vShare is always a ConstraintLayout below the root
            // and a different object from rootView.
            id = R.id.vShare;
            ConstraintLayout vShare = ViewBindings.findChildViewById(rootView, id);
            if (vShare == null) {
                break missingId;
            }

            id = R.id.youchuoIv;
            ImageView youchuoIv = ViewBindings.findChildViewById(rootView, id);
            if (youchuoIv == null) {
                break missingId;
            }

            // Reached only after all twenty-two lookups succeed. The root cast assumes the layout
            // root is a ConstraintLayout.
            return new MdrLifeplanActTodolistBinding((ConstraintLayout) rootView, cardFrag,
                    clTitle, contentCl, flowerIv, flowerPag, fragShare, friendIv, innerIv, ivBroad,
                    ivClose, logoIv, newCardFrag, pagerIv, pagerTempIv, shadow, starIv, titlePag,
                    titlePagIv, tvDesc, tvTitle, vShare, youchuoIv);
        }
        // For example, if every view up to logoIv is found but newCardFrag is absent, id still
        // holds R.id.newCardFrag and the message ends with that entry's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
