/*
 * Binds the mdr_bratatro_frag_talker_say layout into typed fields for its scroll container and the
 * text view it holds. inflate creates the view tree, optionally adds it to a parent, and calls
 * bind. bind looks up both children in order and throws on the first one it cannot find.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.widget.NonScrollableScrollView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;

/**
 * Holds the two children of mdr_bratatroFragTalkerSay's layout plus the root, which must be a
 * ConstraintLayout.
 */
public final class MdrBratatroFragTalkerSayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NonScrollableScrollView sclContent;

    @NonNull
    public final MultiFadeTextView tvContent;

    private MdrBratatroFragTalkerSayBinding(@NonNull ConstraintLayout rootView,
            @NonNull NonScrollableScrollView sclContent, @NonNull MultiFadeTextView tvContent) {
        this.rootView = rootView;
        this.sclContent = sclContent;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragTalkerSayBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays detached and its XML layout attributes are not turned
        // into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragTalkerSayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that root is the layout's own root. When attachToParent is
        // true, the line below must have a non-null parent to add it to.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_talker_say, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragTalkerSayBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out with its id still in "id".
        int id;
        missingId: {
            id = R.id.scl_content;
            // A scl_content view that is not a NonScrollableScrollView throws ClassCastException
            // at this assignment rather than giving null.
            NonScrollableScrollView sclContent = ViewBindings.findChildViewById(rootView, id);
            if (sclContent == null) {
                break missingId;
            }

            id = R.id.tv_content;
            MultiFadeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Both children must be found before the root is cast. A layout root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new MdrBratatroFragTalkerSayBinding((ConstraintLayout) rootView, sclContent,
                    tvContent);
        }
        // id holds whichever lookup failed first. If scl_content is missing, tv_content is never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
