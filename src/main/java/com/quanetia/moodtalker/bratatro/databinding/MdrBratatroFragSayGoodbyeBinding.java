/*
 * Binds the mdr_bratatro_frag_say_goodbye layout, whose root FrameLayout holds a
 * FragmentContainerView. Here bind performs a single lookup. The root is reached by cast and
 * stored in both rootView and flGoodbye, while frag_goodbye must be found beneath it or bind
 * throws with its resource name. The inflate overloads inflate detached, optionally add the root
 * to the parent, and delegate to bind.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Binds layout mdr_bratatro_frag_say_goodbye. Its root FrameLayout is itself flGoodbye.
 */
public final class MdrBratatroFragSayGoodbyeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flGoodbye;

    @NonNull
    public final FragmentContainerView fragGoodbye;

    private MdrBratatroFragSayGoodbyeBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flGoodbye, @NonNull FragmentContainerView fragGoodbye) {
        this.rootView = rootView;
        this.flGoodbye = flGoodbye;
        this.fragGoodbye = fragGoodbye;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragSayGoodbyeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout attributes apply only once it is later added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragSayGoodbyeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout's root rather than parent; a true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_say_goodbye, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragSayGoodbyeBinding bind(@NonNull View rootView) {
        // The root is taken by cast instead of a lookup, because findChildViewById searches only
        // the root's children. A root that is not a FrameLayout throws ClassCastException here,
        // before any lookup.
        FrameLayout flGoodbye = (FrameLayout) rootView;

        int id = R.id.frag_goodbye;
        // With only one required child, the missing case is handled inline instead of through a
        // labeled block.
        FragmentContainerView fragGoodbye = ViewBindings.findChildViewById(rootView, id);
        if (fragGoodbye == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // This cast repeats the one assigned to flGoodbye and cannot fail here, since a root of
        // another type would already have thrown.
        return new MdrBratatroFragSayGoodbyeBinding((FrameLayout) rootView, flGoodbye, fragGoodbye);
    }
}
