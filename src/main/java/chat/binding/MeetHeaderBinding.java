/*
 * Gives typed access to the single RTextView, tv_msg_tips, inside the mdr_chat_item_meet_header
 * layout, whose root is a FrameLayout. Every creation path ends in bind, which returns a binding
 * or throws if that one view is absent.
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

public final class MeetHeaderBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RTextView msgTipsText;

    private MeetHeaderBinding(@NonNull FrameLayout root, @NonNull RTextView msgTipsText) {
        this.root = root;
        this.msgTipsText = msgTipsText;
    }

    @NonNull
    public static MeetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MeetHeaderBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, only informs layout parameters; attaching happens only through
        // addView when attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_chat_item_meet_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeetHeaderBinding bind(@NonNull View rootView) {
        int id = R.id.tv_msg_tips;
        RTextView msgTipsText = ViewBindings.findChildViewById(rootView, id);
        // With one required child there is no chain: finding tv_msg_tips is enough. The root cast
        // fails with ClassCastException if the root is not a FrameLayout.
        if (msgTipsText != null) {
            return new MeetHeaderBinding((FrameLayout) rootView, msgTipsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
