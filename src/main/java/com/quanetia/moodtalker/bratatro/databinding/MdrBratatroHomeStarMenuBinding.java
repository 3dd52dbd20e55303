/*
 * Binds the mdr_bratatro_home_star_menu layout, whose ids are written in camelCase so they match
 * the field names directly. inflate always produces a detached root, attaches it only on request,
 * and hands it to bind. bind requires tvAstrologyTest and tvStarChartCatalog to exist under the
 * root, in that order, and casts the root to RLinearLayout.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Typed holder for layout mdr_bratatro_home_star_menu. Its root is an RLinearLayout and it has two
 * menu text views.
 */
public final class MdrBratatroHomeStarMenuBinding implements ViewBinding {
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final TextView tvAstrologyTest;

    @NonNull
    public final TextView tvStarChartCatalog;

    private MdrBratatroHomeStarMenuBinding(@NonNull RLinearLayout rootView,
            @NonNull TextView tvAstrologyTest, @NonNull TextView tvStarChartCatalog) {
        this.rootView = rootView;
        this.tvAstrologyTest = tvAstrologyTest;
        this.tvStarChartCatalog = tvStarChartCatalog;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroHomeStarMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's own layout parameters from XML are dropped; the
        // result still has to be placed in a container by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroHomeStarMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding afterwards ensures bind receives this
        // layout's root, not the parent. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.mdr_bratatro_home_star_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroHomeStarMenuBinding bind(@NonNull View rootView) {
        int id;
        // If tvAstrologyTest is missing, the lookup for tvStarChartCatalog never runs and only the
        // first id is named in the exception.
        missingId: {
            id = R.id.tvAstrologyTest;
            TextView tvAstrologyTest = ViewBindings.findChildViewById(rootView, id);
            if (tvAstrologyTest == null) {
                break missingId;
            }

            id = R.id.tvStarChartCatalog;
            TextView tvStarChartCatalog = ViewBindings.findChildViewById(rootView, id);
            if (tvStarChartCatalog == null) {
                break missingId;
            }

            // A root that is not an RLinearLayout makes this cast throw ClassCastException after
            // both lookups have passed.
            return new MdrBratatroHomeStarMenuBinding((RLinearLayout) rootView, tvAstrologyTest,
                    tvStarChartCatalog);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
