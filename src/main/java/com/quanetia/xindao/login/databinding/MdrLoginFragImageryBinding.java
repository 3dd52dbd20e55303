/*
 * Gives typed access to the mdr_login_frag_imagery layout. Its FrameLayout root holds a background
 * image, a ViewPager2, a ScrollView, a SoftInputConstraintLayout, an EditText with a confirm
 * button, and several text and spacer views. inflate creates the tree and hands it to bind. bind
 * looks up twelve children by id and reuses the root itself as flImagery, throwing a
 * NullPointerException that names the first missing id. getRoot() and flImagery therefore return
 * the same FrameLayout.
 */
package com.quanetia.xindao.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.xindao.feature.views.widgets.SoftInputConstraintLayout;
import com.quanetia.xindao.login.R;

public final class MdrLoginFragImageryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView bg;
    @NonNull
    public final Button btnConfirm;
    /**
     * Typed as a plain View, so any view class carrying the etBottom id satisfies the lookup. Only
     * its presence is checked.
     */
    @NonNull
    public final View etBottom;
    @NonNull
    public final EditText etNickname;
    /**
     * Not looked up. bind assigns the root here, so this is the same object as rootView.
     */
    @NonNull
    public final FrameLayout flImagery;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ScrollView scrollview;
    @NonNull
    public final SoftInputConstraintLayout softinput;
    @NonNull
    public final AppCompatTextView tvDesc;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final AppCompatTextView tvTitle;
    /**
     * Also a plain View. A missing v_space still fails bind even though no specific type is
     * required.
     */
    @NonNull
    public final View vSpace;
    @NonNull
    public final ViewPager2 vpImagery;

    private MdrLoginFragImageryBinding(@NonNull FrameLayout rootView, @NonNull ImageView bg,
            @NonNull Button btnConfirm, @NonNull View etBottom, @NonNull EditText etNickname,
            @NonNull FrameLayout flImagery, @NonNull ImageView ivBack,
            @NonNull ScrollView scrollview, @NonNull SoftInputConstraintLayout softinput,
            @NonNull AppCompatTextView tvDesc, @NonNull TextView tvTips,
            @NonNull AppCompatTextView tvTitle, @NonNull View vSpace, @NonNull ViewPager2 vpImagery) {
        this.rootView = rootView;
        this.bg = bg;
        this.btnConfirm = btnConfirm;
        this.etBottom = etBottom;
        this.etNickname = etNickname;
        this.flImagery = flImagery;
        this.ivBack = ivBack;
        this.scrollview = scrollview;
        this.softinput = softinput;
        this.tvDesc = tvDesc;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.vSpace = vSpace;
        this.vpImagery = vpImagery;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLoginFragImageryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLoginFragImageryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the inflated FrameLayout rather than the parent. A
        // non-null parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.mdr_login_frag_imagery, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLoginFragImageryBinding bind(@NonNull View rootView) {
        // After a break, id holds the lookup that failed, which is then turned into the exception
        // message.
        int id;
        // Each lookup searches only the root's child subtrees. The first null skips the remaining
        // lookups and the constructor call.
        missingId: {
            id = R.id.bg;
            ImageView bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.etBottom;
            View etBottom = ViewBindings.findChildViewById(rootView, id);
            if (etBottom == null) {
                break missingId;
            }

            id = R.id.et_nickname;
            EditText etNickname = ViewBindings.findChildViewById(rootView, id);
            if (etNickname == null) {
                break missingId;
            }

            // findChildViewById never returns the root itself, so flImagery is taken from rootView
            // directly. This cast throws ClassCastException if the root is not a FrameLayout. id
            // is left unchanged here, so a later failure still reports a child id.
            FrameLayout flImagery = (FrameLayout) rootView;

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.softinput;
            SoftInputConstraintLayout softinput = ViewBindings.findChildViewById(rootView, id);
            if (softinput == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_space;
            View vSpace = ViewBindings.findChildViewById(rootView, id);
            if (vSpace == null) {
                break missingId;
            }

            id = R.id.vp_imagery;
            ViewPager2 vpImagery = ViewBindings.findChildViewById(rootView, id);
            if (vpImagery == null) {
                break missingId;
            }

            // Reached only when all twelve child lookups succeeded. The same root is passed as
            // both rootView and flImagery.
            return new MdrLoginFragImageryBinding((FrameLayout) rootView, bg, btnConfirm, etBottom,
                    etNickname, flImagery, ivBack, scrollview, softinput, tvDesc, tvTips, tvTitle,
                    vSpace, vpImagery);
        }
        // If bg, btn_confirm, etBottom and et_nickname are found but iv_back is not, id is
        // R.id.iv_back. The message then ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
