/*
 * Binds the views of the mdr_record_frag_monthly_pager layout, rooted at a ConstraintLayout, to
 * seven final public fields, among them a ViewPager2, a FragmentContainerView and three
 * ImageViews. inflate builds the view tree and passes it to bind, which resolves each descendant
 * by ID. It builds the instance only when all seven are present and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.moodtalker.record.R;
import com.quanetia.widgets.text.ThinBoldTextView;

public final class MdrRecordFragMonthlyPagerBinding implements ViewBinding {

    /**
     * The view given to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnNext;

    @NonNull
    public final ImageView btnPre;

    @NonNull
    public final FragmentContainerView fragHighmoods;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llWeek;

    /**
     * Typed as ThinBoldTextView, so the view with ID tv_month must be that class or a subclass of
     * it; a plain TextView would fail the assignment in bind.
     */
    @NonNull
    public final ThinBoldTextView tvMonth;

    @NonNull
    public final ViewPager2 vpMonthMood;

    /**
     * Private, so the only path to an instance runs through the checks in bind.
     */
    private MdrRecordFragMonthlyPagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnNext, @NonNull ImageView btnPre,
            @NonNull FragmentContainerView fragHighmoods, @NonNull ImageView ivBack,
            @NonNull LinearLayout llWeek, @NonNull ThinBoldTextView tvMonth,
            @NonNull ViewPager2 vpMonthMood) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnPre = btnPre;
        this.fragHighmoods = fragHighmoods;
        this.ivBack = ivBack;
        this.llWeek = llWeek;
        this.tvMonth = tvMonth;
        this.vpMonthMood = vpMonthMood;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrRecordFragMonthlyPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the root is left detached, with no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrRecordFragMonthlyPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so that bind receives the root and not the
        // parent; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.mdr_record_frag_monthly_pager, parent, false);
        if (attachToParent) {
            // parent must be non-null here, because addView is called on it without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrRecordFragMonthlyPagerBinding bind(@NonNull View rootView) {
        // Looks up each required child view in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // IDs are checked in field declaration order, so if btn_pre and vp_month_mood are both
            // missing, only btn_pre is reported.
            id = R.id.btn_next;
            ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_pre;
            ImageView btnPre = ViewBindings.findChildViewById(rootView, id);
            if (btnPre == null) {
                break missingId;
            }

            id = R.id.frag_highmoods;
            FragmentContainerView fragHighmoods = ViewBindings.findChildViewById(rootView, id);
            if (fragHighmoods == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_week;
            LinearLayout llWeek = ViewBindings.findChildViewById(rootView, id);
            if (llWeek == null) {
                break missingId;
            }

            id = R.id.tv_month;
            ThinBoldTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.vp_month_mood;
            ViewPager2 vpMonthMood = ViewBindings.findChildViewById(rootView, id);
            if (vpMonthMood == null) {
                break missingId;
            }

            // All seven lookups succeeded; the cast of the root to ConstraintLayout is the last
            // step that can still throw.
            return new MdrRecordFragMonthlyPagerBinding((ConstraintLayout) rootView, btnNext, btnPre,
                    fragHighmoods, ivBack, llWeek, tvMonth, vpMonthMood);
        }
        // id holds the failed ID, and getResourceName turns it into a name such as
        // package:id/frag_highmoods when that lookup is the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
