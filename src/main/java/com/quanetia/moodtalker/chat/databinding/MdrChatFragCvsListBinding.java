/*
 * Binds the mdr_chat_frag_cvs_list layout: inflate loads it and passes the root to bind, which
 * finds a RefreshView and a RecyclerView by ID and stores them with the root FrameLayout.
 */
package com.quanetia.moodtalker.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.quanetia.xindao.feature.views.widgets.RefreshView;

public final class MdrChatFragCvsListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RefreshView refresh;

    @NonNull
    public final RecyclerView rvCvs;

    private MdrChatFragCvsListBinding(@NonNull FrameLayout rootView, @NonNull RefreshView refresh,
            @NonNull RecyclerView rvCvs) {
        this.rootView = rootView;
        this.refresh = refresh;
        this.rvCvs = rvCvs;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrChatFragCvsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrChatFragCvsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached so bind receives it rather than the parent; with
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.mdr_chat_frag_cvs_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrChatFragCvsListBinding bind(@NonNull View rootView) {
        // Lookups run in field order and stop at the first absent view; id then holds that view's
        // ID for the message below. If refresh is found but rv_cvs is not, the error names rv_cvs.
        int id;
        missingId: {
            id = R.id.refresh;
            RefreshView refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.rv_cvs;
            RecyclerView rvCvs = ViewBindings.findChildViewById(rootView, id);
            if (rvCvs == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new MdrChatFragCvsListBinding((FrameLayout) rootView, refresh, rvCvs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
