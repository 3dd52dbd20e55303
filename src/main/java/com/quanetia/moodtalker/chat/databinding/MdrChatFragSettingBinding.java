/*
 * Gives typed access to the views of the mdr_chat_frag_setting layout: back and delete buttons, a
 * toolbar frame, a blacklist item and its switch. Inflating through either overload runs the same
 * bind step as binding an existing root. bind resolves the five children in a fixed order and
 * throws as soon as one is absent. The blacklist item and switch are two separate fields, and
 * nothing here links their state.
 */
package com.quanetia.moodtalker.chat.databinding;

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

public final class MdrChatFragSettingBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final RTextView btnDel;

    @NonNull
    public final FrameLayout flToolbar;

    @NonNull
    public final TextImageSizeView itemBlacklist;

    @NonNull
    public final SwitchCompat switchBlacklist;

    private MdrChatFragSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnBack, @NonNull RTextView btnDel,
            @NonNull FrameLayout flToolbar, @NonNull TextImageSizeView itemBlacklist,
            @NonNull SwitchCompat switchBlacklist) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDel = btnDel;
        this.flToolbar = flToolbar;
        this.itemBlacklist = itemBlacklist;
        this.switchBlacklist = switchBlacklist;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrChatFragSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrChatFragSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attaching is a separate addView step, so the view tree
        // is always complete before bind searches it.
        View root = inflater.inflate(R.layout.mdr_chat_frag_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrChatFragSettingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order from btn_back to switch_blacklist. With several views
        // missing, only the first one in that order is named, because the break leaves the block
        // at once.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_del;
            RTextView btnDel = (RTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnDel == null) {
                break missingId;
            }

            id = R.id.fl_toolbar;
            FrameLayout flToolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flToolbar == null) {
                break missingId;
            }

            id = R.id.item_blacklist;
            TextImageSizeView itemBlacklist = (TextImageSizeView) ViewBindings.findChildViewById(rootView, id);
            if (itemBlacklist == null) {
                break missingId;
            }

            id = R.id.switch_blacklist;
            SwitchCompat switchBlacklist = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (switchBlacklist == null) {
                break missingId;
            }

            // Reached only after all five lookups return non-null. The root cast to
            // ConstraintLayout is the last check and throws ClassCastException if the layout's top
            // view has another type.
            return new MdrChatFragSettingBinding((ConstraintLayout) rootView, btnBack, btnDel,
                    flToolbar, itemBlacklist, switchBlacklist);
        }
        // Converts the last id tried into its resource name, so the NullPointerException message
        // names the view, for example one ending in switch_blacklist.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
