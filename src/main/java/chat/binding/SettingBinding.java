/*
 * Gives typed references to the mdr_chat_frag_setting layout: a ConstraintLayout root with a back
 * ImageView, a delete RTextView, a toolbar FrameLayout, a TextImageSizeView and a SwitchCompat.
 * Both inflate methods pass the inflated root to bind, which finds the five children in order and
 * throws on the first absent one.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.quanetia.widgets.text.TextImageSizeView;
import com.ruffian.library.widget.RTextView;

public final class SettingBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final RTextView deleteButton;

    @NonNull
    public final FrameLayout toolbarLayout;

    /**
     * blacklistItem and blacklistSwitch are found by separate ids, item_blacklist and
     * switch_blacklist; the binding holds both but links neither to the other.
     */
    @NonNull
    public final TextImageSizeView blacklistItem;

    @NonNull
    public final SwitchCompat blacklistSwitch;

    private SettingBinding(@NonNull ConstraintLayout root, @NonNull ImageView backButton,
            @NonNull RTextView deleteButton, @NonNull FrameLayout toolbarLayout,
            @NonNull TextImageSizeView blacklistItem, @NonNull SwitchCompat blacklistSwitch) {
        this.root = root;
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.toolbarLayout = toolbarLayout;
        this.blacklistItem = blacklistItem;
        this.blacklistSwitch = blacklistSwitch;
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller receives a detached root to add wherever it
        // needs.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static SettingBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_chat_frag_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingBinding bind(@NonNull View rootView) {
        // btn_back is also the first id looked up by MenuBinding. Each binding searches only
        // within the root it is given, so sharing the id name does not mix the two layouts.
        int id = R.id.btn_back;
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.btn_del;
            RTextView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton != null) {
                id = R.id.fl_toolbar;
                FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
                if (toolbarLayout != null) {
                    id = R.id.item_blacklist;
                    TextImageSizeView blacklistItem = ViewBindings.findChildViewById(rootView, id);
                    if (blacklistItem != null) {
                        id = R.id.switch_blacklist;
                        SwitchCompat blacklistSwitch = ViewBindings.findChildViewById(rootView, id);
                        // Only when this last lookup succeeds are all five references known
                        // non-null; otherwise control falls to the throw with id still set to
                        // switch_blacklist.
                        if (blacklistSwitch != null) {
                            return new SettingBinding((ConstraintLayout) rootView, backButton, deleteButton,
                                    toolbarLayout, blacklistItem, blacklistSwitch);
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
