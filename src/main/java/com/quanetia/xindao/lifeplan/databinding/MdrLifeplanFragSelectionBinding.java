/*
 * Holds the views of the mdr_lifeplan_frag_selection layout that the selection screen drives: a
 * title, a description, a confirm text and, for each of fox, deer and bear, a plain
 * PagAnimationView, a selected PagAnimationView and three ImageViews. Both inflate overloads
 * inflate the layout and pass its root to bind, and callers can also call bind directly on a view
 * they already hold. bind looks up all eighteen children by id. It builds the binding through the
 * private constructor only when every one is found, so the public final fields are never null once
 * a binding exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.lifeplan.R;

/**
 * Binding for the partner selection screen: the three partners, their selected animations and lights, and the confirm button.
 */
public final class MdrLifeplanFragSelectionBinding implements ViewBinding {
    /**
     * Returned by getRoot. Every child field below is found beneath this view by bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDesc;

    /**
     * The fox group starts here: the plain animation, the selected animation, a light, a bottom
     * light and an unselected bottom light. The deer and bear groups repeat the same five roles in
     * the same order.
     */
    @NonNull
    public final PagAnimationView fox;

    @NonNull
    public final PagAnimationView foxSelected;

    @NonNull
    public final ImageView selectFoxLight;

    @NonNull
    public final ImageView selectFoxLightBottom;

    @NonNull
    public final ImageView unSelectFoxLightBottom;

    /**
     * The deer group, with the same five roles as the fox group.
     */
    @NonNull
    public final PagAnimationView deer;

    @NonNull
    public final PagAnimationView deerSelected;

    @NonNull
    public final ImageView selectDeerLight;

    @NonNull
    public final ImageView selectDeerLightBottom;

    @NonNull
    public final ImageView unSelectDeerLightBottom;

    /**
     * The bear group, with the same five roles as the fox group.
     */
    @NonNull
    public final PagAnimationView bear;

    @NonNull
    public final PagAnimationView bearSelected;

    @NonNull
    public final ImageView selectBearLight;

    @NonNull
    public final ImageView selectBearLightBottom;

    @NonNull
    public final ImageView unSelectBearLightBottom;

    /**
     * The confirm text is the last view that bind looks up.
     */
    @NonNull
    public final TextView tvConfirm;

    /**
     * Only bind calls this, and only after it has found every argument. Most parameters share one
     * of three types, so swapping two ImageViews or two PagAnimationViews in the call would still
     * compile and would bind the wrong view.
     */
    private MdrLifeplanFragSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvDesc, @NonNull PagAnimationView fox, @NonNull PagAnimationView foxSelected, @NonNull ImageView selectFoxLight, @NonNull ImageView selectFoxLightBottom, @NonNull ImageView unSelectFoxLightBottom, @NonNull PagAnimationView deer, @NonNull PagAnimationView deerSelected, @NonNull ImageView selectDeerLight, @NonNull ImageView selectDeerLightBottom, @NonNull ImageView unSelectDeerLightBottom, @NonNull PagAnimationView bear, @NonNull PagAnimationView bearSelected, @NonNull ImageView selectBearLight, @NonNull ImageView selectBearLightBottom, @NonNull ImageView unSelectBearLightBottom, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.fox = fox;
        this.foxSelected = foxSelected;
        this.selectFoxLight = selectFoxLight;
        this.selectFoxLightBottom = selectFoxLightBottom;
        this.unSelectFoxLightBottom = unSelectFoxLightBottom;
        this.deer = deer;
        this.deerSelected = deerSelected;
        this.selectDeerLight = selectDeerLight;
        this.selectDeerLightBottom = selectDeerLightBottom;
        this.unSelectDeerLightBottom = unSelectDeerLightBottom;
        this.bear = bear;
        this.bearSelected = bearSelected;
        this.selectBearLight = selectBearLight;
        this.selectBearLightBottom = selectBearLightBottom;
        this.unSelectBearLightBottom = unSelectBearLightBottom;
        this.tvConfirm = tvConfirm;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use its API without
     * a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root has no parent, so it gets no layout params from one.
     */
    @NonNull
    public static MdrLifeplanFragSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanFragSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching. The parent still supplies the root's layout
        // params, and addView does the attaching. This way bind always receives the layout's own
        // root rather than the parent, which inflate returns when it attaches.
        View root = inflater.inflate(R.layout.mdr_lifeplan_frag_selection, parent, false);
        // A true attachToParent needs a non-null parent, because parent is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanFragSelectionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Views are checked in a fixed order, so when several are absent the first in that order
        // is reported. For example, a layout lacking both deer and bearSelected reports deer.
        missingId: {
            id = R.id.tvTitle;
            // A view that has this id but is of another class fails the cast at this assignment
            // with a ClassCastException rather than yielding null.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.fox;
            PagAnimationView fox = ViewBindings.findChildViewById(rootView, id);
            if (fox == null) {
                break missingId;
            }

            id = R.id.foxSelected;
            PagAnimationView foxSelected = ViewBindings.findChildViewById(rootView, id);
            if (foxSelected == null) {
                break missingId;
            }

            id = R.id.selectFoxLight;
            ImageView selectFoxLight = ViewBindings.findChildViewById(rootView, id);
            if (selectFoxLight == null) {
                break missingId;
            }

            id = R.id.selectFoxLightBottom;
            ImageView selectFoxLightBottom = ViewBindings.findChildViewById(rootView, id);
            if (selectFoxLightBottom == null) {
                break missingId;
            }

            id = R.id.unSelectFoxLightBottom;
            ImageView unSelectFoxLightBottom = ViewBindings.findChildViewById(rootView, id);
            if (unSelectFoxLightBottom == null) {
                break missingId;
            }

            id = R.id.deer;
            PagAnimationView deer = ViewBindings.findChildViewById(rootView, id);
            if (deer == null) {
                break missingId;
            }

            id = R.id.deerSelected;
            PagAnimationView deerSelected = ViewBindings.findChildViewById(rootView, id);
            if (deerSelected == null) {
                break missingId;
            }

            id = R.id.selectDeerLight;
            ImageView selectDeerLight = ViewBindings.findChildViewById(rootView, id);
            if (selectDeerLight == null) {
                break missingId;
            }

            id = R.id.selectDeerLightBottom;
            ImageView selectDeerLightBottom = ViewBindings.findChildViewById(rootView, id);
            if (selectDeerLightBottom == null) {
                break missingId;
            }

            id = R.id.unSelectDeerLightBottom;
            ImageView unSelectDeerLightBottom = ViewBindings.findChildViewById(rootView, id);
            if (unSelectDeerLightBottom == null) {
                break missingId;
            }

            id = R.id.bear;
            PagAnimationView bear = ViewBindings.findChildViewById(rootView, id);
            if (bear == null) {
                break missingId;
            }

            id = R.id.bearSelected;
            PagAnimationView bearSelected = ViewBindings.findChildViewById(rootView, id);
            if (bearSelected == null) {
                break missingId;
            }

            id = R.id.selectBearLight;
            ImageView selectBearLight = ViewBindings.findChildViewById(rootView, id);
            if (selectBearLight == null) {
                break missingId;
            }

            id = R.id.selectBearLightBottom;
            ImageView selectBearLightBottom = ViewBindings.findChildViewById(rootView, id);
            if (selectBearLightBottom == null) {
                break missingId;
            }

            id = R.id.unSelectBearLightBottom;
            ImageView unSelectBearLightBottom = ViewBindings.findChildViewById(rootView, id);
            if (unSelectBearLightBottom == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout. Any other root type throws a
            // ClassCastException here, even when every child was found.
            return new MdrLifeplanFragSelectionBinding((ConstraintLayout) rootView, tvTitle, tvDesc, fox, foxSelected, selectFoxLight, selectFoxLightBottom, unSelectFoxLightBottom, deer, deerSelected, selectDeerLight, selectDeerLightBottom, unSelectDeerLightBottom, bear, bearSelected, selectBearLight, selectBearLightBottom, unSelectBearLightBottom, tvConfirm);
        }
        // This line is reached only through a break, so id still holds the first absent view's id.
        // getResourceName turns that id into a full name in the form package:id/tvDesc for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that drops or renames one of these ids fails here on the first bind, not later
        // when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
