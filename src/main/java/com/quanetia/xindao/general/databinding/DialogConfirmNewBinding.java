/*
 * Binds the dialog_confirm_new layout and exposes its two buttons, title and content text,
 * background container, linear layout and bottom space as public fields. The inflate overloads
 * inflate the layout detached, attach it to a parent if asked, then call bind. bind resolves the
 * seven children by ID in a fixed order and builds the binding only when all seven are found;
 * otherwise it reports the first ID that is missing. The root must be a FrameLayout, because bind
 * casts it.
 */
package com.quanetia.xindao.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.text.ThinBoldTextView;
import com.quanetia.xindao.general.R;
import com.ruffian.library.widget.RConstraintLayout;

/**
 * Binding for dialog_confirm_new layout.
 */
public final class DialogConfirmNewBinding implements ViewBinding {
    /**
     * Outermost view of the layout, handed out by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnLeft;
    @NonNull
    public final TextView btnRight;
    @NonNull
    public final RConstraintLayout clsBack;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final Space spaceBottom;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final ThinBoldTextView tvTitle;

    /**
     * Private, so instances come only from bind, which passes in views it has already found to be
     * non-null.
     */
    private DialogConfirmNewBinding(@NonNull FrameLayout rootView,
            @NonNull TextView btnLeft,
            @NonNull TextView btnRight,
            @NonNull RConstraintLayout clsBack,
            @NonNull LinearLayout ll,
            @NonNull Space spaceBottom,
            @NonNull TextView tvContent,
            @NonNull ThinBoldTextView tvTitle) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.clsBack = clsBack;
        this.ll = ll;
        this.spaceBottom = spaceBottom;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params while inflating; attaching happens afterwards
        // when attachToParent is set, and then parent must not be null.
        View root = inflater.inflate(R.layout.dialog_confirm_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmNewBinding bind(@NonNull View rootView) {
        // id is reassigned before each nested lookup, so when one fails it still holds the ID of
        // the first view not found; for example, if btn_left and btn_right exist but cls_back does
        // not, control drops out of the nesting with id equal to R.id.cls_back.
        int id = R.id.btn_left;
        TextView btnLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (btnLeft != null) {
            id = R.id.btn_right;
            TextView btnRight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnRight != null) {
                id = R.id.cls_back;
                com.ruffian.library.widget.RConstraintLayout clsBack = (com.ruffian.library.widget.RConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (clsBack != null) {
                    id = R.id.ll;
                    android.widget.LinearLayout ll = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (ll != null) {
                        id = R.id.space_bottom;
                        android.widget.Space spaceBottom = (android.widget.Space) ViewBindings.findChildViewById(rootView, id);
                        if (spaceBottom != null) {
                            id = R.id.tv_content;
                            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvContent != null) {
                                id = R.id.tv_title;
                                ThinBoldTextView tvTitle = (ThinBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                    // Reached only when all seven lookups succeed; the cast here
                                    // needs the layout root to be a FrameLayout.
                                    return new DialogConfirmNewBinding((FrameLayout) rootView, btnLeft, btnRight, clsBack, ll, spaceBottom, tvContent, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing ID into its full resource name for the exception
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
