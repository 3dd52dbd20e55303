/*
 * Binds the mdr_chat_frag_main layout: inflate loads it and calls bind, which finds a
 * SoftInputConstraintLayout and three FragmentContainerView views by ID and stores them with the
 * FrameLayout root. Those three containers hold fragments placed in at run time, so this binding
 * gives direct access to the containers, not to the fragments' views.
 */
package com.quanetia.moodtalker.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.quanetia.xindao.feature.views.widgets.SoftInputConstraintLayout;

public final class MdrChatFragMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Looked up by ID rather than taken from the root, so it is a descendant of the FrameLayout
     * root, not the root itself.
     */
    @NonNull
    public final SoftInputConstraintLayout clsMain;

    @NonNull
    public final FragmentContainerView fragInput;

    @NonNull
    public final FragmentContainerView fragMenu;

    @NonNull
    public final FragmentContainerView fragMessage;

    private MdrChatFragMainBinding(@NonNull FrameLayout rootView, @NonNull SoftInputConstraintLayout clsMain,
            @NonNull FragmentContainerView fragInput, @NonNull FragmentContainerView fragMenu,
            @NonNull FragmentContainerView fragMessage) {
        this.rootView = rootView;
        this.clsMain = clsMain;
        this.fragInput = fragInput;
        this.fragMenu = fragMenu;
        this.fragMessage = fragMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrChatFragMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrChatFragMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false yields the layout root instead of parent; parent is still
        // used for layout params. With attachToParent true, a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.mdr_chat_frag_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrChatFragMainBinding bind(@NonNull View rootView) {
        // Lookups run cls_main, frag_input, frag_menu, frag_message and stop at the first null,
        // leaving id on that view. Example: if frag_menu is missing, frag_message is never
        // searched and the error names frag_menu.
        int id;
        missingId: {
            id = R.id.cls_main;
            SoftInputConstraintLayout clsMain = ViewBindings.findChildViewById(rootView, id);
            if (clsMain == null) {
                break missingId;
            }

            id = R.id.frag_input;
            FragmentContainerView fragInput = ViewBindings.findChildViewById(rootView, id);
            if (fragInput == null) {
                break missingId;
            }

            id = R.id.frag_menu;
            FragmentContainerView fragMenu = ViewBindings.findChildViewById(rootView, id);
            if (fragMenu == null) {
                break missingId;
            }

            id = R.id.frag_message;
            FragmentContainerView fragMessage = ViewBindings.findChildViewById(rootView, id);
            if (fragMessage == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed; other types throw
            // ClassCastException.
            return new MdrChatFragMainBinding((FrameLayout) rootView, clsMain, fragInput, fragMenu, fragMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
