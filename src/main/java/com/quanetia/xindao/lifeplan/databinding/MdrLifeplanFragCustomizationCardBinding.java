/*
 * Gives typed, final references to the views of the mdr_lifeplan_frag_customization_card layout,
 * so callers do not repeat id lookups. Both inflate overloads inflate that layout and pass the
 * result to bind. bind looks up 61 required child ids one by one and builds the object only when
 * all of them are found. A missing id stops the lookups at that point and throws a
 * NullPointerException naming it, and a root that is not a ConstraintLayout fails at the cast in
 * bind. Instances come only from bind through the private constructor, and the fields are final,
 * so a binding always points at the views of the one root it was built from.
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

/**
 * Binding for the daily plan card: the card art, its typed title, the two day marks, the partner and the four option rows.
 */
public final class MdrLifeplanFragCustomizationCardBinding implements ViewBinding {
    /**
     * The root itself, kept apart from the child fields. getRoot returns it, and bind never
     * searches for it by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every child field, this is non-null because bind returns only after its lookup
     * succeeded. cardIv is checked first, so a layout without it reports R.id.cardIv whatever else
     * is absent.
     */
    @NonNull
    public final ImageView cardIv;

    @NonNull
    public final ImageView cardIv2;

    /**
     * Declared as MultiFadeTextView, so the element under id tvCardTitle must be that class or a
     * subclass. A plain TextView there passes the null check in bind but fails there with a
     * ClassCastException.
     */
    @NonNull
    public final MultiFadeTextView tvCardTitle;

    /**
     * Typed only as TextView, unlike tvCardTitle, so any TextView subclass under this id binds.
     */
    @NonNull
    public final TextView tvCardNormalTitle;

    @NonNull
    public final TextView tvDayOne;

    @NonNull
    public final ImageView ivDayOne;

    @NonNull
    public final ImageView ivDayTwo;

    @NonNull
    public final TextView tvDayTwo;

    /**
     * The last of the nine views outside the numbered groups. Every field after it belongs to one
     * thirteen-view pattern repeated four times.
     */
    @NonNull
    public final ImageView ivEggs;

    /**
     * Group One is a title TextView followed by a First and a Second option block. Each block
     * holds a ConstraintLayout, an ImageView, a PagAnimationView, an ImageView and two TextViews,
     * in that order, and groups Two to Four copy this order of types exactly.
     */
    @NonNull
    public final TextView tvOneTitle;

    /**
     * The views after this ConstraintLayout in the same block need not be its children, because
     * bind searches the whole tree below the root for every id.
     */
    @NonNull
    public final ConstraintLayout clOneFirstOption;

    @NonNull
    public final ImageView btnOneFirstOption;

    /**
     * Each ...Yes field typed PagAnimationView needs that class, or a subclass, in the layout. As
     * with tvCardTitle, a different class passes the null check in bind but throws
     * ClassCastException there.
     */
    @NonNull
    public final PagAnimationView btnOneFirstYes;

    @NonNull
    public final ImageView ivOneFirstYes;

    @NonNull
    public final TextView tvOneFirstTitle;

    @NonNull
    public final TextView tvOneFirstIconTitle;

    /**
     * The Second block repeats the First block's six types under ids named Second.
     */
    @NonNull
    public final ConstraintLayout clOneSecondOption;

    @NonNull
    public final ImageView btnOneSecondOption;

    @NonNull
    public final PagAnimationView btnOneSecondYes;

    @NonNull
    public final ImageView ivOneSecondYes;

    @NonNull
    public final TextView tvOneSecondTitle;

    @NonNull
    public final TextView tvOneSecondIconTitle;

    /**
     * Group Two starts here. Each group adds thirteen fields, thirteen constructor parameters and
     * thirteen lookups in bind, so adding or removing a view in a group means changing all three
     * places in step.
     */
    @NonNull
    public final TextView tvTwoTitle;

    @NonNull
    public final ConstraintLayout clTwoFirstOption;

    @NonNull
    public final ImageView btnTwoFirstOption;

    @NonNull
    public final PagAnimationView btnTwoFirstYes;

    @NonNull
    public final ImageView ivTwoFirstYes;

    @NonNull
    public final TextView tvTwoFirstTitle;

    @NonNull
    public final TextView tvTwoFirstIconTitle;

    @NonNull
    public final ConstraintLayout clTwoSecondOption;

    @NonNull
    public final ImageView btnTwoSecondOption;

    @NonNull
    public final PagAnimationView btnTwoSecondYes;

    @NonNull
    public final ImageView ivTwoSecondYes;

    @NonNull
    public final TextView tvTwoSecondTitle;

    @NonNull
    public final TextView tvTwoSecondIconTitle;

    /**
     * Group Three has the same shape, and its lookups in bind run only after all of group Two's
     * have succeeded.
     */
    @NonNull
    public final TextView tvThreeTitle;

    @NonNull
    public final ConstraintLayout clThreeFirstOption;

    @NonNull
    public final ImageView btnThreeFirstOption;

    @NonNull
    public final PagAnimationView btnThreeFirstYes;

    @NonNull
    public final ImageView ivThreeFirstYes;

    @NonNull
    public final TextView tvThreeFirstTitle;

    @NonNull
    public final TextView tvThreeFirstIconTitle;

    @NonNull
    public final ConstraintLayout clThreeSecondOption;

    @NonNull
    public final ImageView btnThreeSecondOption;

    @NonNull
    public final PagAnimationView btnThreeSecondYes;

    @NonNull
    public final ImageView ivThreeSecondYes;

    @NonNull
    public final TextView tvThreeSecondTitle;

    @NonNull
    public final TextView tvThreeSecondIconTitle;

    /**
     * Group Four is the last one, and tvFourSecondIconTitle at its end is both the last field and
     * the last id that bind checks.
     */
    @NonNull
    public final TextView tvFourTitle;

    @NonNull
    public final ConstraintLayout clFourFirstOption;

    @NonNull
    public final ImageView btnFourFirstOption;

    @NonNull
    public final PagAnimationView btnFourFirstYes;

    @NonNull
    public final ImageView ivFourFirstYes;

    @NonNull
    public final TextView tvFourFirstTitle;

    @NonNull
    public final TextView tvFourFirstIconTitle;

    @NonNull
    public final ConstraintLayout clFourSecondOption;

    @NonNull
    public final ImageView btnFourSecondOption;

    @NonNull
    public final PagAnimationView btnFourSecondYes;

    @NonNull
    public final ImageView ivFourSecondYes;

    @NonNull
    public final TextView tvFourSecondTitle;

    @NonNull
    public final TextView tvFourSecondIconTitle;

    /**
     * Private, so bind is the only way to get an instance. Its 62 parameters are positional and
     * many share a type, so two swapped ImageView or TextView arguments would still compile and
     * would quietly cross the fields.
     */
    private MdrLifeplanFragCustomizationCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardIv, @NonNull ImageView cardIv2, @NonNull MultiFadeTextView tvCardTitle, @NonNull TextView tvCardNormalTitle, @NonNull TextView tvDayOne, @NonNull ImageView ivDayOne, @NonNull ImageView ivDayTwo, @NonNull TextView tvDayTwo, @NonNull ImageView ivEggs, @NonNull TextView tvOneTitle, @NonNull ConstraintLayout clOneFirstOption, @NonNull ImageView btnOneFirstOption, @NonNull PagAnimationView btnOneFirstYes, @NonNull ImageView ivOneFirstYes, @NonNull TextView tvOneFirstTitle, @NonNull TextView tvOneFirstIconTitle, @NonNull ConstraintLayout clOneSecondOption, @NonNull ImageView btnOneSecondOption, @NonNull PagAnimationView btnOneSecondYes, @NonNull ImageView ivOneSecondYes, @NonNull TextView tvOneSecondTitle, @NonNull TextView tvOneSecondIconTitle, @NonNull TextView tvTwoTitle, @NonNull ConstraintLayout clTwoFirstOption, @NonNull ImageView btnTwoFirstOption, @NonNull PagAnimationView btnTwoFirstYes, @NonNull ImageView ivTwoFirstYes, @NonNull TextView tvTwoFirstTitle, @NonNull TextView tvTwoFirstIconTitle, @NonNull ConstraintLayout clTwoSecondOption, @NonNull ImageView btnTwoSecondOption, @NonNull PagAnimationView btnTwoSecondYes, @NonNull ImageView ivTwoSecondYes, @NonNull TextView tvTwoSecondTitle, @NonNull TextView tvTwoSecondIconTitle, @NonNull TextView tvThreeTitle, @NonNull ConstraintLayout clThreeFirstOption, @NonNull ImageView btnThreeFirstOption, @NonNull PagAnimationView btnThreeFirstYes, @NonNull ImageView ivThreeFirstYes, @NonNull TextView tvThreeFirstTitle, @NonNull TextView tvThreeFirstIconTitle, @NonNull ConstraintLayout clThreeSecondOption, @NonNull ImageView btnThreeSecondOption, @NonNull PagAnimationView btnThreeSecondYes, @NonNull ImageView ivThreeSecondYes, @NonNull TextView tvThreeSecondTitle, @NonNull TextView tvThreeSecondIconTitle, @NonNull TextView tvFourTitle, @NonNull ConstraintLayout clFourFirstOption, @NonNull ImageView btnFourFirstOption, @NonNull PagAnimationView btnFourFirstYes, @NonNull ImageView ivFourFirstYes, @NonNull TextView tvFourFirstTitle, @NonNull TextView tvFourFirstIconTitle, @NonNull ConstraintLayout clFourSecondOption, @NonNull ImageView btnFourSecondOption, @NonNull PagAnimationView btnFourSecondYes, @NonNull ImageView ivFourSecondYes, @NonNull TextView tvFourSecondTitle, @NonNull TextView tvFourSecondIconTitle) {
        // Plain copies with no checks of their own. The non-null guarantee comes from bind, which
        // has tested every child before calling here.
        this.rootView = rootView;
        this.cardIv = cardIv;
        this.cardIv2 = cardIv2;
        this.tvCardTitle = tvCardTitle;
        this.tvCardNormalTitle = tvCardNormalTitle;
        this.tvDayOne = tvDayOne;
        this.ivDayOne = ivDayOne;
        this.ivDayTwo = ivDayTwo;
        this.tvDayTwo = tvDayTwo;
        this.ivEggs = ivEggs;
        this.tvOneTitle = tvOneTitle;
        this.clOneFirstOption = clOneFirstOption;
        this.btnOneFirstOption = btnOneFirstOption;
        this.btnOneFirstYes = btnOneFirstYes;
        this.ivOneFirstYes = ivOneFirstYes;
        this.tvOneFirstTitle = tvOneFirstTitle;
        this.tvOneFirstIconTitle = tvOneFirstIconTitle;
        this.clOneSecondOption = clOneSecondOption;
        this.btnOneSecondOption = btnOneSecondOption;
        this.btnOneSecondYes = btnOneSecondYes;
        this.ivOneSecondYes = ivOneSecondYes;
        this.tvOneSecondTitle = tvOneSecondTitle;
        this.tvOneSecondIconTitle = tvOneSecondIconTitle;
        this.tvTwoTitle = tvTwoTitle;
        this.clTwoFirstOption = clTwoFirstOption;
        this.btnTwoFirstOption = btnTwoFirstOption;
        this.btnTwoFirstYes = btnTwoFirstYes;
        this.ivTwoFirstYes = ivTwoFirstYes;
        this.tvTwoFirstTitle = tvTwoFirstTitle;
        this.tvTwoFirstIconTitle = tvTwoFirstIconTitle;
        this.clTwoSecondOption = clTwoSecondOption;
        this.btnTwoSecondOption = btnTwoSecondOption;
        this.btnTwoSecondYes = btnTwoSecondYes;
        this.ivTwoSecondYes = ivTwoSecondYes;
        this.tvTwoSecondTitle = tvTwoSecondTitle;
        this.tvTwoSecondIconTitle = tvTwoSecondIconTitle;
        this.tvThreeTitle = tvThreeTitle;
        this.clThreeFirstOption = clThreeFirstOption;
        this.btnThreeFirstOption = btnThreeFirstOption;
        this.btnThreeFirstYes = btnThreeFirstYes;
        this.ivThreeFirstYes = ivThreeFirstYes;
        this.tvThreeFirstTitle = tvThreeFirstTitle;
        this.tvThreeFirstIconTitle = tvThreeFirstIconTitle;
        this.clThreeSecondOption = clThreeSecondOption;
        this.btnThreeSecondOption = btnThreeSecondOption;
        this.btnThreeSecondYes = btnThreeSecondYes;
        this.ivThreeSecondYes = ivThreeSecondYes;
        this.tvThreeSecondTitle = tvThreeSecondTitle;
        this.tvThreeSecondIconTitle = tvThreeSecondIconTitle;
        this.tvFourTitle = tvFourTitle;
        this.clFourFirstOption = clFourFirstOption;
        this.btnFourFirstOption = btnFourFirstOption;
        this.btnFourFirstYes = btnFourFirstYes;
        this.ivFourFirstYes = ivFourFirstYes;
        this.tvFourFirstTitle = tvFourFirstTitle;
        this.tvFourFirstIconTitle = tvFourFirstIconTitle;
        this.clFourSecondOption = clFourSecondOption;
        this.btnFourSecondOption = btnFourSecondOption;
        this.btnFourSecondYes = btnFourSecondYes;
        this.ivFourSecondYes = ivFourSecondYes;
        this.tvFourSecondTitle = tvFourSecondTitle;
        this.tvFourSecondIconTitle = tvFourSecondIconTitle;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout. This holds because
     * bind casts the root before construction.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams.
     * The three-argument form is the one that lets a parent supply them.
     */
    @NonNull
    public static MdrLifeplanFragCustomizationCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Gives parent to inflate but keeps attachToParent false there, so the parent's type builds
     * the root's LayoutParams, and then attaches by hand if asked. With attachToParent true, a
     * null parent throws NullPointerException at addView, and the view is added before bind runs
     * its checks.
     */
    @NonNull
    public static MdrLifeplanFragCustomizationCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_lifeplan_frag_customization_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the same root whether or not it was attached, so the binding's fields are
        // the same in both cases.
        return bind(root);
    }

    /**
     * Accepts any view tree that is already inflated. Each id is searched with
     * ViewBindings.findChildViewById, which looks only through rootView's children and returns
     * null when rootView is not a ViewGroup, so such a root fails at the first lookup and reports
     * cardIv.
     */
    @NonNull
    public static MdrLifeplanFragCustomizationCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The labeled block replaces a chain of nested ifs. Any break skips the return inside it,
        // so the code after the block runs only on failure.
        missingId: {
            // id is assigned before each lookup, so on a break it still holds the id that failed.
            // cardIv is the first of 61 checks.
            id = R.id.cardIv;
            ImageView cardIv = ViewBindings.findChildViewById(rootView, id);
            if (cardIv == null) {
                break missingId;
            }

            id = R.id.cardIv2;
            ImageView cardIv2 = ViewBindings.findChildViewById(rootView, id);
            if (cardIv2 == null) {
                break missingId;
            }

            // findChildViewById returns its generic type through an unchecked cast. A wrong view
            // class therefore throws ClassCastException at this assignment rather than leading to
            // a break.
            id = R.id.tvCardTitle;
            MultiFadeTextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCardTitle == null) {
                break missingId;
            }

            id = R.id.tvCardNormalTitle;
            TextView tvCardNormalTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNormalTitle == null) {
                break missingId;
            }

            id = R.id.tvDayOne;
            TextView tvDayOne = ViewBindings.findChildViewById(rootView, id);
            if (tvDayOne == null) {
                break missingId;
            }

            id = R.id.ivDayOne;
            ImageView ivDayOne = ViewBindings.findChildViewById(rootView, id);
            if (ivDayOne == null) {
                break missingId;
            }

            id = R.id.ivDayTwo;
            ImageView ivDayTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivDayTwo == null) {
                break missingId;
            }

            id = R.id.tvDayTwo;
            TextView tvDayTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvDayTwo == null) {
                break missingId;
            }

            id = R.id.ivEggs;
            ImageView ivEggs = ViewBindings.findChildViewById(rootView, id);
            if (ivEggs == null) {
                break missingId;
            }

            // Group One's thirteen lookups follow in field order. If several views are absent,
            // only the first of them in this order is reported.
            id = R.id.tvOneTitle;
            TextView tvOneTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOneTitle == null) {
                break missingId;
            }

            id = R.id.clOneFirstOption;
            ConstraintLayout clOneFirstOption = ViewBindings.findChildViewById(rootView, id);
            if (clOneFirstOption == null) {
                break missingId;
            }

            id = R.id.btnOneFirstOption;
            ImageView btnOneFirstOption = ViewBindings.findChildViewById(rootView, id);
            if (btnOneFirstOption == null) {
                break missingId;
            }

            // This is the first PagAnimationView lookup. If another View class sits under this id,
            // the assignment throws before the null check runs.
            id = R.id.btnOneFirstYes;
            PagAnimationView btnOneFirstYes = ViewBindings.findChildViewById(rootView, id);
            if (btnOneFirstYes == null) {
                break missingId;
            }

            id = R.id.ivOneFirstYes;
            ImageView ivOneFirstYes = ViewBindings.findChildViewById(rootView, id);
            if (ivOneFirstYes == null) {
                break missingId;
            }

            id = R.id.tvOneFirstTitle;
            TextView tvOneFirstTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOneFirstTitle == null) {
                break missingId;
            }

            id = R.id.tvOneFirstIconTitle;
            TextView tvOneFirstIconTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOneFirstIconTitle == null) {
                break missingId;
            }

            id = R.id.clOneSecondOption;
            ConstraintLayout clOneSecondOption = ViewBindings.findChildViewById(rootView, id);
            if (clOneSecondOption == null) {
                break missingId;
            }

            id = R.id.btnOneSecondOption;
            ImageView btnOneSecondOption = ViewBindings.findChildViewById(rootView, id);
            if (btnOneSecondOption == null) {
                break missingId;
            }

            id = R.id.btnOneSecondYes;
            PagAnimationView btnOneSecondYes = ViewBindings.findChildViewById(rootView, id);
            if (btnOneSecondYes == null) {
                break missingId;
            }

            id = R.id.ivOneSecondYes;
            ImageView ivOneSecondYes = ViewBindings.findChildViewById(rootView, id);
            if (ivOneSecondYes == null) {
                break missingId;
            }

            id = R.id.tvOneSecondTitle;
            TextView tvOneSecondTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOneSecondTitle == null) {
                break missingId;
            }

            id = R.id.tvOneSecondIconTitle;
            TextView tvOneSecondIconTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOneSecondIconTitle == null) {
                break missingId;
            }

            // Group Two is searched only after every view of group One is found, so an absent
            // group One view hides any absent group Two view from the message.
            id = R.id.tvTwoTitle;
            TextView tvTwoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoTitle == null) {
                break missingId;
            }

            id = R.id.clTwoFirstOption;
            ConstraintLayout clTwoFirstOption = ViewBindings.findChildViewById(rootView, id);
            if (clTwoFirstOption == null) {
                break missingId;
            }

            id = R.id.btnTwoFirstOption;
            ImageView btnTwoFirstOption = ViewBindings.findChildViewById(rootView, id);
            if (btnTwoFirstOption == null) {
                break missingId;
            }

            id = R.id.btnTwoFirstYes;
            PagAnimationView btnTwoFirstYes = ViewBindings.findChildViewById(rootView, id);
            if (btnTwoFirstYes == null) {
                break missingId;
            }

            id = R.id.ivTwoFirstYes;
            ImageView ivTwoFirstYes = ViewBindings.findChildViewById(rootView, id);
            if (ivTwoFirstYes == null) {
                break missingId;
            }

            id = R.id.tvTwoFirstTitle;
            TextView tvTwoFirstTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoFirstTitle == null) {
                break missingId;
            }

            id = R.id.tvTwoFirstIconTitle;
            TextView tvTwoFirstIconTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoFirstIconTitle == null) {
                break missingId;
            }

            id = R.id.clTwoSecondOption;
            ConstraintLayout clTwoSecondOption = ViewBindings.findChildViewById(rootView, id);
            if (clTwoSecondOption == null) {
                break missingId;
            }

            id = R.id.btnTwoSecondOption;
            ImageView btnTwoSecondOption = ViewBindings.findChildViewById(rootView, id);
            if (btnTwoSecondOption == null) {
                break missingId;
            }

            id = R.id.btnTwoSecondYes;
            PagAnimationView btnTwoSecondYes = ViewBindings.findChildViewById(rootView, id);
            if (btnTwoSecondYes == null) {
                break missingId;
            }

            id = R.id.ivTwoSecondYes;
            ImageView ivTwoSecondYes = ViewBindings.findChildViewById(rootView, id);
            if (ivTwoSecondYes == null) {
                break missingId;
            }

            id = R.id.tvTwoSecondTitle;
            TextView tvTwoSecondTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoSecondTitle == null) {
                break missingId;
            }

            id = R.id.tvTwoSecondIconTitle;
            TextView tvTwoSecondIconTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoSecondIconTitle == null) {
                break missingId;
            }

            // Each lookup starts again from rootView's children, so bind walks the tree once per
            // id, 61 times in all. Holding on to the binding avoids calling bind again on the same
            // root.
            id = R.id.tvThreeTitle;
            TextView tvThreeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvThreeTitle == null) {
                break missingId;
            }

            id = R.id.clThreeFirstOption;
            ConstraintLayout clThreeFirstOption = ViewBindings.findChildViewById(rootView, id);
            if (clThreeFirstOption == null) {
                break missingId;
            }

            id = R.id.btnThreeFirstOption;
            ImageView btnThreeFirstOption = ViewBindings.findChildViewById(rootView, id);
            if (btnThreeFirstOption == null) {
                break missingId;
            }

            id = R.id.btnThreeFirstYes;
            PagAnimationView btnThreeFirstYes = ViewBindings.findChildViewById(rootView, id);
            if (btnThreeFirstYes == null) {
                break missingId;
            }

            id = R.id.ivThreeFirstYes;
            ImageView ivThreeFirstYes = ViewBindings.findChildViewById(rootView, id);
            if (ivThreeFirstYes == null) {
                break missingId;
            }

            id = R.id.tvThreeFirstTitle;
            TextView tvThreeFirstTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvThreeFirstTitle == null) {
                break missingId;
            }

            id = R.id.tvThreeFirstIconTitle;
            TextView tvThreeFirstIconTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvThreeFirstIconTitle == null) {
                break missingId;
            }

            id = R.id.clThreeSecondOption;
            ConstraintLayout clThreeSecondOption = ViewBindings.findChildViewById(rootView, id);
            if (clThreeSecondOption == null) {
                break missingId;
            }

            id = R.id.btnThreeSecondOption;
            ImageView btnThreeSecondOption = ViewBindings.findChildViewById(rootView, id);
            if (btnThreeSecondOption == null) {
                break missingId;
            }

            id = R.id.btnThreeSecondYes;
            PagAnimationView btnThreeSecondYes = ViewBindings.findChildViewById(rootView, id);
            if (btnThreeSecondYes == null) {
                break missingId;
            }

            id = R.id.ivThreeSecondYes;
            ImageView ivThreeSecondYes = ViewBindings.findChildViewById(rootView, id);
            if (ivThreeSecondYes == null) {
                break missingId;
            }

            id = R.id.tvThreeSecondTitle;
            TextView tvThreeSecondTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvThreeSecondTitle == null) {
                break missingId;
            }

            id = R.id.tvThreeSecondIconTitle;
            TextView tvThreeSecondIconTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvThreeSecondIconTitle == null) {
                break missingId;
            }

            // Group Four is the last set of lookups. Once it passes, every required view has been
            // found.
            id = R.id.tvFourTitle;
            TextView tvFourTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFourTitle == null) {
                break missingId;
            }

            id = R.id.clFourFirstOption;
            ConstraintLayout clFourFirstOption = ViewBindings.findChildViewById(rootView, id);
            if (clFourFirstOption == null) {
                break missingId;
            }

            id = R.id.btnFourFirstOption;
            ImageView btnFourFirstOption = ViewBindings.findChildViewById(rootView, id);
            if (btnFourFirstOption == null) {
                break missingId;
            }

            id = R.id.btnFourFirstYes;
            PagAnimationView btnFourFirstYes = ViewBindings.findChildViewById(rootView, id);
            if (btnFourFirstYes == null) {
                break missingId;
            }

            id = R.id.ivFourFirstYes;
            ImageView ivFourFirstYes = ViewBindings.findChildViewById(rootView, id);
            if (ivFourFirstYes == null) {
                break missingId;
            }

            id = R.id.tvFourFirstTitle;
            TextView tvFourFirstTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFourFirstTitle == null) {
                break missingId;
            }

            id = R.id.tvFourFirstIconTitle;
            TextView tvFourFirstIconTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFourFirstIconTitle == null) {
                break missingId;
            }

            id = R.id.clFourSecondOption;
            ConstraintLayout clFourSecondOption = ViewBindings.findChildViewById(rootView, id);
            if (clFourSecondOption == null) {
                break missingId;
            }

            id = R.id.btnFourSecondOption;
            ImageView btnFourSecondOption = ViewBindings.findChildViewById(rootView, id);
            if (btnFourSecondOption == null) {
                break missingId;
            }

            id = R.id.btnFourSecondYes;
            PagAnimationView btnFourSecondYes = ViewBindings.findChildViewById(rootView, id);
            if (btnFourSecondYes == null) {
                break missingId;
            }

            id = R.id.ivFourSecondYes;
            ImageView ivFourSecondYes = ViewBindings.findChildViewById(rootView, id);
            if (ivFourSecondYes == null) {
                break missingId;
            }

            id = R.id.tvFourSecondTitle;
            TextView tvFourSecondTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFourSecondTitle == null) {
                break missingId;
            }

            // This is the last check, and passing it means all 61 locals are non-null, as the
            // @NonNull fields of the new binding require.
            id = R.id.tvFourSecondIconTitle;
            TextView tvFourSecondIconTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFourSecondIconTitle == null) {
                break missingId;
            }

            // The cast needs rootView to be a ConstraintLayout. Any other ViewGroup that holds all
            // 61 ids gets past every lookup and then fails here with ClassCastException, not with
            // the missing-view message.
            return new MdrLifeplanFragCustomizationCardBinding((ConstraintLayout) rootView, cardIv, cardIv2, tvCardTitle, tvCardNormalTitle, tvDayOne, ivDayOne, ivDayTwo, tvDayTwo, ivEggs, tvOneTitle, clOneFirstOption, btnOneFirstOption, btnOneFirstYes, ivOneFirstYes, tvOneFirstTitle, tvOneFirstIconTitle, clOneSecondOption, btnOneSecondOption, btnOneSecondYes, ivOneSecondYes, tvOneSecondTitle, tvOneSecondIconTitle, tvTwoTitle, clTwoFirstOption, btnTwoFirstOption, btnTwoFirstYes, ivTwoFirstYes, tvTwoFirstTitle, tvTwoFirstIconTitle, clTwoSecondOption, btnTwoSecondOption, btnTwoSecondYes, ivTwoSecondYes, tvTwoSecondTitle, tvTwoSecondIconTitle, tvThreeTitle, clThreeFirstOption, btnThreeFirstOption, btnThreeFirstYes, ivThreeFirstYes, tvThreeFirstTitle, tvThreeFirstIconTitle, clThreeSecondOption, btnThreeSecondOption, btnThreeSecondYes, ivThreeSecondYes, tvThreeSecondTitle, tvThreeSecondIconTitle, tvFourTitle, clFourFirstOption, btnFourFirstOption, btnFourFirstYes, ivFourFirstYes, tvFourFirstTitle, tvFourFirstIconTitle, clFourSecondOption, btnFourSecondOption, btnFourSecondYes, ivFourSecondYes, tvFourSecondTitle, tvFourSecondIconTitle);
        }
        // Reached only through a break. getResourceName gives the full package:id/name form of the
        // failing id, which the message then carries.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so nothing forces callers of bind or inflate to catch it,
        // and a layout without a required view surfaces at the first bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
