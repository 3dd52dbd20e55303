/*
 * Binds the views of the layout mdr_lifeplan_dialog_lock to typed final fields, following the same
 * inflate, bind and constructor path as the letter dialog binding. bind checks seven child ids in
 * order and casts the root only after all of them are found.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;

/**
 * Instances come only from bind, and all eight fields are fixed at construction.
 */
public final class MdrLifeplanDialogLockBinding implements ViewBinding {
    @NonNull
    public final ImageView bottomView;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ConstraintLayout clInnerContent;
    /**
     * Private; getRoot returns it, and unlike the letter binding there is no public field pointing
     * to the root.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView topView;
    @NonNull
    public final AppCompatTextView tvConfirm;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDay;

    private MdrLifeplanDialogLockBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bottomView, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clInnerContent, @NonNull ImageView topView, @NonNull AppCompatTextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvDay) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.clContent = clContent;
        this.clInnerContent = clInnerContent;
        this.topView = topView;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvDay = tvDay;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MdrLifeplanDialogLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanDialogLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here; attaching is a separate addView call, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_lifeplan_dialog_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanDialogLockBinding bind(@NonNull View rootView) {
        // Lookups search below rootView in the order bottomView, clContent, clInnerContent,
        // topView, tvConfirm, tvContent, tvDay, and id always holds the id currently being
        // searched.
        int id = R.id.bottomView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.clContent;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout != null) {
                id = R.id.clInnerContent;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (constraintLayout2 != null) {
                    id = R.id.topView;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView2 != null) {
                        id = R.id.tvConfirm;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (appCompatTextView != null) {
                            id = R.id.tvContent;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView != null) {
                                id = R.id.tvDay;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView2 != null) {
                                    // The root cast comes last, so a root that is not a
                                    // ConstraintLayout fails with a ClassCastException only after
                                    // all seven children are found.
                                    return new MdrLifeplanDialogLockBinding((ConstraintLayout) rootView, imageView, constraintLayout, constraintLayout2, imageView2, appCompatTextView, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // If bottomView and clContent are found but clInnerContent is not, id still holds
        // R.id.clInnerContent and the message names that entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
