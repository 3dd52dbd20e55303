/*
 * Binds the three required views of the mdr_lifeplan_dialog_open_card layout: a confirm button, a
 * FragmentContainerView and a PagAnimationView. Both inflate overloads inflate the layout and
 * forward the root to bind. bind looks each view up by id and builds the binding only if all three
 * are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanDialogOpenCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnConfirm;

    /**
     * Only holds the container; nothing in this class places a fragment in it.
     */
    @NonNull
    public final FragmentContainerView contentFl;

    @NonNull
    public final PagAnimationView pavShine;

    private MdrLifeplanDialogOpenCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnConfirm, @NonNull FragmentContainerView contentFl,
            @NonNull PagAnimationView pavShine) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.contentFl = contentFl;
        this.pavShine = pavShine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLifeplanDialogOpenCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanDialogOpenCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the root by hand keeps the returned view as the layout root;
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_lifeplan_dialog_open_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanDialogOpenCardBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        missingId: {
            // R.id.btn_confirm is also bound by the moyu card binding; the lookup is scoped to
            // this rootView, so it resolves to this layout's button.
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.contentFl;
            FragmentContainerView contentFl = ViewBindings.findChildViewById(rootView, id);
            if (contentFl == null) {
                break missingId;
            }

            id = R.id.pavShine;
            PagAnimationView pavShine = ViewBindings.findChildViewById(rootView, id);
            if (pavShine == null) {
                break missingId;
            }

            // Built only after all three lookups succeeded; the cast requires the layout root to
            // be a ConstraintLayout.
            return new MdrLifeplanDialogOpenCardBinding((ConstraintLayout) rootView, btnConfirm,
                    contentFl, pavShine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
