/*
 * Wraps the passport screen layout so callers reach its fifteen views through typed fields.
 * inflate builds the layout and passes its root to bind, or bind takes a root that is already
 * inflated. bind looks up fourteen of the views by id in a fixed order. clsUserpassport is not
 * looked up at all but is taken as the root itself, and all fifteen are handed to the private
 * constructor. If any looked-up view is missing, bind throws, so an instance always holds a full
 * set of final references.
 */
package com.quanetia.xindao.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.widgets.text.TextImageSizeView;
import com.quanetia.xindao.login.R;

public final class MdrLoginFragPassportBinding implements ViewBinding {
    /**
     * Typed ConstraintLayout because bind casts the root to that class. The same object is also
     * stored in clsUserpassport.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A separate ConstraintLayout found beneath the root, unlike clsUserpassport, which is the
     * root itself.
     */
    @NonNull
    public final ConstraintLayout clsPassport;

    /**
     * Refers to the same object as rootView and getRoot, because bind passes the root for both
     * arguments. Changes made through either field reach one view.
     */
    @NonNull
    public final ConstraintLayout clsUserpassport;

    @NonNull
    public final FrameLayout flPassportImagery;

    @NonNull
    public final ImageView ivGender;

    @NonNull
    public final PagAnimationView pavRegister;

    @NonNull
    public final PagAnimationView pavSign;

    @NonNull
    public final PagAnimationView pavTransition;

    @NonNull
    public final TextView tvBirthday;

    @NonNull
    public final TextImageSizeView tvBirthdayTitle;

    @NonNull
    public final TextView tvIsland;

    @NonNull
    public final TextImageSizeView tvIslandTitle;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextImageSizeView tvNicknameTitle;

    @NonNull
    public final TextView tvPassportDate;

    @NonNull
    public final View vCover;

    /**
     * Private so that instances come only from bind, after every looked-up view has been checked
     * for null. The arguments are stored as given.
     */
    private MdrLoginFragPassportBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clsPassport, @NonNull ConstraintLayout clsUserpassport,
            @NonNull FrameLayout flPassportImagery, @NonNull ImageView ivGender,
            @NonNull PagAnimationView pavRegister, @NonNull PagAnimationView pavSign,
            @NonNull PagAnimationView pavTransition, @NonNull TextView tvBirthday,
            @NonNull TextImageSizeView tvBirthdayTitle, @NonNull TextView tvIsland,
            @NonNull TextImageSizeView tvIslandTitle, @NonNull TextView tvNickname,
            @NonNull TextImageSizeView tvNicknameTitle, @NonNull TextView tvPassportDate,
            @NonNull View vCover) {
        this.rootView = rootView;
        this.clsPassport = clsPassport;
        this.clsUserpassport = clsUserpassport;
        this.flPassportImagery = flPassportImagery;
        this.ivGender = ivGender;
        this.pavRegister = pavRegister;
        this.pavSign = pavSign;
        this.pavTransition = pavTransition;
        this.tvBirthday = tvBirthday;
        this.tvBirthdayTitle = tvBirthdayTitle;
        this.tvIsland = tvIsland;
        this.tvIslandTitle = tvIslandTitle;
        this.tvNickname = tvNickname;
        this.tvNicknameTitle = tvNicknameTitle;
        this.tvPassportDate = tvPassportDate;
        this.vCover = vCover;
    }

    /**
     * Returns the same object held in clsUserpassport.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLoginFragPassportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is called on it below. A null
     * parent is accepted only when attachToParent is false.
     */
    @NonNull
    public static MdrLoginFragPassportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. It returns the layout's own root, and a
        // non-null parent only supplies layout parameters; attaching is done explicitly
        // afterwards.
        View root = inflater.inflate(R.layout.mdr_login_frag_passport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLoginFragPassportBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // On any missing view, the break lands after this block with id naming that view. Success
        // returns from inside, so the throwing code below runs only on failure.
        missingId: {
            id = R.id.cls_passport;
            ConstraintLayout clsPassport = ViewBindings.findChildViewById(rootView, id);
            if (clsPassport == null) {
                break missingId;
            }

            // This view is not searched for and has no null check. The root is cast directly, so a
            // root of another class throws ClassCastException here, before any later lookup.
            ConstraintLayout clsUserpassport = (ConstraintLayout) rootView;

            // From here the lookups continue in order and stop at the first miss. For example, if
            // fl_passport_imagery is absent, id stays at R.id.fl_passport_imagery and iv_gender is
            // never searched.
            id = R.id.fl_passport_imagery;
            FrameLayout flPassportImagery = ViewBindings.findChildViewById(rootView, id);
            if (flPassportImagery == null) {
                break missingId;
            }

            id = R.id.iv_gender;
            ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
            if (ivGender == null) {
                break missingId;
            }

            id = R.id.pav_register;
            PagAnimationView pavRegister = ViewBindings.findChildViewById(rootView, id);
            if (pavRegister == null) {
                break missingId;
            }

            id = R.id.pav_sign;
            PagAnimationView pavSign = ViewBindings.findChildViewById(rootView, id);
            if (pavSign == null) {
                break missingId;
            }

            id = R.id.pav_transition;
            PagAnimationView pavTransition = ViewBindings.findChildViewById(rootView, id);
            if (pavTransition == null) {
                break missingId;
            }

            id = R.id.tv_birthday;
            TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthday == null) {
                break missingId;
            }

            id = R.id.tv_birthday_title;
            TextImageSizeView tvBirthdayTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthdayTitle == null) {
                break missingId;
            }

            id = R.id.tv_island;
            TextView tvIsland = ViewBindings.findChildViewById(rootView, id);
            if (tvIsland == null) {
                break missingId;
            }

            id = R.id.tv_island_title;
            TextImageSizeView tvIslandTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIslandTitle == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_nickname_title;
            TextImageSizeView tvNicknameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNicknameTitle == null) {
                break missingId;
            }

            id = R.id.tv_passport_date;
            TextView tvPassportDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPassportDate == null) {
                break missingId;
            }

            id = R.id.v_cover;
            View vCover = ViewBindings.findChildViewById(rootView, id);
            if (vCover == null) {
                break missingId;
            }

            // rootView is cast again, so the root and clsUserpassport arguments are one object.
            return new MdrLoginFragPassportBinding((ConstraintLayout) rootView, clsPassport,
                    clsUserpassport, flPassportImagery, ivGender, pavRegister, pavSign,
                    pavTransition, tvBirthday, tvBirthdayTitle, tvIsland, tvIslandTitle, tvNickname,
                    tvNicknameTitle, tvPassportDate, vCover);
        }
        // getResourceName gives the full id name in the form package:id/entry, so a missing
        // v_cover yields a message ending in id/v_cover.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
