/*
 * Gives typed access to the seven views inside layout mdr_bratatro_frag_impress_setting: a back
 * button, a toolbar frame, three TextImageSizeView rows and two SwitchCompat toggles. Inflating
 * through either overload leads to bind, which looks up each view by ID in order. It builds an
 * instance only when all are present. The root must be a ConstraintLayout, and a missing view ends
 * binding with an exception naming its ID.
 */
package com.quanetia.moodtalker.bratatro.databinding;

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

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.text.TextImageSizeView;

public final class MdrBratatroFragImpressSettingBinding implements ViewBinding {
    /**
     * The layout root, handed out by getRoot. None of the public fields refers to it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final FrameLayout flToolbar;

    @NonNull
    public final TextImageSizeView itemBlock;

    @NonNull
    public final TextImageSizeView itemDiary;

    @NonNull
    public final TextImageSizeView itemGreet;

    @NonNull
    public final SwitchCompat switchDiary;

    @NonNull
    public final SwitchCompat switchGreet;

    /**
     * Reached only from bind, after each view has been found, so every public field is non-null
     * from construction onward.
     */
    private MdrBratatroFragImpressSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnBack, @NonNull FrameLayout flToolbar,
            @NonNull TextImageSizeView itemBlock, @NonNull TextImageSizeView itemDiary,
            @NonNull TextImageSizeView itemGreet, @NonNull SwitchCompat switchDiary,
            @NonNull SwitchCompat switchGreet) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.flToolbar = flToolbar;
        this.itemBlock = itemBlock;
        this.itemDiary = itemDiary;
        this.itemGreet = itemGreet;
        this.switchDiary = switchDiary;
        this.switchGreet = switchGreet;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragImpressSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the new tree is detached and its root's layout params from XML are
        // not applied against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragImpressSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is never attached by the inflater itself. When attachToParent is true, the
        // addView below attaches it, and parent must then be non-null or that call fails.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_impress_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Returns whatever bind produces, so an incomplete layout throws here and no binding is
        // returned.
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragImpressSettingBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when the block is left by break it holds the ID that
        // failed, and the code after the block reports it.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.fl_toolbar;
            FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
            if (flToolbar == null) {
                break missingId;
            }

            id = R.id.item_block;
            TextImageSizeView itemBlock = ViewBindings.findChildViewById(rootView, id);
            if (itemBlock == null) {
                break missingId;
            }

            id = R.id.item_diary;
            TextImageSizeView itemDiary = ViewBindings.findChildViewById(rootView, id);
            if (itemDiary == null) {
                break missingId;
            }

            id = R.id.item_greet;
            TextImageSizeView itemGreet = ViewBindings.findChildViewById(rootView, id);
            if (itemGreet == null) {
                break missingId;
            }

            // The two switches are looked up separately from the rows item_diary and item_greet.
            // Both the row and its switch must be in the layout.
            id = R.id.switch_diary;
            SwitchCompat switchDiary = ViewBindings.findChildViewById(rootView, id);
            if (switchDiary == null) {
                break missingId;
            }

            id = R.id.switch_greet;
            SwitchCompat switchGreet = ViewBindings.findChildViewById(rootView, id);
            if (switchGreet == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a non-ConstraintLayout root
            // throws ClassCastException only for an otherwise complete tree.
            return new MdrBratatroFragImpressSettingBinding((ConstraintLayout) rootView, btnBack,
                    flToolbar, itemBlock, itemDiary, itemGreet, switchDiary, switchGreet);
        }
        // Example: if switch_greet is absent, the six earlier lookups pass, id is
        // R.id.switch_greet at the break, and the message ends with its resource name,
        // package:id/switch_greet.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
