/*
 * Binds the mdr_bratatro_item_mood layout directly into an existing parent, exposing a circular
 * progress view, a name text and a percent text. There is no detached inflate. inflate adds the
 * layout's children to parent and then binds parent itself, so the holder's root is the caller's
 * container rather than a view from this layout. bind accepts any View as root and checks three
 * ids in order.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.widgets.CircleProgressView;

/**
 * Holds the progress view and two texts found under a caller-supplied root; getRoot returns that
 * root as a plain View.
 */
public final class MdrBratatroItemMoodBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CircleProgressView prPercent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPercent;

    private MdrBratatroItemMoodBinding(@NonNull View rootView,
            @NonNull CircleProgressView prPercent, @NonNull TextView tvName,
            @NonNull TextView tvPercent) {
        this.rootView = rootView;
        this.prPercent = prPercent;
        this.tvName = tvName;
        this.tvPercent = tvPercent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroItemMoodBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so a null parent is rejected here with an explicit
        // NullPointerException before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing parent with no attach flag makes the inflater add the layout's content to
        // parent. The binding is then built on parent.
        inflater.inflate(R.layout.mdr_bratatro_item_mood, parent);
        // Lookups search all of parent, including children it held before this call. Ids must
        // therefore be unique within parent, or an earlier view with the same id may be bound
        // instead.
        return bind(parent);
    }

    @NonNull
    public static MdrBratatroItemMoodBinding bind(@NonNull View rootView) {
        int id;
        // Stops at the first of pr_percent, tv_name and tv_percent that is absent; if tv_name is
        // missing, tv_percent is never checked and the message names tv_name.
        missingId: {
            id = R.id.pr_percent;
            CircleProgressView prPercent = ViewBindings.findChildViewById(rootView, id);
            if (prPercent == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_percent;
            TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvPercent == null) {
                break missingId;
            }

            // No cast is needed because the root is stored as a plain View, so this step never
            // throws ClassCastException.
            return new MdrBratatroItemMoodBinding(rootView, prPercent, tvName, tvPercent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
