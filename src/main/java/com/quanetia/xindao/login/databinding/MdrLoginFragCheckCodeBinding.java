/*
 * Gives typed access to fifteen child views of the mdr_login_frag_check_code layout under a
 * FrameLayout root. Among them are an SVGA image view, a resend button, an EditText, four
 * RTextViews, several text views, a ShadowView and an RView. inflate creates the tree and calls
 * bind. bind resolves the children in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. The fields are final and are set
 * only by the private constructor, which only bind calls.
 */
package com.quanetia.xindao.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.text.ThinBoldTextView;
import com.quanetia.xindao.feature.views.widgets.ShadowView;
import com.quanetia.xindao.login.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class MdrLoginFragCheckCodeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AssetsSVGAImageView backSea;
    @NonNull
    public final Button btnResend;
    @NonNull
    public final EditText etText;
    @NonNull
    public final FrameLayout flInputArea;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ShadowView shadowInput;
    /**
     * tvCode1 to tvCode4 are four separate children with ids tv_code1 to tv_code4. bind fails if
     * any one of them is absent.
     */
    @NonNull
    public final RTextView tvCode1;
    @NonNull
    public final RTextView tvCode2;
    @NonNull
    public final RTextView tvCode3;
    @NonNull
    public final RTextView tvCode4;
    @NonNull
    public final TextView tvCountdown;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final ThinBoldTextView tvTitle;
    @NonNull
    public final TextView tvWarn;
    @NonNull
    public final RView vContent;

    private MdrLoginFragCheckCodeBinding(@NonNull FrameLayout rootView,
            @NonNull AssetsSVGAImageView backSea, @NonNull Button btnResend, @NonNull EditText etText,
            @NonNull FrameLayout flInputArea, @NonNull ImageView ivBack,
            @NonNull ShadowView shadowInput, @NonNull RTextView tvCode1, @NonNull RTextView tvCode2,
            @NonNull RTextView tvCode3, @NonNull RTextView tvCode4, @NonNull TextView tvCountdown,
            @NonNull TextView tvDesc, @NonNull ThinBoldTextView tvTitle, @NonNull TextView tvWarn,
            @NonNull RView vContent) {
        this.rootView = rootView;
        this.backSea = backSea;
        this.btnResend = btnResend;
        this.etText = etText;
        this.flInputArea = flInputArea;
        this.ivBack = ivBack;
        this.shadowInput = shadowInput;
        this.tvCode1 = tvCode1;
        this.tvCode2 = tvCode2;
        this.tvCode3 = tvCode3;
        this.tvCode4 = tvCode4;
        this.tvCountdown = tvCountdown;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.tvWarn = tvWarn;
        this.vContent = vContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLoginFragCheckCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLoginFragCheckCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the call return the inflated FrameLayout rather than
        // the parent, so bind receives the layout's own root.
        View root = inflater.inflate(R.layout.mdr_login_frag_check_code, parent, false);
        if (attachToParent) {
            // Throws NullPointerException here if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLoginFragCheckCodeBinding bind(@NonNull View rootView) {
        // Only the id of the current lookup is kept. After a break, it is the one reported in the
        // exception message.
        int id;
        // Each lookup searches the children of rootView and their subtrees, never the root itself.
        // A null result from any lookup jumps past the constructor call to the error path.
        missingId: {
            id = R.id.back_sea;
            // The lookup's generic return type is fixed by this assignment. A child that has this
            // id but is of another class therefore fails with ClassCastException instead of
            // yielding null.
            AssetsSVGAImageView backSea = ViewBindings.findChildViewById(rootView, id);
            if (backSea == null) {
                break missingId;
            }

            id = R.id.btn_resend;
            Button btnResend = ViewBindings.findChildViewById(rootView, id);
            if (btnResend == null) {
                break missingId;
            }

            id = R.id.et_text;
            EditText etText = ViewBindings.findChildViewById(rootView, id);
            if (etText == null) {
                break missingId;
            }

            id = R.id.fl_input_area;
            FrameLayout flInputArea = ViewBindings.findChildViewById(rootView, id);
            if (flInputArea == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.shadow_input;
            ShadowView shadowInput = ViewBindings.findChildViewById(rootView, id);
            if (shadowInput == null) {
                break missingId;
            }

            id = R.id.tv_code1;
            RTextView tvCode1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCode1 == null) {
                break missingId;
            }

            id = R.id.tv_code2;
            RTextView tvCode2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCode2 == null) {
                break missingId;
            }

            id = R.id.tv_code3;
            RTextView tvCode3 = ViewBindings.findChildViewById(rootView, id);
            if (tvCode3 == null) {
                break missingId;
            }

            id = R.id.tv_code4;
            RTextView tvCode4 = ViewBindings.findChildViewById(rootView, id);
            if (tvCode4 == null) {
                break missingId;
            }

            id = R.id.tv_countdown;
            TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // In this layout tv_title must be a ThinBoldTextView. The area-code binding reads the
            // same id name as a plain TextView, and each binding checks only against its own
            // declared type.
            ThinBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_warn;
            TextView tvWarn = ViewBindings.findChildViewById(rootView, id);
            if (tvWarn == null) {
                break missingId;
            }

            id = R.id.v_content;
            RView vContent = ViewBindings.findChildViewById(rootView, id);
            if (vContent == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups returned non-null. The root cast throws
            // ClassCastException if the inflated root is not a FrameLayout.
            return new MdrLoginFragCheckCodeBinding((FrameLayout) rootView, backSea, btnResend,
                    etText, flInputArea, ivBack, shadowInput, tvCode1, tvCode2, tvCode3, tvCode4,
                    tvCountdown, tvDesc, tvTitle, tvWarn, vContent);
        }
        // If every view up to tv_countdown is found but tv_desc is missing, id is R.id.tv_desc.
        // The message then ends with that view's full package:id/tv_desc resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
