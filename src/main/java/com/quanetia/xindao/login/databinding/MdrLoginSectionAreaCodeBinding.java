/*
 * Binds the mdr_login_section_area_code layout: a FrameLayout root containing one text view,
 * section_area. inflate delegates to bind, which resolves that view and throws with its resource
 * name when it is missing.
 */
package com.quanetia.xindao.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.login.R;

public final class MdrLoginSectionAreaCodeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView sectionArea;

    private MdrLoginSectionAreaCodeBinding(@NonNull FrameLayout rootView, @NonNull TextView sectionArea) {
        this.rootView = rootView;
        this.sectionArea = sectionArea;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLoginSectionAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLoginSectionAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so bind receives its own root. With attachToParent
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.mdr_login_section_area_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLoginSectionAreaCodeBinding bind(@NonNull View rootView) {
        int id = R.id.section_area;
        TextView sectionArea = ViewBindings.findChildViewById(rootView, id);
        if (sectionArea == null) {
            // Converts the id into its full resource name for the exception message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new MdrLoginSectionAreaCodeBinding((FrameLayout) rootView, sectionArea);
    }
}
