/*
 * Gives typed access to the views of the mdr_bratatro_frag_heal_incase layout, whose root is a
 * FrameLayout. Callers get an instance from inflate, which inflates the layout and passes its root
 * to bind, or by calling bind on a root that is already inflated. bind looks up each child by id
 * in a fixed order. It calls the private constructor only when all twelve lookups succeed, so an
 * instance never holds a null view.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class MdrBratatroFragHealIncaseBinding implements ViewBinding {
    /**
     * This is the same object as flIncase, because bind passes the single root view for both.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiArrow;

    @NonNull
    public final AssetsSVGAImageView asiScan;

    @NonNull
    public final AssetsSVGAImageView asiScanAsk;

    /**
     * This is the layout root itself, not a child. bind fills it by casting rootView, so it is the
     * same instance that getRoot returns.
     */
    @NonNull
    public final FrameLayout flIncase;

    @NonNull
    public final ScrollView scrollview;

    @NonNull
    public final Space spaceHeader;

    @NonNull
    public final AppCompatTextView tvAsk1;

    @NonNull
    public final AppCompatTextView tvAsk2;

    @NonNull
    public final AppCompatTextView tvAsk3;

    @NonNull
    public final AppCompatTextView tvSubtitle1;

    @NonNull
    public final AppCompatTextView tvSubtitle2;

    @NonNull
    public final AppCompatTextView tvSubtitle3;

    @NonNull
    public final TextView tvSummary;

    private MdrBratatroFragHealIncaseBinding(@NonNull FrameLayout rootView,
            @NonNull AssetsSVGAImageView asiArrow, @NonNull AssetsSVGAImageView asiScan,
            @NonNull AssetsSVGAImageView asiScanAsk, @NonNull FrameLayout flIncase,
            @NonNull ScrollView scrollview, @NonNull Space spaceHeader,
            @NonNull AppCompatTextView tvAsk1, @NonNull AppCompatTextView tvAsk2,
            @NonNull AppCompatTextView tvAsk3, @NonNull AppCompatTextView tvSubtitle1,
            @NonNull AppCompatTextView tvSubtitle2, @NonNull AppCompatTextView tvSubtitle3,
            @NonNull TextView tvSummary) {
        this.rootView = rootView;
        this.asiArrow = asiArrow;
        this.asiScan = asiScan;
        this.asiScanAsk = asiScanAsk;
        this.flIncase = flIncase;
        this.scrollview = scrollview;
        this.spaceHeader = spaceHeader;
        this.tvAsk1 = tvAsk1;
        this.tvAsk2 = tvAsk2;
        this.tvAsk3 = tvAsk3;
        this.tvSubtitle1 = tvSubtitle1;
        this.tvSubtitle2 = tvSubtitle2;
        this.tvSubtitle3 = tvSubtitle3;
        this.tvSummary = tvSummary;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout that was given to bind, which is also flIncase.
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragHealIncaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent to build layout params from, so the
        // layout attributes on the root are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragHealIncaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater never attaches the view and only uses parent to build
        // the root's layout params. Attaching, when asked for, happens once through addView below.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_incase, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, since addView is called on it.
            parent.addView(root);
        }
        // bind runs on every path, so a layout that lacks a required view fails here, after any
        // attach.
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragHealIncaseBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is assigned just before each search, so at a break it names exactly the view that was
        // not found, and the views after it are never searched.
        missingId: {
            id = R.id.asi_arrow;
            // findChildViewById searches the root's descendants but skips the root, so each view
            // found this way must be a child of the root.
            AssetsSVGAImageView asiArrow = ViewBindings.findChildViewById(rootView, id);
            if (asiArrow == null) {
                break missingId;
            }

            id = R.id.asi_scan;
            AssetsSVGAImageView asiScan = ViewBindings.findChildViewById(rootView, id);
            if (asiScan == null) {
                break missingId;
            }

            id = R.id.asi_scan_ask;
            AssetsSVGAImageView asiScanAsk = ViewBindings.findChildViewById(rootView, id);
            if (asiScanAsk == null) {
                break missingId;
            }

            // The root fills the fl_incase role, so it is cast instead of searched, because a
            // search would skip it. A root that is not a FrameLayout fails here with
            // ClassCastException rather than with the missing-view error.
            FrameLayout flIncase = (FrameLayout) rootView;

            id = R.id.scrollview;
            ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.space_header;
            Space spaceHeader = ViewBindings.findChildViewById(rootView, id);
            if (spaceHeader == null) {
                break missingId;
            }

            id = R.id.tv_ask1;
            AppCompatTextView tvAsk1 = ViewBindings.findChildViewById(rootView, id);
            if (tvAsk1 == null) {
                break missingId;
            }

            id = R.id.tv_ask2;
            AppCompatTextView tvAsk2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAsk2 == null) {
                break missingId;
            }

            id = R.id.tv_ask3;
            AppCompatTextView tvAsk3 = ViewBindings.findChildViewById(rootView, id);
            if (tvAsk3 == null) {
                break missingId;
            }

            id = R.id.tv_subtitle1;
            AppCompatTextView tvSubtitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle1 == null) {
                break missingId;
            }

            id = R.id.tv_subtitle2;
            AppCompatTextView tvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle2 == null) {
                break missingId;
            }

            id = R.id.tv_subtitle3;
            AppCompatTextView tvSubtitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle3 == null) {
                break missingId;
            }

            id = R.id.tv_summary;
            TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvSummary == null) {
                break missingId;
            }

            // rootView is passed twice, once as the private root and once as flIncase, so both
            // fields refer to the same FrameLayout.
            return new MdrBratatroFragHealIncaseBinding((FrameLayout) rootView, asiArrow, asiScan,
                    asiScanAsk, flIncase, scrollview, spaceHeader, tvAsk1, tvAsk2, tvAsk3,
                    tvSubtitle1, tvSubtitle2, tvSubtitle3, tvSummary);
        }
        // This is reached only through a break. getResourceName turns the numeric id into a full
        // name of the form package:id/tv_ask2 when, for example, tv_ask2 was the first absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks any required view ends here, for instance when bind is given the
        // root of a different layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
