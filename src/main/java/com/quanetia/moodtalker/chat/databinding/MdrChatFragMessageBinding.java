/*
 * Gives typed access to the views of the mdr_chat_frag_message layout: a more button, two fragment
 * containers, a refresh view and the chat message list. Both inflate overloads end in bind, and
 * callers that already hold an inflated root can call bind directly. bind looks up each required
 * child in a fixed order and builds the object only when all five are found. The fields are final,
 * so a binding stays tied to the one view tree it was built from.
 */
package com.quanetia.moodtalker.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.quanetia.moodtalker.chat.widget.ChatMsgListView;
import com.quanetia.xindao.feature.views.widgets.RefreshView;
import com.ruffian.library.widget.RTextView;

public final class MdrChatFragMessageBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the given root to ConstraintLayout, so a layout whose top
     * view is another type fails with a ClassCastException instead of the missing-view error.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RTextView btnMore;

    @NonNull
    public final FragmentContainerView fragOtherImagery;

    @NonNull
    public final FragmentContainerView fragSelfImagery;

    @NonNull
    public final RefreshView refreshMsg;

    @NonNull
    public final ChatMsgListView rvChatMsg;

    private MdrChatFragMessageBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView btnMore,
            @NonNull FragmentContainerView fragOtherImagery, @NonNull FragmentContainerView fragSelfImagery,
            @NonNull RefreshView refreshMsg, @NonNull ChatMsgListView rvChatMsg) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.fragOtherImagery = fragOtherImagery;
        this.fragSelfImagery = fragSelfImagery;
        this.refreshMsg = refreshMsg;
        this.rvChatMsg = rvChatMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrChatFragMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is not attached, so
        // the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrChatFragMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params that fit it. Attaching is
        // never done here; when attachToParent is true, the addView below does it, and that call
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.mdr_chat_frag_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrChatFragMessageBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to the error path. id keeps the ID
        // of the lookup that failed, so only the first missing view in this order is reported.
        missingId: {
            id = R.id.btn_more;
            RTextView btnMore = (RTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.frag_other_imagery;
            FragmentContainerView fragOtherImagery = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragOtherImagery == null) {
                break missingId;
            }

            id = R.id.frag_self_imagery;
            FragmentContainerView fragSelfImagery = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragSelfImagery == null) {
                break missingId;
            }

            id = R.id.refresh_msg;
            RefreshView refreshMsg = (RefreshView) ViewBindings.findChildViewById(rootView, id);
            if (refreshMsg == null) {
                break missingId;
            }

            id = R.id.rv_chat_msg;
            ChatMsgListView rvChatMsg = (ChatMsgListView) ViewBindings.findChildViewById(rootView, id);
            if (rvChatMsg == null) {
                break missingId;
            }

            return new MdrChatFragMessageBinding((ConstraintLayout) rootView, btnMore,
                    fragOtherImagery, fragSelfImagery, refreshMsg, rvChatMsg);
        }
        // The numeric id becomes its full resource name for the message. For example, if only
        // rv_chat_msg is absent, the message names that entry, not its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
