/*
 * Wraps the mdr_chat_frag_input layout: an RLinearLayout root with face and reply-close image
 * buttons, a send RTextView, a TIMMentionEditText, a FragmentContainerView and a reply RTextView.
 * Callers either inflate through inflate or inflateAndAttach, or hand an existing root to bind.
 * Both paths end in bind, which resolves the six children by id and throws if any is missing.
 */
package chat.binding;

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

public final class InputBinding implements ViewBinding {

    @NonNull
    private final RLinearLayout root;

    @NonNull
    public final ImageView faceButton;

    @NonNull
    public final ImageView replyCloseButton;

    @NonNull
    public final RTextView sendButton;

    @NonNull
    public final TIMMentionEditText messageInput;

    /**
     * Only the container view is bound here; whatever fragment it hosts is not reached through
     * this binding.
     */
    @NonNull
    public final FragmentContainerView faceFragment;

    @NonNull
    public final RTextView replyText;

    private InputBinding(@NonNull RLinearLayout root, @NonNull ImageView faceButton, @NonNull ImageView replyCloseButton, @NonNull RTextView sendButton, @NonNull TIMMentionEditText messageInput, @NonNull FragmentContainerView faceFragment, @NonNull RTextView replyText) {
        this.root = root;
        this.faceButton = faceButton;
        this.replyCloseButton = replyCloseButton;
        this.sendButton = sendButton;
        this.messageInput = messageInput;
        this.faceFragment = faceFragment;
        this.replyText = replyText;
    }

    @NonNull
    public static InputBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateAndAttach with no parent and no attaching, so adding getRoot to a
        // hierarchy is left to the caller.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static InputBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters during inflation; the returned root is
        // attached solely through addView, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_chat_frag_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputBinding bind(@NonNull View rootView) {
        // If btn_face, btn_reply_close and btn_send are present but et_msg_input is not, id is
        // left at R.id.et_msg_input and the exception message ends in that id's resource name.
        // frag_face and tv_reply are then never searched.
        int id = R.id.btn_face;
        ImageView faceButton = ViewBindings.findChildViewById(rootView, id);
        if (faceButton != null) {
            id = R.id.btn_reply_close;
            ImageView replyCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (replyCloseButton != null) {
                id = R.id.btn_send;
                RTextView sendButton = ViewBindings.findChildViewById(rootView, id);
                if (sendButton != null) {
                    id = R.id.et_msg_input;
                    TIMMentionEditText messageInput = ViewBindings.findChildViewById(rootView, id);
                    if (messageInput != null) {
                        id = R.id.frag_face;
                        FragmentContainerView faceFragment = ViewBindings.findChildViewById(rootView, id);
                        if (faceFragment != null) {
                            id = R.id.tv_reply;
                            RTextView replyText = ViewBindings.findChildViewById(rootView, id);
                            if (replyText != null) {
                                // Constructed only here, so every public field of an InputBinding
                                // is non-null.
                                return new InputBinding((RLinearLayout) rootView, faceButton, replyCloseButton,
                                        sendButton, messageInput, faceFragment, replyText);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public RLinearLayout getRoot() {
        return root;
    }
}
