/*
 * Binds the mdr_lifeplan_dialog_pic layout: three camera image views, a card image, a
 * CommonRoundLayout content container and a PagAnimationView. Callers get an instance from one of
 * the inflate overloads or from bind on an existing root. bind looks each id up in declaration
 * order, and a binding is built only when all six views are found. getRoot returns the
 * ConstraintLayout that holds them.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.CommonRoundLayout;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanDialogPicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * cameraCoverView, cameraGradientView and cameraView are three separate ImageViews with their
     * own ids; the binding keeps no link between them.
     */
    @NonNull
    public final ImageView cameraCoverView;

    @NonNull
    public final ImageView cameraGradientView;

    @NonNull
    public final ImageView cameraView;

    @NonNull
    public final ImageView cardIv;

    /**
     * Typed as the project's CommonRoundLayout, so a view of another class under
     * R.id.picContentView makes bind fail with a ClassCastException at the lookup.
     */
    @NonNull
    public final CommonRoundLayout picContentView;

    @NonNull
    public final PagAnimationView shineView;

    /**
     * Private; bind is the only caller and passes a non-null view for each argument.
     */
    private MdrLifeplanDialogPicBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView cameraCoverView, @NonNull ImageView cameraGradientView,
            @NonNull ImageView cameraView, @NonNull ImageView cardIv,
            @NonNull CommonRoundLayout picContentView, @NonNull PagAnimationView shineView) {
        this.rootView = rootView;
        this.cameraCoverView = cameraCoverView;
        this.cameraGradientView = cameraGradientView;
        this.cameraView = cameraView;
        this.cardIv = cardIv;
        this.picContentView = picContentView;
        this.shineView = shineView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLifeplanDialogPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanDialogPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root is returned and can be added manually; a
        // null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.mdr_lifeplan_dialog_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanDialogPicBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // Each lookup that returns null breaks out with id still set to that view's resource id.
        // For example, if cardIv is absent, the three camera views are found, id becomes
        // R.id.cardIv, and the message names cardIv.
        missingId: {
            id = R.id.cameraCoverView;
            ImageView cameraCoverView = ViewBindings.findChildViewById(rootView, id);
            if (cameraCoverView == null) {
                break missingId;
            }

            id = R.id.cameraGradientView;
            ImageView cameraGradientView = ViewBindings.findChildViewById(rootView, id);
            if (cameraGradientView == null) {
                break missingId;
            }

            id = R.id.cameraView;
            ImageView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }

            id = R.id.cardIv;
            ImageView cardIv = ViewBindings.findChildViewById(rootView, id);
            if (cardIv == null) {
                break missingId;
            }

            id = R.id.picContentView;
            CommonRoundLayout picContentView = ViewBindings.findChildViewById(rootView, id);
            if (picContentView == null) {
                break missingId;
            }

            id = R.id.shineView;
            PagAnimationView shineView = ViewBindings.findChildViewById(rootView, id);
            if (shineView == null) {
                break missingId;
            }

            // Reached only once all six views were found; the root must be a ConstraintLayout for
            // the cast to succeed.
            return new MdrLifeplanDialogPicBinding((ConstraintLayout) rootView, cameraCoverView,
                    cameraGradientView, cameraView, cardIv, picContentView, shineView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception names only the first missing view, even when more are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
