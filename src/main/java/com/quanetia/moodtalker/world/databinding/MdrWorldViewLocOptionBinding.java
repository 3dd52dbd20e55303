/*
 * Binds the views of a layout that is inflated straight into a caller-supplied parent, so that
 * parent becomes the binding's root. inflate adds the layout's children to the parent and then
 * calls bind on that same parent. bind looks up each required child by ID in a fixed order. It
 * then either builds the immutable holder or throws, naming the first ID it could not find.
 */
package com.quanetia.moodtalker.world.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.world.R;

public final class MdrWorldViewLocOptionBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final Space spaceOption;

    @NonNull
    public final AppCompatTextView tvText;

    @NonNull
    public final Space vBack;

    @NonNull
    public final View vText;

    /**
     * Private, so instances come only from bind, after every looked-up view has been checked for
     * null.
     */
    private MdrWorldViewLocOptionBinding(@NonNull View rootView,
            @NonNull Space spaceOption,
            @NonNull AppCompatTextView tvText,
            @NonNull Space vBack,
            @NonNull View vText) {
        this.rootView = rootView;
        this.spaceOption = spaceOption;
        this.tvText = tvText;
        this.vBack = vBack;
        this.vText = vText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrWorldViewLocOptionBinding bind(@NonNull View rootView) {
        // Holds the ID currently being resolved, so that after any break the error message names
        // exactly the view that was missing.
        int id;
        missingId: {
            id = R.id.space_option;
            // findChildViewById searches below rootView; a null result jumps past the return to
            // the error path.
            Space spaceOption = ViewBindings.findChildViewById(rootView, id);
            if (spaceOption == null) {
                break missingId;
            }

            id = R.id.tv_text;
            AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.v_back;
            Space vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            id = R.id.v_text;
            View vText = ViewBindings.findChildViewById(rootView, id);
            if (vText == null) {
                break missingId;
            }

            return new MdrWorldViewLocOptionBinding(rootView, spaceOption, tvText, vBack,
                    vText);
        }
        // getResourceName turns the int ID into its readable package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MdrWorldViewLocOptionBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The layout is inflated directly into parent and then bound from it, so there is no
        // detached variant; a null parent fails here with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because parent is non-null, this two-argument inflate attaches the inflated content to
        // parent, and the lookups then run against parent.
        inflater.inflate(R.layout.mdr_world_view_loc_option, parent);
        return bind(parent);
    }
}
