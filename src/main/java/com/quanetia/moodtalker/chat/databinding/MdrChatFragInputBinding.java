/*
 * Binds the mdr_chat_frag_input layout: inflate loads it and passes the root to bind, which finds
 * the face and reply-close images, two RTextViews, a TIMMentionEditText and a
 * FragmentContainerView by ID. Every lookup must succeed for a binding to be built; the first
 * absent view ends bind with a NullPointerException naming it. The RLinearLayout root is kept for
 * getRoot.
 */
package com.quanetia.moodtalker.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.quanetia.moodtalker.chat.widget.TIMMentionEditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class MdrChatFragInputBinding implements ViewBinding {
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final ImageView btnFace;

    @NonNull
    public final ImageView btnReplyClose;

    @NonNull
    public final RTextView btnSend;

    @NonNull
    public final TIMMentionEditText etMsgInput;

    /**
     * A FragmentContainerView, so its content is supplied by a fragment placed into this
     * container, not by views in this layout.
     */
    @NonNull
    public final FragmentContainerView fragFace;

    @NonNull
    public final RTextView tvReply;

    private MdrChatFragInputBinding(@NonNull RLinearLayout rootView, @NonNull ImageView btnFace,
            @NonNull ImageView btnReplyClose, @NonNull RTextView btnSend, @NonNull TIMMentionEditText etMsgInput,
            @NonNull FragmentContainerView fragFace, @NonNull RTextView tvReply) {
        this.rootView = rootView;
        this.btnFace = btnFace;
        this.btnReplyClose = btnReplyClose;
        this.btnSend = btnSend;
        this.etMsgInput = etMsgInput;
        this.fragFace = fragFace;
        this.tvReply = tvReply;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrChatFragInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrChatFragInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater returns the layout root because attach is false; attaching afterwards keeps
        // that root for bind. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_chat_frag_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrChatFragInputBinding bind(@NonNull View rootView) {
        // id tracks each ID as it is tried, so a break carries the absent view's ID to the
        // message. Example: if btn_face, btn_reply_close and btn_send are found but et_msg_input
        // is not, id is R.id.et_msg_input.
        int id;
        missingId: {
            id = R.id.btn_face;
            ImageView btnFace = ViewBindings.findChildViewById(rootView, id);
            if (btnFace == null) {
                break missingId;
            }

            id = R.id.btn_reply_close;
            ImageView btnReplyClose = ViewBindings.findChildViewById(rootView, id);
            if (btnReplyClose == null) {
                break missingId;
            }

            id = R.id.btn_send;
            RTextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.et_msg_input;
            TIMMentionEditText etMsgInput = ViewBindings.findChildViewById(rootView, id);
            if (etMsgInput == null) {
                break missingId;
            }

            id = R.id.frag_face;
            FragmentContainerView fragFace = ViewBindings.findChildViewById(rootView, id);
            if (fragFace == null) {
                break missingId;
            }

            id = R.id.tv_reply;
            RTextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }

            // All six views were found at this point; the cast requires an RLinearLayout root and
            // throws ClassCastException otherwise.
            return new MdrChatFragInputBinding((RLinearLayout) rootView, btnFace, btnReplyClose, btnSend, etMsgInput,
                    fragFace, tvReply);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
