/*
 * Wraps the inflated main layout in a typed holder whose fifteen child fields cover animation
 * views, images, two nested constraint groups and six fragment container slots. Both inflate
 * overloads end in bind, which finds each child by id beneath the root in a fixed order. The first
 * missing id aborts with an error. The binding only holds references to the container views; which
 * fragments occupy them is decided elsewhere.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Holds one final reference per id-bearing view of the mdr_bratatro_frag_main layout, including
 * six FragmentContainerView slots. All fifteen child fields are set once, in bind.
 */
public final class MdrBratatroFragMainBinding implements ViewBinding {
    /**
     * The layout root, reached only through getRoot; bind's cast makes any other root type fail
     * with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiDismiss1;

    @NonNull
    public final AssetsSVGAImageView asiDismiss2;

    @NonNull
    public final AssetsSVGAImageView asiStar;

    /**
     * Declared as an AssetsSVGAImageView, so callers reach it through that class's API, not a
     * button type.
     */
    @NonNull
    public final AssetsSVGAImageView btnStart;

    @NonNull
    public final ConstraintLayout clsDay;

    /**
     * Found by lookup under the root, so clsMain is a descendant and never the same object as the
     * root returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout clsMain;

    @NonNull
    public final ImageView dayBottom;

    @NonNull
    public final AssetsSVGAImageView dayTop;

    /**
     * The six FragmentContainerView fields are the slots; this binding does not track fragments
     * placed into them.
     */
    @NonNull
    public final FragmentContainerView fragBalance;

    @NonNull
    public final FragmentContainerView fragDiscount;

    @NonNull
    public final FragmentContainerView fragMeeting;

    @NonNull
    public final FragmentContainerView fragPostcard;

    @NonNull
    public final FragmentContainerView fragUser;

    @NonNull
    public final FragmentContainerView fragWelcome;

    @NonNull
    public final ImageView ivBg;

    /**
     * Private, so every instance passes through bind's null checks first.
     */
    private MdrBratatroFragMainBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull AssetsSVGAImageView asiDismiss1, @NonNull AssetsSVGAImageView asiDismiss2,
                                       @NonNull AssetsSVGAImageView asiStar, @NonNull AssetsSVGAImageView btnStart,
                                       @NonNull ConstraintLayout clsDay, @NonNull ConstraintLayout clsMain,
                                       @NonNull ImageView dayBottom, @NonNull AssetsSVGAImageView dayTop,
                                       @NonNull FragmentContainerView fragBalance,
                                       @NonNull FragmentContainerView fragDiscount,
                                       @NonNull FragmentContainerView fragMeeting,
                                       @NonNull FragmentContainerView fragPostcard,
                                       @NonNull FragmentContainerView fragUser,
                                       @NonNull FragmentContainerView fragWelcome, @NonNull ImageView ivBg) {
        this.rootView = rootView;
        this.asiDismiss1 = asiDismiss1;
        this.asiDismiss2 = asiDismiss2;
        this.asiStar = asiStar;
        this.btnStart = btnStart;
        this.clsDay = clsDay;
        this.clsMain = clsMain;
        this.dayBottom = dayBottom;
        this.dayTop = dayTop;
        this.fragBalance = fragBalance;
        this.fragDiscount = fragDiscount;
        this.fragMeeting = fragMeeting;
        this.fragPostcard = fragPostcard;
        this.fragUser = fragUser;
        this.fragWelcome = fragWelcome;
        this.ivBg = ivBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach forced to false, so the returned root is the layout's own, then adds it
     * to parent manually; attachToParent true requires a non-null parent.
     */
    @NonNull
    public static MdrBratatroFragMainBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here, even without attaching, lets the inflater build the root's layout
        // params from it.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs fifteen lookups in a fixed order and returns a binding only when all succeed.
     */
    @NonNull
    public static MdrBratatroFragMainBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Breaking from this labeled block jumps to the throw with id holding the failed lookup;
        // if asi_dismiss1 through day_top resolve but frag_balance does not, the message names
        // frag_balance and the other five containers are never searched.
        missingId: {
            id = R.id.asi_dismiss1;
            // The lookup's type comes from the target variable, so a view with the right id but
            // the wrong class throws ClassCastException here rather than reaching the missing-id
            // message.
            AssetsSVGAImageView asiDismiss1 = ViewBindings.findChildViewById(rootView, id);
            if (asiDismiss1 == null) {
                break missingId;
            }

            id = R.id.asi_dismiss2;
            AssetsSVGAImageView asiDismiss2 = ViewBindings.findChildViewById(rootView, id);
            if (asiDismiss2 == null) {
                break missingId;
            }

            id = R.id.asi_star;
            AssetsSVGAImageView asiStar = ViewBindings.findChildViewById(rootView, id);
            if (asiStar == null) {
                break missingId;
            }

            id = R.id.btn_start;
            AssetsSVGAImageView btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.cls_day;
            ConstraintLayout clsDay = ViewBindings.findChildViewById(rootView, id);
            if (clsDay == null) {
                break missingId;
            }

            id = R.id.clsMain;
            ConstraintLayout clsMain = ViewBindings.findChildViewById(rootView, id);
            if (clsMain == null) {
                break missingId;
            }

            id = R.id.day_bottom;
            ImageView dayBottom = ViewBindings.findChildViewById(rootView, id);
            if (dayBottom == null) {
                break missingId;
            }

            id = R.id.day_top;
            AssetsSVGAImageView dayTop = ViewBindings.findChildViewById(rootView, id);
            if (dayTop == null) {
                break missingId;
            }

            id = R.id.frag_balance;
            FragmentContainerView fragBalance = ViewBindings.findChildViewById(rootView, id);
            if (fragBalance == null) {
                break missingId;
            }

            id = R.id.frag_discount;
            FragmentContainerView fragDiscount = ViewBindings.findChildViewById(rootView, id);
            if (fragDiscount == null) {
                break missingId;
            }

            id = R.id.frag_meeting;
            FragmentContainerView fragMeeting = ViewBindings.findChildViewById(rootView, id);
            if (fragMeeting == null) {
                break missingId;
            }

            id = R.id.frag_postcard;
            FragmentContainerView fragPostcard = ViewBindings.findChildViewById(rootView, id);
            if (fragPostcard == null) {
                break missingId;
            }

            id = R.id.frag_user;
            FragmentContainerView fragUser = ViewBindings.findChildViewById(rootView, id);
            if (fragUser == null) {
                break missingId;
            }

            id = R.id.frag_welcome;
            FragmentContainerView fragWelcome = ViewBindings.findChildViewById(rootView, id);
            if (fragWelcome == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            // Reached only after every lookup succeeds; the root cast happens here, after all
            // lookups, so a wrong root type surfaces only once the children are found.
            return new MdrBratatroFragMainBinding((ConstraintLayout) rootView, asiDismiss1,
                    asiDismiss2, asiStar, btnStart, clsDay, clsMain, dayBottom, dayTop, fragBalance,
                    fragDiscount, fragMeeting, fragPostcard, fragUser, fragWelcome, ivBg);
        }
        // getResourceName gives the failed id's package:type/name string for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
