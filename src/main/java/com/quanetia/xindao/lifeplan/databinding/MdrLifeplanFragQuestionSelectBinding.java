/*
 * Inflates the question-select layout and holds typed references to its root ConstraintLayout, a
 * dismissContainer, three option buttons each paired with a text view, and a PagAnimationView.
 * Both inflate overloads pass the inflated tree to bind, which looks up the eight children in
 * field order and either returns a complete instance or throws naming the first missing id. The
 * option buttons are ConstraintLayout containers and their labels are separate AppCompatTextView
 * fields, so text is set on the Text fields while the Button fields are the larger views around
 * them.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanFragQuestionSelectBinding implements ViewBinding {
    /**
     * Root of the question-select layout, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Must be a ConstraintLayout in the layout; a view of another class with this id makes bind
     * throw ClassCastException.
     */
    @NonNull
    public final ConstraintLayout dismissContainer;

    /**
     * A ConstraintLayout, not a Button, so the layout can place firstOptionText and other views
     * inside it.
     */
    @NonNull
    public final ConstraintLayout firstOptionButton;

    @NonNull
    public final AppCompatTextView firstOptionText;

    /**
     * Declared with the widget class PagAnimationView, so the layout must use that class for
     * pavDisappear.
     */
    @NonNull
    public final PagAnimationView pavDisappear;

    @NonNull
    public final ConstraintLayout secondOptionButton;

    @NonNull
    public final AppCompatTextView secondOptionText;

    @NonNull
    public final ConstraintLayout thirdOptionButton;

    @NonNull
    public final AppCompatTextView thirdOptionText;

    /**
     * Called only from bind once all eight lookups have returned a view.
     */
    private MdrLifeplanFragQuestionSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout dismissContainer,
            @NonNull ConstraintLayout firstOptionButton,
            @NonNull AppCompatTextView firstOptionText, @NonNull PagAnimationView pavDisappear,
            @NonNull ConstraintLayout secondOptionButton,
            @NonNull AppCompatTextView secondOptionText,
            @NonNull ConstraintLayout thirdOptionButton,
            @NonNull AppCompatTextView thirdOptionText) {
        this.rootView = rootView;
        this.dismissContainer = dismissContainer;
        this.firstOptionButton = firstOptionButton;
        this.firstOptionText = firstOptionText;
        this.pavDisappear = pavDisappear;
        this.secondOptionButton = secondOptionButton;
        this.secondOptionText = secondOptionText;
        this.thirdOptionButton = thirdOptionButton;
        this.thirdOptionText = thirdOptionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; the caller adds getRoot to a container later.
     */
    @NonNull
    public static MdrLifeplanFragQuestionSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies LayoutParams to the inflater and is added to by hand afterwards;
     * attachToParent true with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static MdrLifeplanFragQuestionSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_lifeplan_frag_question_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, since it is cast when the binding is built.
     */
    @NonNull
    public static MdrLifeplanFragQuestionSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The lookup order sets which id is reported when several are missing: dismissContainer
        // first, thirdOptionText last.
        missingId: {
            id = R.id.dismissContainer;
            // findChildViewById returns null when no descendant of rootView has this id, which
            // sends control to the throw below.
            ConstraintLayout dismissContainer = ViewBindings.findChildViewById(rootView, id);
            if (dismissContainer == null) {
                break missingId;
            }

            id = R.id.firstOptionButton;
            ConstraintLayout firstOptionButton = ViewBindings.findChildViewById(rootView, id);
            if (firstOptionButton == null) {
                break missingId;
            }

            id = R.id.firstOptionText;
            AppCompatTextView firstOptionText = ViewBindings.findChildViewById(rootView, id);
            if (firstOptionText == null) {
                break missingId;
            }

            id = R.id.pavDisappear;
            PagAnimationView pavDisappear = ViewBindings.findChildViewById(rootView, id);
            if (pavDisappear == null) {
                break missingId;
            }

            id = R.id.secondOptionButton;
            ConstraintLayout secondOptionButton = ViewBindings.findChildViewById(rootView, id);
            if (secondOptionButton == null) {
                break missingId;
            }

            id = R.id.secondOptionText;
            AppCompatTextView secondOptionText = ViewBindings.findChildViewById(rootView, id);
            if (secondOptionText == null) {
                break missingId;
            }

            id = R.id.thirdOptionButton;
            ConstraintLayout thirdOptionButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdOptionButton == null) {
                break missingId;
            }

            id = R.id.thirdOptionText;
            AppCompatTextView thirdOptionText = ViewBindings.findChildViewById(rootView, id);
            if (thirdOptionText == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded.
            return new MdrLifeplanFragQuestionSelectBinding((ConstraintLayout) rootView,
                    dismissContainer, firstOptionButton, firstOptionText, pavDisappear,
                    secondOptionButton, secondOptionText, thirdOptionButton, thirdOptionText);
        }
        // Example: if the first three views are found but pavDisappear is not, id is
        // R.id.pavDisappear and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
