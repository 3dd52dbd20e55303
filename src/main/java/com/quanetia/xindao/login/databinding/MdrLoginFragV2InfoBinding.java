/*
 * Holds typed references to the twelve child views of the mdr_login_frag_v2_info layout under a
 * FrameLayout root. These are five ImageViews, a Button, a ConstraintLayout, a
 * FragmentContainerView, an RTextView, two TextViews and an AppCompatTextView. The two inflate
 * methods finish by calling bind, and bind can also be applied to a tree that is already inflated.
 * bind checks the ids one after another. It either returns a binding holding every view or throws
 * a NullPointerException naming the first id that had no match.
 */
package com.quanetia.xindao.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.login.R;
import com.ruffian.library.widget.RTextView;

public final class MdrLoginFragV2InfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView bg;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final ConstraintLayout clsInfo;
    /**
     * Only the container view is held here; nothing in this binding places a fragment into it.
     */
    @NonNull
    public final FragmentContainerView fragTeenager;
    @NonNull
    public final ImageView ivCheckFemale;
    @NonNull
    public final ImageView ivCheckMale;
    @NonNull
    public final ImageView ivFemale;
    @NonNull
    public final ImageView ivMale;
    @NonNull
    public final RTextView tvDate;
    @NonNull
    public final TextView tvFemale;
    @NonNull
    public final TextView tvMale;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Called only from bind after all twelve lookups succeeded, so the public fields are non-null
     * once an instance exists.
     */
    private MdrLoginFragV2InfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView bg,
                                      @NonNull Button btnConfirm, @NonNull ConstraintLayout clsInfo,
                                      @NonNull FragmentContainerView fragTeenager, @NonNull ImageView ivCheckFemale,
                                      @NonNull ImageView ivCheckMale, @NonNull ImageView ivFemale,
                                      @NonNull ImageView ivMale, @NonNull RTextView tvDate,
                                      @NonNull TextView tvFemale, @NonNull TextView tvMale,
                                      @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.bg = bg;
        this.btnConfirm = btnConfirm;
        this.clsInfo = clsInfo;
        this.fragTeenager = fragTeenager;
        this.ivCheckFemale = ivCheckFemale;
        this.ivCheckMale = ivCheckMale;
        this.ivFemale = ivFemale;
        this.ivMale = ivMale;
        this.tvDate = tvDate;
        this.tvFemale = tvFemale;
        this.tvMale = tvMale;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLoginFragV2InfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLoginFragV2InfoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, so the result is the layout's own root and bind can
        // search it. The parent, when given, only shapes the root's layout params. A true
        // attachToParent with a null parent fails in addView.
        View root = inflater.inflate(R.layout.mdr_login_frag_v2_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLoginFragV2InfoBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block means one lookup failed. id then holds that view's id, and
        // the code after the block reports it.
        missingId:
        {
            id = R.id.bg;
            ImageView bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            // Lookups run in this fixed order, so if several views are absent the error names the
            // earliest one in the sequence, for example bg before btn_confirm.
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.clsInfo;
            ConstraintLayout clsInfo = ViewBindings.findChildViewById(rootView, id);
            if (clsInfo == null) {
                break missingId;
            }

            id = R.id.fragTeenager;
            FragmentContainerView fragTeenager = ViewBindings.findChildViewById(rootView, id);
            if (fragTeenager == null) {
                break missingId;
            }

            id = R.id.iv_check_female;
            ImageView ivCheckFemale = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckFemale == null) {
                break missingId;
            }

            id = R.id.iv_check_male;
            ImageView ivCheckMale = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckMale == null) {
                break missingId;
            }

            id = R.id.iv_female;
            ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
            if (ivFemale == null) {
                break missingId;
            }

            id = R.id.iv_male;
            ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
            if (ivMale == null) {
                break missingId;
            }

            id = R.id.tv_date;
            RTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_female;
            TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
            if (tvFemale == null) {
                break missingId;
            }

            id = R.id.tv_male;
            TextView tvMale = ViewBindings.findChildViewById(rootView, id);
            if (tvMale == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new MdrLoginFragV2InfoBinding((FrameLayout) rootView, bg, btnConfirm, clsInfo,
                    fragTeenager, ivCheckFemale, ivCheckMale, ivFemale, ivMale, tvDate, tvFemale, tvMale, tvTitle);
        }
        // getResourceName yields the full package:type/entry name of the id for the message. It
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
