/*
 * Provides typed, non-null handles to the eight child views of a chart fragment layout, including
 * custom chart and layout widgets and two RView instances. Callers use an inflate overload or call
 * bind on an existing view, and every path ends in bind. bind resolves children by id in
 * declaration order and constructs the binding only when all eight are present; otherwise it
 * throws with the name of the first missing id. getRoot returns the ConstraintLayout root for the
 * fragment to use as its view.
 */
package app.bratatro.binding;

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

public final class SumMoodChartBinding implements ViewBinding {
    /**
     * Private so that the root can be reached only through getRoot, which keeps the narrower
     * ConstraintLayout type.
     */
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

    /**
     * vBack and vChart are both RView, so the constructor and bind distinguish them only by
     * argument position.
     */
    @NonNull
    public final RView vBack;

    @NonNull
    public final RView vChart;

    /**
     * Private, so the only path to an instance is bind after all lookups succeed; arguments are
     * positional, and the two TextView and two RView parameters must stay in the same order as in
     * the call in bind.
     */
    private SumMoodChartBinding(@NonNull ConstraintLayout rootView,
            @NonNull MoodBendLineView chartMood, @NonNull ImageView ivArrow,
            @NonNull LipShowAnimLayout lsaChart, @NonNull IconLineLayout tagLayout,
            @NonNull TextView tvTitle, @NonNull TextView tvUpper, @NonNull RView vBack,
            @NonNull RView vChart) {
        this.rootView = rootView;
        this.chartMood = chartMood;
        this.ivArrow = ivArrow;
        this.lsaChart = lsaChart;
        this.tagLayout = tagLayout;
        this.tvTitle = tvTitle;
        this.tvUpper = tvUpper;
        this.vBack = vBack;
        this.vChart = vChart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SumMoodChartBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attachment, so the returned root has no parent-generated
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SumMoodChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters while false keeps the inflater from attaching, so
        // the inflated root rather than the parent is what bind receives.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_sum_mood_chart, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SumMoodChartBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id was not found.
        int id;
        // Lookups run in field order, so for example a layout missing both tv_title and v_chart
        // reports tv_title, because the check for tv_title comes first.
        missingId: {
            id = R.id.chart_mood;
            // The assignment fixes the expected class; a view found under this id with another
            // type throws ClassCastException rather than breaking out to the missing-view path.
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
            RView vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            id = R.id.v_chart;
            RView vChart = ViewBindings.findChildViewById(rootView, id);
            if (vChart == null) {
                break missingId;
            }

            // This throws ClassCastException if the layout's top element is not a
            // ConstraintLayout, even when all eight children exist.
            return new SumMoodChartBinding((ConstraintLayout) rootView, chartMood, ivArrow,
                    lsaChart, tagLayout, tvTitle, tvUpper, vBack, vChart);
        }
        // The id holds the failed lookup's value here, and getResourceName renders it as a
        // readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
