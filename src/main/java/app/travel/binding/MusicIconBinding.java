/*
 * Binds the mdr_travel_frag_music_icon layout, an RFrameLayout root that contains one ImageView
 * with id iv_music. The root is cast first and reused as frameRoot, so frameRoot and getRoot
 * return the same view.
 */
package app.travel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.ruffian.library.widget.RFrameLayout;

public final class MusicIconBinding implements ViewBinding {

    @NonNull
    private final RFrameLayout rootView;
    @NonNull
    public final RFrameLayout frameRoot;
    @NonNull
    public final ImageView ivMusic;

    private MusicIconBinding(@NonNull RFrameLayout rootView, @NonNull RFrameLayout frameRoot, @NonNull ImageView ivMusic) {
        this.rootView = rootView;
        this.frameRoot = frameRoot;
        this.ivMusic = ivMusic;
    }

    @NonNull
    public static MusicIconBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MusicIconBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated with attachToRoot false, so the returned view is the RFrameLayout
        // itself, which the cast in bind needs. With true, the inflater would return viewGroup
        // instead.
        View root = layoutInflater.inflate(R.layout.mdr_travel_frag_music_icon, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MusicIconBinding bind(@NonNull View view) {
        // A root of another type throws ClassCastException here, before iv_music is looked up.
        RFrameLayout frameRoot = (RFrameLayout) view;
        int id = R.id.iv_music;
        ImageView ivMusic = ViewBindings.findChildViewById(view, id);
        if (ivMusic != null) {
            return new MusicIconBinding(frameRoot, frameRoot, ivMusic);
        }
        // Reached only when iv_music is absent, so the message always names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public RFrameLayout getRoot() {
        return this.rootView;
    }
}
