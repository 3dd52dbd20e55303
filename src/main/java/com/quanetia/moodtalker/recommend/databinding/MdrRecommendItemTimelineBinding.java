/*
 * Wraps a parent view into which mdr_recommend_item_timeline is inflated. The binding holds only
 * that root and no child fields. inflate attaches into parent and binds parent itself, so getRoot
 * returns the container that was passed in.
 */
package com.quanetia.moodtalker.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.recommend.R;

public final class MdrRecommendItemTimelineBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private MdrRecommendItemTimelineBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrRecommendItemTimelineBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.mdr_recommend_item_timeline, parent);
        return bind(parent);
    }

    @NonNull
    public static MdrRecommendItemTimelineBinding bind(@NonNull View rootView) {
        // bind does no lookups. Its only check rejects a null root with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MdrRecommendItemTimelineBinding(rootView);
    }
}
