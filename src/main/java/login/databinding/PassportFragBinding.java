/*
 * Gives typed access to the views of the passport fragment layout. These are the nickname,
 * birthday, island and passport-date text, a gender image, an imagery container, a cover view and
 * three PagAnimationView instances. inflate loads the layout and hands its root to bind, which
 * resolves 14 children by id and throws a NullPointerException naming the first absent one. The
 * root is also bound as clsRoot, so getRoot() and clsRoot are the same ConstraintLayout, while
 * clsPassport is a separate child found by id.
 */
package login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.widgets.text.TextImageSizeView;
import com.quanetia.xindao.login.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PassportFragBinding implements ViewBinding {
    /**
     * Set from the view given to bind; clsRoot holds the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clsPassport;

    @NonNull
    public final ConstraintLayout clsRoot;

    @NonNull
    public final FrameLayout flPassportImagery;

    @NonNull
    public final ImageView ivGender;

    /**
     * Each of the three animation views is required; a layout without any one of them makes bind
     * throw.
     */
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

    /**
     * Declared as plain View, so any view class under v_cover is accepted.
     */
    @NonNull
    public final View vCover;

    /**
     * Receives the root twice, as rootView and clsRoot. It checks nothing itself and relies on
     * bind having resolved every view.
     */
    private PassportFragBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clsPassport,
                                @NonNull ConstraintLayout clsRoot, @NonNull FrameLayout flPassportImagery,
                                @NonNull ImageView ivGender, @NonNull PagAnimationView pavRegister,
                                @NonNull PagAnimationView pavSign, @NonNull PagAnimationView pavTransition,
                                @NonNull TextView tvBirthday, @NonNull TextImageSizeView tvBirthdayTitle,
                                @NonNull TextView tvIsland, @NonNull TextImageSizeView tvIslandTitle,
                                @NonNull TextView tvNickname, @NonNull TextImageSizeView tvNicknameTitle,
                                @NonNull TextView tvPassportDate, @NonNull View vCover) {
        this.rootView = rootView;
        this.clsPassport = clsPassport;
        this.clsRoot = clsRoot;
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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PassportFragBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is left detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PassportFragBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only shapes layout params; when attachToParent is true,
        // the addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.mdr_login_frag_passport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PassportFragBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing breaks out with its id.
        int id;
        // A break jumps past the return to the throw after the block, with id naming the view that
        // was not found.
        missingId: {
            // Lookups run in field order, so with cls_passport and v_cover both absent only
            // cls_passport is reported.
            id = R.id.cls_passport;
            ConstraintLayout clsPassport = ViewBindings.findChildViewById(rootView, id);
            if (clsPassport == null) {
                break missingId;
            }

            // The root is cast here, between lookups. A missing cls_passport is still reported
            // first, but a root that is not a ConstraintLayout throws ClassCastException before
            // fl_passport_imagery is looked up.
            ConstraintLayout clsRoot = (ConstraintLayout) rootView;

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
            // Typed TextImageSizeView, unlike the plain TextView value fields. A plain TextView at
            // tv_birthday_title fails with ClassCastException rather than the missing-view
            // message.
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

            // The root is cast a second time for the rootView parameter; the earlier cast has
            // already ensured this succeeds.
            return new PassportFragBinding((ConstraintLayout) rootView, clsPassport, clsRoot,
                    flPassportImagery, ivGender, pavRegister, pavSign, pavTransition, tvBirthday,
                    tvBirthdayTitle, tvIsland, tvIslandTitle, tvNickname, tvNicknameTitle,
                    tvPassportDate, vCover);
        }
        // getResourceName turns the failing int id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
