/*
 * Binds the mdr_chat_frag_message layout, a ConstraintLayout root holding a more RTextView, two
 * FragmentContainerView slots, a RefreshView and a ChatMsgListView. inflate and inflateAndAttach
 * inflate the layout and delegate to bind, which resolves all five children by id before creating
 * the binding. The binding stores only these references, fixed at construction.
 */
package chat.binding;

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

public final class MessageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RTextView moreButton;

    /**
     * otherImageryFragment and selfImageryFragment share a type and are told apart only by their
     * ids, frag_other_imagery and frag_self_imagery.
     */
    @NonNull
    public final FragmentContainerView otherImageryFragment;

    @NonNull
    public final FragmentContainerView selfImageryFragment;

    /**
     * Found under the id refresh_msg. bind checks it before rv_chat_msg, so when both are missing
     * the error names refresh_msg.
     */
    @NonNull
    public final RefreshView refreshView;

    @NonNull
    public final ChatMsgListView messageList;

    private MessageBinding(@NonNull ConstraintLayout root, @NonNull RTextView moreButton, @NonNull FragmentContainerView otherImageryFragment, @NonNull FragmentContainerView selfImageryFragment, @NonNull RefreshView refreshView, @NonNull ChatMsgListView messageList) {
        this.root = root;
        this.moreButton = moreButton;
        this.otherImageryFragment = otherImageryFragment;
        this.selfImageryFragment = selfImageryFragment;
        this.refreshView = refreshView;
        this.messageList = messageList;
    }

    @NonNull
    public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MessageBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the result is the layout's own root; a true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.mdr_chat_frag_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageBinding bind(@NonNull View rootView) {
        // Each step assigns id before its lookup, so a failure at any depth leaves the matching id
        // for getResourceName. For example, a missing frag_self_imagery stops the chain before
        // refresh_msg and rv_chat_msg are searched.
        int id = R.id.btn_more;
        RTextView moreButton = ViewBindings.findChildViewById(rootView, id);
        if (moreButton != null) {
            id = R.id.frag_other_imagery;
            FragmentContainerView otherImageryFragment = ViewBindings.findChildViewById(rootView, id);
            if (otherImageryFragment != null) {
                id = R.id.frag_self_imagery;
                FragmentContainerView selfImageryFragment = ViewBindings.findChildViewById(rootView, id);
                if (selfImageryFragment != null) {
                    id = R.id.refresh_msg;
                    RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
                    if (refreshView != null) {
                        id = R.id.rv_chat_msg;
                        ChatMsgListView messageList = ViewBindings.findChildViewById(rootView, id);
                        if (messageList != null) {
                            // Reached only with all five children found; the root cast throws
                            // ClassCastException if rootView is not a ConstraintLayout.
                            return new MessageBinding((ConstraintLayout) rootView, moreButton, otherImageryFragment, selfImageryFragment, refreshView, messageList);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
