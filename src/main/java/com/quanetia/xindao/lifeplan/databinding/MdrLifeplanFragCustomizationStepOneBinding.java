/*
 * Gives typed access to the views of the first customization step layout: a ConstraintLayout root
 * holding a nested ConstraintLayout, several ImageViews, a PagAnimationView, a plain View, a
 * TextView and one MultiFadeTextView title. inflate loads the layout and passes its root to bind,
 * which finds all ten children by id in declaration order and then calls the private constructor.
 * Every field except rootView comes from a child lookup, and the root is cast to ConstraintLayout
 * only when the binding is built. The first id that is not found is reported by resource name in a
 * NullPointerException.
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
import com.quanetia.xindao.feature.views.MultiFadeTextView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanFragCustomizationStepOneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Found by a child lookup below the root, so it is a separate view from the one getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout listContains;
    @NonNull
    public final ImageView listEgg;
    @NonNull
    public final ImageView listItem2;
    @NonNull
    public final ImageView listItem5;
    /**
     * Looked up like the other children; a layout without this view makes bind throw even if the
     * animation is never played.
     */
    @NonNull
    public final PagAnimationView listLight;
    @NonNull
    public final ImageView listMustDo;
    @NonNull
    public final ImageView listWord;
    /**
     * Declared as a plain View, so any view class that carries this id satisfies the lookup.
     */
    @NonNull
    public final View topV;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final MultiFadeTextView tvTitleOne;

    /**
     * Private, so every instance comes from bind, which has confirmed all ten child views exist
     * before calling it.
     */
    private MdrLifeplanFragCustomizationStepOneBinding(@NonNull ConstraintLayout rootView,
                                                       @NonNull ConstraintLayout listContains, @NonNull ImageView listEgg,
                                                       @NonNull ImageView listItem2, @NonNull ImageView listItem5,
                                                       @NonNull PagAnimationView listLight, @NonNull ImageView listMustDo,
                                                       @NonNull ImageView listWord, @NonNull View topV, @NonNull TextView tvConfirm,
                                                       @NonNull MultiFadeTextView tvTitleOne) {
        this.rootView = rootView;
        this.listContains = listContains;
        this.listEgg = listEgg;
        this.listItem2 = listItem2;
        this.listItem5 = listItem5;
        this.listLight = listLight;
        this.listMustDo = listMustDo;
        this.listWord = listWord;
        this.topV = topV;
        this.tvConfirm = tvConfirm;
        this.tvTitleOne = tvTitleOne;
    }

    /**
     * Returns the view bind received, which after inflate(inflater) has no parent yet.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLifeplanFragCustomizationStepOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent only decides whether the root is added to parent after inflation; the
     * inflater itself never attaches.
     */
    @NonNull
    public static MdrLifeplanFragCustomizationStepOneBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here, even without attaching, lets the inflater build the root's
        // LayoutParams from that parent.
        View root = inflater.inflate(R.layout.mdr_lifeplan_frag_customization_step_one, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanFragCustomizationStepOneBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each break leaves id holding the lookup that failed; the block ends in a return, so the
        // code after it runs only when a view is missing.
        missingId: {
            id = R.id.listContains;
            // findChildViewById searches the views below rootView, so a matching id nested inside
            // listContains would also be found by later lookups.
            ConstraintLayout listContains = ViewBindings.findChildViewById(rootView, id);
            if (listContains == null) {
                break missingId;
            }

            id = R.id.listEgg;
            // The result type comes from the assignment, so a view with this id but another class
            // raises ClassCastException instead of the missing-view error.
            ImageView listEgg = ViewBindings.findChildViewById(rootView, id);
            if (listEgg == null) {
                break missingId;
            }

            id = R.id.listItem2;
            ImageView listItem2 = ViewBindings.findChildViewById(rootView, id);
            if (listItem2 == null) {
                break missingId;
            }

            id = R.id.listItem5;
            ImageView listItem5 = ViewBindings.findChildViewById(rootView, id);
            if (listItem5 == null) {
                break missingId;
            }

            id = R.id.listLight;
            PagAnimationView listLight = ViewBindings.findChildViewById(rootView, id);
            if (listLight == null) {
                break missingId;
            }

            id = R.id.listMustDo;
            ImageView listMustDo = ViewBindings.findChildViewById(rootView, id);
            if (listMustDo == null) {
                break missingId;
            }

            id = R.id.listWord;
            ImageView listWord = ViewBindings.findChildViewById(rootView, id);
            if (listWord == null) {
                break missingId;
            }

            id = R.id.topV;
            View topV = ViewBindings.findChildViewById(rootView, id);
            if (topV == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvTitleOne;
            MultiFadeTextView tvTitleOne = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleOne == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the root cast here runs last, so a root
            // of the wrong type is detected only after every child was found.
            return new MdrLifeplanFragCustomizationStepOneBinding((ConstraintLayout) rootView,
                    listContains, listEgg, listItem2, listItem5, listLight, listMustDo, listWord,
                    topV, tvConfirm, tvTitleOne);
        }
        // Example: if listLight is the first id absent, id is R.id.listLight here, and the views
        // already found for listContains, listEgg, listItem2 and listItem5 are dropped along with
        // the exception.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names the view by its resolved resource name rather than the raw integer id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
