/*
 * Holds typed references to the views of the mdr_login_frag_teenager_tips layout: two RTextView
 * buttons, an RConstraintLayout, a ScrollView and two text views under a ConstraintLayout root.
 * Both inflate methods end by calling bind, and bind can also be called on a view tree that
 * already exists. bind looks up each child id in a fixed order. It either builds the binding with
 * all six views or throws a NullPointerException naming the first id it could not find.
 */
package com.quanetia.xindao.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.text.ThinBoldTextView;
import com.quanetia.xindao.login.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class MdrLoginFragTeenagerTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RTextView btnAgree;
    @NonNull
    public final RTextView btnDisagree;
    @NonNull
    public final RConstraintLayout clsDialog;
    @NonNull
    public final ScrollView svContent;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final ThinBoldTextView tvTittle;

    /**
     * Private, so instances come only from bind, which calls this only after every lookup has
     * returned a non-null view.
     */
    private MdrLoginFragTeenagerTipsBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull RTextView btnAgree,
                                            @NonNull RTextView btnDisagree,
                                            @NonNull RConstraintLayout clsDialog,
                                            @NonNull ScrollView svContent,
                                            @NonNull TextView tvTips,
                                            @NonNull ThinBoldTextView tvTittle) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnDisagree = btnDisagree;
        this.clsDialog = clsDialog;
        this.svContent = svContent;
        this.tvTips = tvTips;
        this.tvTittle = tvTittle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLoginFragTeenagerTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLoginFragTeenagerTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params of the parent's type
        // for the root; attaching is done separately below. When attachToParent is true, parent
        // must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.mdr_login_frag_teenager_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLoginFragTeenagerTipsBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block with id still holding that view's id,
        // because each id is assigned just before its lookup.
        missingId:
        {
            id = R.id.btnAgree;
            // Searches rootView's descendants for the id; null means no descendant carries it.
            RTextView btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.btnDisagree;
            RTextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
            if (btnDisagree == null) {
                break missingId;
            }

            id = R.id.clsDialog;
            RConstraintLayout clsDialog = ViewBindings.findChildViewById(rootView, id);
            if (clsDialog == null) {
                break missingId;
            }

            id = R.id.svContent;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tvTittle;
            ThinBoldTextView tvTittle = ViewBindings.findChildViewById(rootView, id);
            if (tvTittle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new MdrLoginFragTeenagerTipsBinding((ConstraintLayout) rootView, btnAgree, btnDisagree,
                    clsDialog, svContent, tvTips, tvTittle);
        }
        // Turns the numeric id into its full resource name so the exception names the missing
        // view; only the first missing view in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
