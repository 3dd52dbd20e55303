/*
 * Wraps the login screen layout so callers reach each of its widgets through a typed field instead
 * of looking them up by id. An instance comes from inflate, which builds the layout and passes its
 * root on, or from bind on a root that is already inflated. bind finds all nineteen child views in
 * a fixed order and hands them to the private constructor. If any view is absent, bind throws
 * instead of returning, so every instance holds a full set of final references.
 */
package com.quanetia.xindao.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.text.ThinBoldTextView;
import com.quanetia.xindao.login.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class MdrLoginFragLoginBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is typed ConstraintLayout because bind casts
     * the root it receives to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below refers to a view that bind found under the root. None is null, since
     * bind throws before reaching the constructor if any lookup fails.
     */
    @NonNull
    public final AssetsSVGAImageView backSea;

    @NonNull
    public final RTextView btnConfirm;

    @NonNull
    public final TextView btnOnekey;

    @NonNull
    public final CheckBox cbProtocol;

    /**
     * Declared as a plain View, so only View methods, such as setting a click listener, are usable
     * on it without a cast.
     */
    @NonNull
    public final View clickProtocol;

    @NonNull
    public final EditText etAccount;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivQq;

    @NonNull
    public final ImageView ivSina;

    @NonNull
    public final ImageView ivWechat;

    @NonNull
    public final LinearLayout llProtocol;

    @NonNull
    public final LinearLayout llQuickLogin;

    @NonNull
    public final LinearLayout llQuickTitle;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final RLinearLayout rllAccountInput;

    @NonNull
    public final ThinBoldTextView tvAreaCode;

    @NonNull
    public final ImageView tvAreaSplit;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvProtocol;

    /**
     * Private so that objects come only from bind, which has already checked every argument. Each
     * argument is stored unchanged in the field of the same name.
     */
    private MdrLoginFragLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView backSea, @NonNull RTextView btnConfirm,
            @NonNull TextView btnOnekey, @NonNull CheckBox cbProtocol, @NonNull View clickProtocol,
            @NonNull EditText etAccount, @NonNull ImageView ivBack, @NonNull ImageView ivQq,
            @NonNull ImageView ivSina, @NonNull ImageView ivWechat, @NonNull LinearLayout llProtocol,
            @NonNull LinearLayout llQuickLogin, @NonNull LinearLayout llQuickTitle,
            @NonNull ImageView logo, @NonNull RLinearLayout rllAccountInput,
            @NonNull ThinBoldTextView tvAreaCode, @NonNull ImageView tvAreaSplit,
            @NonNull TextView tvPrivacy, @NonNull TextView tvProtocol) {
        this.rootView = rootView;
        this.backSea = backSea;
        this.btnConfirm = btnConfirm;
        this.btnOnekey = btnOnekey;
        this.cbProtocol = cbProtocol;
        this.clickProtocol = clickProtocol;
        this.etAccount = etAccount;
        this.ivBack = ivBack;
        this.ivQq = ivQq;
        this.ivSina = ivSina;
        this.ivWechat = ivWechat;
        this.llProtocol = llProtocol;
        this.llQuickLogin = llQuickLogin;
        this.llQuickTitle = llQuickTitle;
        this.logo = logo;
        this.rllAccountInput = rllAccountInput;
        this.tvAreaCode = tvAreaCode;
        this.tvAreaSplit = tvAreaSplit;
        this.tvPrivacy = tvPrivacy;
        this.tvProtocol = tvProtocol;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching, so the root gets no
     * layout parameters from a parent.
     */
    @NonNull
    public static MdrLoginFragLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it
     * directly. When it is false, parent may be null and is used only by the inflater.
     */
    @NonNull
    public static MdrLoginFragLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view itself. It therefore returns
        // the layout's own root rather than the parent, while a non-null parent still supplies the
        // root's layout parameters.
        View root = inflater.inflate(R.layout.mdr_login_frag_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLoginFragLoginBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labeled block is the only failure path. A break leaves id holding the view that was
        // not found, while success returns from inside the block, so the code after it runs only
        // when a lookup failed.
        missingId: {
            id = R.id.back_sea;
            // Lookups stop at the first miss. For example, if back_sea is present but btn_confirm
            // is not, id stays at R.id.btn_confirm and no later view is searched.
            AssetsSVGAImageView backSea = ViewBindings.findChildViewById(rootView, id);
            if (backSea == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            RTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_onekey;
            TextView btnOnekey = ViewBindings.findChildViewById(rootView, id);
            if (btnOnekey == null) {
                break missingId;
            }

            id = R.id.cb_protocol;
            CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
            if (cbProtocol == null) {
                break missingId;
            }

            id = R.id.click_protocol;
            View clickProtocol = ViewBindings.findChildViewById(rootView, id);
            if (clickProtocol == null) {
                break missingId;
            }

            id = R.id.et_account;
            EditText etAccount = ViewBindings.findChildViewById(rootView, id);
            if (etAccount == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_qq;
            ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
            if (ivQq == null) {
                break missingId;
            }

            id = R.id.iv_sina;
            ImageView ivSina = ViewBindings.findChildViewById(rootView, id);
            if (ivSina == null) {
                break missingId;
            }

            id = R.id.iv_wechat;
            ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
            if (ivWechat == null) {
                break missingId;
            }

            id = R.id.ll_protocol;
            LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
            if (llProtocol == null) {
                break missingId;
            }

            id = R.id.ll_quick_login;
            LinearLayout llQuickLogin = ViewBindings.findChildViewById(rootView, id);
            if (llQuickLogin == null) {
                break missingId;
            }

            id = R.id.ll_quick_title;
            LinearLayout llQuickTitle = ViewBindings.findChildViewById(rootView, id);
            if (llQuickTitle == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.rll_account_input;
            RLinearLayout rllAccountInput = ViewBindings.findChildViewById(rootView, id);
            if (rllAccountInput == null) {
                break missingId;
            }

            id = R.id.tv_area_code;
            ThinBoldTextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaCode == null) {
                break missingId;
            }

            id = R.id.tv_area_split;
            ImageView tvAreaSplit = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaSplit == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_protocol;
            TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocol == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout, even
            // when every child view was found.
            return new MdrLoginFragLoginBinding((ConstraintLayout) rootView, backSea, btnConfirm,
                    btnOnekey, cbProtocol, clickProtocol, etAccount, ivBack, ivQq, ivSina, ivWechat,
                    llProtocol, llQuickLogin, llQuickTitle, logo, rllAccountInput, tvAreaCode,
                    tvAreaSplit, tvPrivacy, tvProtocol);
        }
        // getResourceName turns the numeric id into its full name of the form package:id/entry, so
        // a missing et_account is reported with a name ending in id/et_account.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is named, because the search stops there; another absent
        // view further down the list is not reported on the same call.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
