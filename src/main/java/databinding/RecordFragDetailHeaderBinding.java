/*
 * Holds typed references to the views of the record detail header layout so callers reach them
 * without repeated lookups. inflate builds the view tree and hands its root to bind. bind looks up
 * fifteen child views by id in a fixed order and passes them, with the root, to the private
 * constructor, which only stores them. A binding therefore exists only when every required child
 * was found; the first absent id ends construction with a NullPointerException naming that id.
 * Every field is final, so a binding stays tied to the one view tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.quanetia.moodtalker.bratatro.widget.IconLineLayout;
import com.quanetia.moodtalker.bratatro.widget.MoodBendLineView;
import com.quanetia.moodtalker.record.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class RecordFragDetailHeaderBinding implements ViewBinding {

    /**
     * Root of the inflated layout, returned by getRoot. bind sets it to the same object as
     * rootLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiBody;

    @NonNull
    public final MoodBendLineView chartMood;

    @NonNull
    public final RConstraintLayout clsChart;

    /**
     * Not looked up by id: bind passes the root view here, so rootLayout and getRoot() return the
     * same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found under the id fl_imagery and typed ConstraintLayout. The layout's element must be that
     * class, or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout flImagery;

    /**
     * Only the container view is held; placing a fragment in it is left to the caller.
     */
    @NonNull
    public final FragmentContainerView fragRecommend;

    @NonNull
    public final ImageView ivEgg;

    @NonNull
    public final ConstraintLayout llSummary;

    @NonNull
    public final IconLineLayout tagLayout;

    @NonNull
    public final RTextView tvDate;

    @NonNull
    public final AppCompatTextView tvSummary;

    @NonNull
    public final AppCompatTextView tvTag1;

    @NonNull
    public final AppCompatTextView tvTag2;

    @NonNull
    public final AppCompatTextView tvTag3;

    @NonNull
    public final TextView tvTitle;

    /**
     * A Space draws nothing, yet it is required like any other child, so removing it from the
     * layout makes bind throw.
     */
    @NonNull
    public final Space xCenter;

    private RecordFragDetailHeaderBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AssetsSVGAImageView assetsSVGAImageView, @NonNull MoodBendLineView moodBendLineView, @NonNull RConstraintLayout rConstraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout4, @NonNull IconLineLayout iconLineLayout, @NonNull RTextView rTextView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull TextView textView, @NonNull Space space) {
        this.rootView = constraintLayout;
        this.asiBody = assetsSVGAImageView;
        this.chartMood = moodBendLineView;
        this.clsChart = rConstraintLayout;
        this.rootLayout = constraintLayout2;
        this.flImagery = constraintLayout3;
        this.fragRecommend = fragmentContainerView;
        this.ivEgg = imageView;
        this.llSummary = constraintLayout4;
        this.tagLayout = iconLineLayout;
        this.tvDate = rTextView;
        this.tvSummary = appCompatTextView;
        this.tvTag1 = appCompatTextView2;
        this.tvTag2 = appCompatTextView3;
        this.tvTag3 = appCompatTextView4;
        this.tvTitle = textView;
        this.xCenter = space;
    }

    @NonNull
    public static RecordFragDetailHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root's own layout_ attributes are not turned into
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, because addView is called on it.
     */
    @NonNull
    public static RecordFragDetailHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params suited to it, but attach
        // stays false so the returned view is the layout's own root rather than the parent, which
        // is what bind needs.
        View inflate = layoutInflater.inflate(R.layout.mdr_record_frag_detail_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so a layout missing a required child throws only after it
        // has already been added to the parent.
        return bind(inflate);
    }

    /**
     * Checks each required child in turn and constructs the binding only when all are present. The
     * view passed in must be this layout's root, since it is cast to ConstraintLayout.
     */
    @NonNull
    public static RecordFragDetailHeaderBinding bind(@NonNull View view) {
        String resourceName;
        // id always holds the id currently being looked up, so after a failed check it names the
        // missing view for the exception below.
        int id = R.id.asi_body;
        // findChildViewById searches the root's descendants. Its generic result is cast to
        // AssetsSVGAImageView on assignment, so a view of another class under this id throws
        // ClassCastException rather than returning null.
        AssetsSVGAImageView assetsSVGAImageView = ViewBindings.findChildViewById(view, id);
        if (assetsSVGAImageView != null) {
            id = R.id.chart_mood;
            MoodBendLineView moodBendLineView = ViewBindings.findChildViewById(view, id);
            if (moodBendLineView != null) {
                id = R.id.cls_chart;
                RConstraintLayout rConstraintLayout = ViewBindings.findChildViewById(view, id);
                if (rConstraintLayout != null) {
                    // The root cast happens only after the first three lookups succeed, so a
                    // missing asi_body, chart_mood or cls_chart is reported before a wrong root
                    // type would be.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    id = R.id.fl_imagery;
                    // Local numbering is shifted from the constructor's: this constraintLayout2
                    // fills the constructor's third ConstraintLayout slot, flImagery.
                    ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(view, id);
                    if (constraintLayout2 != null) {
                        id = R.id.frag_recommend;
                        FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(view, id);
                        if (fragmentContainerView != null) {
                            id = R.id.iv_egg;
                            ImageView imageView = ViewBindings.findChildViewById(view, id);
                            if (imageView != null) {
                                id = R.id.ll_summary;
                                ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(view, id);
                                if (constraintLayout3 != null) {
                                    id = R.id.tag_layout;
                                    IconLineLayout iconLineLayout = ViewBindings.findChildViewById(view, id);
                                    if (iconLineLayout != null) {
                                        id = R.id.tv_date;
                                        RTextView rTextView = ViewBindings.findChildViewById(view, id);
                                        if (rTextView != null) {
                                            id = R.id.tv_summary;
                                            AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, id);
                                            if (appCompatTextView != null) {
                                                id = R.id.tv_tag1;
                                                AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(view, id);
                                                if (appCompatTextView2 != null) {
                                                    id = R.id.tv_tag2;
                                                    AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(view, id);
                                                    if (appCompatTextView3 != null) {
                                                        id = R.id.tv_tag3;
                                                        AppCompatTextView appCompatTextView4 = ViewBindings.findChildViewById(view, id);
                                                        if (appCompatTextView4 != null) {
                                                            id = R.id.tv_title;
                                                            TextView textView = ViewBindings.findChildViewById(view, id);
                                                            if (textView != null) {
                                                                id = R.id.x_center;
                                                                Space space = ViewBindings.findChildViewById(view, id);
                                                                if (space != null) {
                                                                    // constraintLayout appears twice, filling both
                                                                    // rootView and rootLayout. Likewise
                                                                    // constraintLayout3 here (ll_summary) lands in the
                                                                    // constructor's constraintLayout4 slot, llSummary.
                                                                    return new RecordFragDetailHeaderBinding(constraintLayout, assetsSVGAImageView, moodBendLineView, rConstraintLayout, constraintLayout, constraintLayout2, fragmentContainerView, imageView, constraintLayout3, iconLineLayout, rTextView, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, textView, space);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Checks stop at the first failure, so if both
        // tv_tag2 and tv_title were absent, id holds tv_tag2's value and only that one is named.
        resourceName = view.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the full name from getResourceName, in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object as rootLayout.
        return this.rootView;
    }
}
