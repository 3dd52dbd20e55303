/*
 * Gives typed access to the views of the login fragment layout, from the account field and
 * area-code label to the protocol checkbox and the three quick-login icons. inflate loads the
 * layout and passes its root to bind. bind resolves 18 children by id in field order and stops at
 * the first absent one with a NullPointerException naming it. Only when all are found does bind
 * cast the root and call the private constructor, so a returned binding never holds a null field.
 */
package login.databinding;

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

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.text.ThinBoldTextView;
import com.quanetia.xindao.login.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginFragBinding implements ViewBinding {
    /**
     * Not looked up: this is the view handed to bind, cast to ConstraintLayout, and callers reach
     * it through getRoot().
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView backSea;

    @NonNull
    public final RTextView btnConfirm;

    @NonNull
    public final CheckBox cbProtocol;

    /**
     * Declared as plain View, so the layout may use any view class under click_protocol.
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

    /**
     * Typed ImageView, so the view at tv_area_split must be one; otherwise bind fails with
     * ClassCastException instead of the missing-view message.
     */
    @NonNull
    public final ImageView tvAreaSplit;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvProtocol;

    /**
     * Does no checking of its own; the non-null guarantee rests on bind being the only caller.
     */
    private LoginFragBinding(@NonNull ConstraintLayout rootView, @NonNull AssetsSVGAImageView backSea,
                             @NonNull RTextView btnConfirm, @NonNull CheckBox cbProtocol,
                             @NonNull View clickProtocol, @NonNull EditText etAccount,
                             @NonNull ImageView ivBack, @NonNull ImageView ivQq, @NonNull ImageView ivSina,
                             @NonNull ImageView ivWechat, @NonNull LinearLayout llProtocol,
                             @NonNull LinearLayout llQuickLogin, @NonNull LinearLayout llQuickTitle,
                             @NonNull ImageView logo, @NonNull RLinearLayout rllAccountInput,
                             @NonNull ThinBoldTextView tvAreaCode, @NonNull ImageView tvAreaSplit,
                             @NonNull TextView tvPrivacy, @NonNull TextView tvProtocol) {
        this.rootView = rootView;
        this.backSea = backSea;
        this.btnConfirm = btnConfirm;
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

    @NonNull
    public static LoginFragBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is always false here, so a parent is used only to build layout params for
        // the root. Attaching is done by the addView below, which requires parent to be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_login_frag_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Goes through the same bind path callers use for a view they inflated themselves, so
        // inflated and supplied roots are checked alike.
        return bind(root);
    }

    @NonNull
    public static LoginFragBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing breaks out with its id.
        int id;
        // A break skips the return and falls to the throw after the block, with id still set to
        // the view that was not found.
        missingId: {
            // The first null decides the error, so if both back_sea and logo are absent only
            // back_sea is reported.
            id = R.id.back_sea;
            // findChildViewById searches below rootView and is typed by the assignment target. A
            // view found under this id with an incompatible class throws ClassCastException
            // instead of returning null.
            AssetsSVGAImageView backSea = ViewBindings.findChildViewById(rootView, id);
            if (backSea == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            RTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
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

            // The root is cast only after all 18 lookups succeed, so a root that is not a
            // ConstraintLayout still throws ClassCastException here even with every child present.
            return new LoginFragBinding((ConstraintLayout) rootView, backSea, btnConfirm, cbProtocol,
                    clickProtocol, etAccount, ivBack, ivQq, ivSina, ivWechat, llProtocol, llQuickLogin,
                    llQuickTitle, logo, rllAccountInput, tvAreaCode, tvAreaSplit, tvPrivacy,
                    tvProtocol);
        }
        // getResourceName turns the int id into its package:type/entry name so the message is
        // readable rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised before any instance exists, so no partially built binding ever
        // escapes to a caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
