/*
 * Binds the mdr_feedback_act_main layout: the inflate overloads inflate it detached, add it to a
 * parent only on request, then pass the root to bind. bind looks up the mdr_feedback_content child
 * and wraps it together with the root. The root must itself be a FrameLayout, because bind casts
 * it.
 */
package com.quanetia.xindao.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.feedback.R;

/**
 * View binding for the mdr_feedback_act_main layout.
 */
public final class MdrFeedbackActMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout mdrFeedbackContent;

    private MdrFeedbackActMainBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout mdrFeedbackContent) {
        this.rootView = rootView;
        this.mdrFeedbackContent = mdrFeedbackContent;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrFeedbackActMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrFeedbackActMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params during inflation, and attaching happens
        // afterwards; if attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.mdr_feedback_act_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrFeedbackActMainBinding bind(@NonNull View rootView) {
        int id = R.id.mdr_feedback_content;
        FrameLayout mdrFeedbackContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        // A missing child ends binding with a NullPointerException that carries the resource name,
        // so a returned binding never holds a null field.
        if (mdrFeedbackContent == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new MdrFeedbackActMainBinding((FrameLayout) rootView, mdrFeedbackContent);
    }
}
