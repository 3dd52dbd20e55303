/*
 * Binds the mdr_lifeplan_dialog_todolist layout's two required views, a FragmentContainerView and
 * a close image, behind a ConstraintLayout root. Both inflate overloads route through bind, which
 * throws a NullPointerException naming the first missing id. A returned binding therefore always
 * holds both views.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanDialogTodolistBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A FragmentContainerView here, while the open card share binding maps the same R.id.cardFrag
     * to a ViewPager2.
     */
    @NonNull
    public final FragmentContainerView cardFrag;

    @NonNull
    public final ImageView closeIv;

    private MdrLifeplanDialogTodolistBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView cardFrag, @NonNull ImageView closeIv) {
        this.rootView = rootView;
        this.cardFrag = cardFrag;
        this.closeIv = closeIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLifeplanDialogTodolistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanDialogTodolistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching so the layout root is what bind receives; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_lifeplan_dialog_todolist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanDialogTodolistBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // cardFrag is checked before closeIv, so if both are missing the error names cardFrag.
        missingId: {
            id = R.id.cardFrag;
            FragmentContainerView cardFrag = ViewBindings.findChildViewById(rootView, id);
            if (cardFrag == null) {
                break missingId;
            }

            id = R.id.closeIv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new MdrLifeplanDialogTodolistBinding((ConstraintLayout) rootView, cardFrag,
                    closeIv);
        }
        // The int id left by the break is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
