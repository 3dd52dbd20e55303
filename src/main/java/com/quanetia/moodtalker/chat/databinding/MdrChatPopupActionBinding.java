/*
 * Binds the mdr_chat_popup_action layout, whose top element is itself the LinearLayout exposed as
 * llPopActions, so no child lookup is needed. inflate passes the root to bind, which only checks
 * for null and casts.
 */
package com.quanetia.moodtalker.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.chat.R;

public final class MdrChatPopupActionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView; bind passes the cast root for both arguments.
     */
    @NonNull
    public final LinearLayout llPopActions;

    private MdrChatPopupActionBinding(@NonNull LinearLayout rootView,
                                    @NonNull LinearLayout llPopActions) {
        this.rootView = rootView;
        this.llPopActions = llPopActions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrChatPopupActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrChatPopupActionBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_chat_popup_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrChatPopupActionBinding bind(@NonNull View rootView) {
        // Throws with the message rootView on null, before any cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's top element is not a LinearLayout.
        LinearLayout llPopActions = (LinearLayout) rootView;
        return new MdrChatPopupActionBinding(llPopActions, llPopActions);
    }
}
