/*
 * Binds the views of the bear open-card layout to typed fields so callers avoid repeated id
 * lookups. The inflate overloads inflate the layout, add it to the parent when asked, and hand the
 * root to bind. bind looks up each required id in a fixed order and stops at the first one it
 * cannot find. It then throws with that id's resource name, so a binding object exists only when
 * every field could be filled. Callers own the returned root and decide where it is attached; the
 * binding itself keeps no other state.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.feature.views.widgets.StrokeTextView;
import com.quanetia.xindao.lifeplan.R;

/**
 * Binding for the bear open-card layout, with the same ids and view types as the fox and deer cards. All
 * public fields are non-null once bind returns. A layout missing any listed id fails when the
 * binding is created.
 */
public final class MdrLifeplanFragOpenCardBearBinding implements ViewBinding {
    /**
     * Reached only through getRoot. bind casts the given root to ConstraintLayout after all
     * lookups succeed, so a root of another class throws ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgInnerIv;

    @NonNull
    public final TextView bookContentTv;

    @NonNull
    public final TextView bookTv;

    @NonNull
    public final AppCompatTextView contentTv;

    @NonNull
    public final ImageView dayIv;

    /**
     * Typed as the app's StrokeTextView. If a view of another class carries this id, the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final StrokeTextView dayTv;

    @NonNull
    public final TextView desc1Tv;

    @NonNull
    public final TextView desc2Tv;

    @NonNull
    public final TextView desc3Tv;

    @NonNull
    public final ImageView douTv;

    @NonNull
    public final ImageView eggIv;

    /**
     * A ConstraintLayout helper view. It is still a required child here, so removing it from the
     * layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final ImageView todayTalkIv1;

    @NonNull
    public final ImageView todayTalkIv2;

    @NonNull
    public final TextView todayTalkTv;

    /**
     * Private, so instances come only from bind and only after every lookup returned a view. This
     * is what lets each field be marked non-null without further checks.
     */
    private MdrLifeplanFragOpenCardBearBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView bgInnerIv, @NonNull TextView bookContentTv,
            @NonNull TextView bookTv, @NonNull AppCompatTextView contentTv,
            @NonNull ImageView dayIv, @NonNull StrokeTextView dayTv, @NonNull TextView desc1Tv,
            @NonNull TextView desc2Tv, @NonNull TextView desc3Tv, @NonNull ImageView douTv,
            @NonNull ImageView eggIv, @NonNull Guideline guideline, @NonNull ImageView ivBg,
            @NonNull TextView titleTv, @NonNull ImageView todayTalkIv1,
            @NonNull ImageView todayTalkIv2, @NonNull TextView todayTalkTv) {
        this.rootView = rootView;
        this.bgInnerIv = bgInnerIv;
        this.bookContentTv = bookContentTv;
        this.bookTv = bookTv;
        this.contentTv = contentTv;
        this.dayIv = dayIv;
        this.dayTv = dayTv;
        this.desc1Tv = desc1Tv;
        this.desc2Tv = desc2Tv;
        this.desc3Tv = desc3Tv;
        this.douTv = douTv;
        this.eggIv = eggIv;
        this.guideline = guideline;
        this.ivBg = ivBg;
        this.titleTv = titleTv;
        this.todayTalkIv1 = todayTalkIv1;
        this.todayTalkIv2 = todayTalkIv2;
        this.todayTalkTv = todayTalkTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLifeplanFragOpenCardBearBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are not turned into
        // LayoutParams until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanFragOpenCardBearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false but still passes the parent so the root gets the
        // parent's LayoutParams. This way the returned view is the layout's own root rather than
        // the parent, which is what bind must receive.
        View root = inflater.inflate(R.layout.mdr_lifeplan_frag_open_card_bear, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here, before any
            // binding happens.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanFragOpenCardBearBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step sets id before its lookup, so when a break leaves the block, id still names
        // the view that was not found.
        missingId: {
            id = R.id.bgInnerIv;
            ImageView bgInnerIv = ViewBindings.findChildViewById(rootView, id);
            if (bgInnerIv == null) {
                break missingId;
            }

            id = R.id.bookContentTv;
            TextView bookContentTv = ViewBindings.findChildViewById(rootView, id);
            if (bookContentTv == null) {
                break missingId;
            }

            id = R.id.bookTv;
            TextView bookTv = ViewBindings.findChildViewById(rootView, id);
            if (bookTv == null) {
                break missingId;
            }

            id = R.id.contentTv;
            AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.dayIv;
            ImageView dayIv = ViewBindings.findChildViewById(rootView, id);
            if (dayIv == null) {
                break missingId;
            }

            id = R.id.dayTv;
            StrokeTextView dayTv = ViewBindings.findChildViewById(rootView, id);
            if (dayTv == null) {
                break missingId;
            }

            id = R.id.desc1Tv;
            TextView desc1Tv = ViewBindings.findChildViewById(rootView, id);
            if (desc1Tv == null) {
                break missingId;
            }

            id = R.id.desc2Tv;
            TextView desc2Tv = ViewBindings.findChildViewById(rootView, id);
            if (desc2Tv == null) {
                break missingId;
            }

            id = R.id.desc3Tv;
            TextView desc3Tv = ViewBindings.findChildViewById(rootView, id);
            if (desc3Tv == null) {
                break missingId;
            }

            id = R.id.douTv;
            ImageView douTv = ViewBindings.findChildViewById(rootView, id);
            if (douTv == null) {
                break missingId;
            }

            id = R.id.eggIv;
            ImageView eggIv = ViewBindings.findChildViewById(rootView, id);
            if (eggIv == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.todayTalkIv1;
            ImageView todayTalkIv1 = ViewBindings.findChildViewById(rootView, id);
            if (todayTalkIv1 == null) {
                break missingId;
            }

            id = R.id.todayTalkIv2;
            ImageView todayTalkIv2 = ViewBindings.findChildViewById(rootView, id);
            if (todayTalkIv2 == null) {
                break missingId;
            }

            id = R.id.todayTalkTv;
            TextView todayTalkTv = ViewBindings.findChildViewById(rootView, id);
            if (todayTalkTv == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups found a view.
            return new MdrLifeplanFragOpenCardBearBinding((ConstraintLayout) rootView, bgInnerIv,
                    bookContentTv, bookTv, contentTv, dayIv, dayTv, desc1Tv, desc2Tv, desc3Tv,
                    douTv, eggIv, guideline, ivBg, titleTv, todayTalkIv1, todayTalkIv2,
                    todayTalkTv);
        }
        // getResourceName gives the package:id/name form, so the message names the missing id
        // instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
