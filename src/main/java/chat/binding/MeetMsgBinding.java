/*
 * Binds the mdr_chat_item_meet_msg layout, a FrameLayout root with one required RTextView,
 * tv_msg_text. inflate, inflateAndAttach and bind form one path: the first two inflate the layout
 * and pass its root to bind, which checks for that view.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.ruffian.library.widget.RTextView;

public final class MeetMsgBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RTextView msgText;

    private MeetMsgBinding(@NonNull FrameLayout root, @NonNull RTextView msgText) {
        this.root = root;
        this.msgText = msgText;
    }

    @NonNull
    public static MeetMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller gets an unattached view whose root layout_
        // attributes were not resolved against a parent.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MeetMsgBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_chat_item_meet_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeetMsgBinding bind(@NonNull View rootView) {
        int id = R.id.tv_msg_text;
        RTextView msgText = ViewBindings.findChildViewById(rootView, id);
        if (msgText != null) {
            return new MeetMsgBinding((FrameLayout) rootView, msgText);
        }
        // Reached only when tv_msg_text was not found; the message carries that id's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
