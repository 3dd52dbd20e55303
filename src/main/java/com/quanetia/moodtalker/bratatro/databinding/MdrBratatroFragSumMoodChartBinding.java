/*
 * Builds a binding for the mdr_bratatro_frag_sum_mood_chart layout that holds its ConstraintLayout
 * root and seven child views, several of them custom widgets. Each inflate overload inflates the
 * layout resource, optionally attaches it to a parent, and always finishes in bind. bind resolves
 * the children one at a time in field order and constructs the binding only when every lookup
 * succeeds. A missing id ends in a NullPointerException that names it. A view of the wrong class,
 * or a root that is not a ConstraintLayout, ends in a ClassCastException.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.widget.IconLineLayout;
import com.quanetia.moodtalker.bratatro.widget.MoodBendLineView;
import com.quanetia.xindao.feature.views.widgets.LipShowAnimLayout;
import com.ruffian.library.widget.RView;

/**
 * Holds typed references to the children of mdr_bratatroFragSumMoodChart's layout. Custom widget
 * types come from several libraries, and each lookup is cast to the declared field type.
 */
public final class MdrBratatroFragSumMoodChartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MoodBendLineView chartMood;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final LipShowAnimLayout lsaChart;

    @NonNull
    public final IconLineLayout tagLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUpper;

    @NonNull
    public final RView vBack;

    private MdrBratatroFragSumMoodChartBinding(@NonNull ConstraintLayout rootView,
            @NonNull MoodBendLineView chartMood, @NonNull ImageView ivArrow,
            @NonNull LipShowAnimLayout lsaChart, @NonNull IconLineLayout tagLayout,
            @NonNull TextView tvTitle, @NonNull TextView tvUpper, @NonNull RView vBack) {
        this.rootView = rootView;
        this.chartMood = chartMood;
        this.ivArrow = ivArrow;
        this.lsaChart = lsaChart;
        this.tagLayout = tagLayout;
        this.tvTitle = tvTitle;
        this.tvUpper = tvUpper;
        this.vBack = vBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragSumMoodChartBinding inflate(@NonNull LayoutInflater inflater) {
        // This passes a null parent, so the returned root is detached and has no parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragSumMoodChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach the view, so it returns the layout root. That
        // keeps the bind call below working on the right view whether or not a parent is given.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_sum_mood_chart, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true, in which case parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragSumMoodChartBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out with its id still in "id".
        int id;
        missingId: {
            id = R.id.chart_mood;
            // The lookup's result type comes from this variable. A chart_mood view of another
            // class throws ClassCastException at this assignment rather than giving null.
            MoodBendLineView chartMood = ViewBindings.findChildViewById(rootView, id);
            if (chartMood == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.lsa_chart;
            LipShowAnimLayout lsaChart = ViewBindings.findChildViewById(rootView, id);
            if (lsaChart == null) {
                break missingId;
            }

            id = R.id.tag_layout;
            IconLineLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_upper;
            TextView tvUpper = ViewBindings.findChildViewById(rootView, id);
            if (tvUpper == null) {
                break missingId;
            }

            id = R.id.v_back;
            // RView comes from a third-party widget library. The v_back element in the layout must
            // be that class or a subclass for this assignment to succeed.
            RView vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            // The root cast happens only after all seven children are found. It throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new MdrBratatroFragSumMoodChartBinding((ConstraintLayout) rootView, chartMood,
                    ivArrow, lsaChart, tagLayout, tvTitle, tvUpper, vBack);
        }
        // Control reaches here only through a break, with id still holding the failing lookup. For
        // example, if only tag_layout is missing, the checks for chart_mood, iv_arrow and
        // lsa_chart pass and the message names tag_layout. The views after it are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
