/*
 * Wraps the small music-icon layout, whose root frame is itself exposed as the named ivMusicIcon
 * field, alongside one child image looked up by id. Both inflate overloads end in bind, which
 * makes that single lookup and otherwise only casts the root.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RFrameLayout;

/**
 * Binds the mdr_bratatro_frag_music_icon layout: one looked-up child and a root that doubles as a
 * named view.
 */
public final class MdrBratatroFragMusicIconBinding implements ViewBinding {
    @NonNull
    private final RFrameLayout rootView;

    @NonNull
    public final ImageView ivMusic;

    /**
     * The same object as rootView, taken by cast in bind instead of by lookup.
     */
    @NonNull
    public final RFrameLayout ivMusicIcon;

    private MdrBratatroFragMusicIconBinding(@NonNull RFrameLayout rootView,
                                            @NonNull ImageView ivMusic, @NonNull RFrameLayout ivMusicIcon) {
        this.rootView = rootView;
        this.ivMusic = ivMusic;
        this.ivMusicIcon = ivMusicIcon;
    }

    @Override
    @NonNull
    public RFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragMusicIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is done by addView after inflating, so attachToParent true needs a non-null
     * parent; passing parent to inflate still supplies layout params for the root.
     */
    @NonNull
    public static MdrBratatroFragMusicIconBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_music_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragMusicIconBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Only iv_music is looked up, so it is the only id the missing-view error can name.
        missingId: {
            id = R.id.iv_music;
            ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivMusic == null) {
                break missingId;
            }

            // The root is cast rather than searched for, because the lookup looks only below the
            // root; a root that is not an RFrameLayout throws ClassCastException here.
            RFrameLayout ivMusicIcon = (RFrameLayout) rootView;

            return new MdrBratatroFragMusicIconBinding((RFrameLayout) rootView, ivMusic,
                    ivMusicIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
