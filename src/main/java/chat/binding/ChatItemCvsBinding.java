/*
 * Gives typed access to the views of the mdr_chat_item_cvs layout. inflate and inflateAndAttach
 * inflate that layout and hand its root to bind. bind looks up each required child by id in a
 * fixed order, then either builds the binding or throws, naming the first id it could not find. An
 * instance only holds references and keeps no other state; swipeMenu and the root returned by
 * getRoot are the same SwipeMenuLayout object.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.quanetia.xindao.feature.views.widgets.SwipeMenuLayout;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so generic code can reach the inflated root through getRoot without
 * knowing this class.
 */
public final class ChatItemCvsBinding implements ViewBinding {

    /**
     * Returned by getRoot and typed as SwipeMenuLayout, so callers need no cast to use it as one.
     */
    @NonNull
    private final SwipeMenuLayout root;

    @NonNull
    public final AppCompatTextView menuButton;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final ConstraintLayout backLayout;

    @NonNull
    public final ImageView vipMark;

    /**
     * Holds the same object as root, because bind casts the root view itself instead of searching
     * for a child.
     */
    @NonNull
    public final SwipeMenuLayout swipeMenu;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final RTextView unreadText;

    private ChatItemCvsBinding(@NonNull SwipeMenuLayout root, @NonNull AppCompatTextView menuButton,
            @NonNull CircleImageView avatar, @NonNull ConstraintLayout backLayout, @NonNull ImageView vipMark,
            @NonNull SwipeMenuLayout swipeMenu, @NonNull AppCompatTextView messageText,
            @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView timeText,
            @NonNull RTextView unreadText) {
        this.root = root;
        this.menuButton = menuButton;
        this.avatar = avatar;
        this.backLayout = backLayout;
        this.vipMark = vipMark;
        this.swipeMenu = swipeMenu;
        this.messageText = messageText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.unreadText = unreadText;
    }

    @NonNull
    public static ChatItemCvsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes get no parent to resolve against, and
        // nothing is attached.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ChatItemCvsBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root rather than the parent;
        // attaching, if wanted, happens separately below.
        View root = inflater.inflate(R.layout.mdr_chat_item_cvs, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatItemCvsBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so a null at any step falls through with id
        // naming that view. For example, if tv_msg and tv_name are found but tv_time is not, the
        // exception names tv_time and tv_unread is never searched.
        int id = R.id.btn_menu;
        AppCompatTextView menuButton = ViewBindings.findChildViewById(rootView, id);
        if (menuButton != null) {
            id = R.id.civ_avatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = R.id.cls_back;
                ConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, id);
                if (backLayout != null) {
                    id = R.id.iv_vip_mark;
                    ImageView vipMark = ViewBindings.findChildViewById(rootView, id);
                    if (vipMark != null) {
                        // The root itself is the swipe menu, so no lookup is done and id stays
                        // unchanged. This cast throws ClassCastException if bind is given a view
                        // of another type.
                        SwipeMenuLayout swipeMenu = (SwipeMenuLayout) rootView;
                        id = R.id.tv_msg;
                        AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
                        if (messageText != null) {
                            id = R.id.tv_name;
                            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
                            if (nameText != null) {
                                id = R.id.tv_time;
                                AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
                                if (timeText != null) {
                                    id = R.id.tv_unread;
                                    RTextView unreadText = ViewBindings.findChildViewById(rootView, id);
                                    if (unreadText != null) {
                                        // Reached only when all eight child lookups succeeded.
                                        return new ChatItemCvsBinding((SwipeMenuLayout) rootView,
                                                menuButton, avatar, backLayout, vipMark, swipeMenu, messageText,
                                                nameText, timeText, unreadText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public SwipeMenuLayout getRoot() {
        return root;
    }
}
