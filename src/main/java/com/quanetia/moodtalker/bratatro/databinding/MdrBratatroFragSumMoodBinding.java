/*
 * Builds one object that gives typed access to the root and nine child views of the
 * mdr_bratatro_frag_sum_mood layout. Both inflate overloads create the view tree from the layout
 * resource, optionally add it to a parent, and then pass the layout root to bind. bind finds each
 * child by id in a fixed order and calls the private constructor only when all of them are found.
 * Because bind is the only caller of that constructor, every instance has passed every lookup and
 * the root cast. Each binding only holds references into the tree it was built from and shares no
 * state with other instances.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Holds typed references to the children of mdr_bratatroFragSumMood's layout. Every field is
 * non-null once built, because bind throws instead of leaving a field unset.
 */
public final class MdrBratatroFragSumMoodBinding implements ViewBinding {
    /**
     * This field is private and reached through getRoot, which returns it typed as
     * ConstraintLayout rather than plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiEgg;

    @NonNull
    public final AssetsSVGAImageView asiPage;

    @NonNull
    public final ConstraintLayout clsContent;

    @NonNull
    public final FragmentContainerView fragDiary;

    @NonNull
    public final FragmentContainerView fragInner;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final ImageView ivTitleLeft;

    @NonNull
    public final ImageView ivTitleRight;

    @NonNull
    public final TextView tvMark;

    private MdrBratatroFragSumMoodBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiEgg, @NonNull AssetsSVGAImageView asiPage,
            @NonNull ConstraintLayout clsContent, @NonNull FragmentContainerView fragDiary,
            @NonNull FragmentContainerView fragInner, @NonNull ImageView ivTitle,
            @NonNull ImageView ivTitleLeft, @NonNull ImageView ivTitleRight,
            @NonNull TextView tvMark) {
        this.rootView = rootView;
        this.asiEgg = asiEgg;
        this.asiPage = asiPage;
        this.clsContent = clsContent;
        this.fragDiary = fragDiary;
        this.fragInner = fragInner;
        this.ivTitle = ivTitle;
        this.ivTitleLeft = ivTitleLeft;
        this.ivTitleRight = ivTitleRight;
        this.tvMark = tvMark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragSumMoodBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout attributes are not turned into LayoutParams, and
        // the view stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragSumMoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the layout's own root and not
        // parent. The parent is used only to build matching LayoutParams, and attaching is done by
        // hand below so that bind receives the layout root.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_sum_mood, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true, so parent must then be non-null or
            // addView throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragSumMoodBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out with its id still in "id".
        int id;
        missingId: {
            id = R.id.asi_egg;
            // findChildViewById returns a type inferred from this variable. A view with this id
            // but of another class therefore throws ClassCastException at this assignment, not
            // through the missing-view path.
            AssetsSVGAImageView asiEgg = ViewBindings.findChildViewById(rootView, id);
            if (asiEgg == null) {
                break missingId;
            }

            id = R.id.asi_page;
            AssetsSVGAImageView asiPage = ViewBindings.findChildViewById(rootView, id);
            if (asiPage == null) {
                break missingId;
            }

            id = R.id.cls_content;
            ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
            if (clsContent == null) {
                break missingId;
            }

            id = R.id.frag_diary;
            FragmentContainerView fragDiary = ViewBindings.findChildViewById(rootView, id);
            if (fragDiary == null) {
                break missingId;
            }

            id = R.id.frag_inner;
            FragmentContainerView fragInner = ViewBindings.findChildViewById(rootView, id);
            if (fragInner == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.iv_title_left;
            ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleLeft == null) {
                break missingId;
            }

            id = R.id.iv_title_right;
            ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleRight == null) {
                break missingId;
            }

            id = R.id.tv_mark;
            TextView tvMark = ViewBindings.findChildViewById(rootView, id);
            if (tvMark == null) {
                break missingId;
            }

            // The root cast runs only after all nine children are found. A layout whose root is
            // not a ConstraintLayout fails here with ClassCastException.
            return new MdrBratatroFragSumMoodBinding((ConstraintLayout) rootView, asiEgg, asiPage,
                    clsContent, fragDiary, fragInner, ivTitle, ivTitleLeft, ivTitleRight, tvMark);
        }
        // Control reaches here only through a break, so id holds the first missing view in lookup
        // order. For example, if both asi_page and tv_mark are missing, the message names asi_page
        // and tv_mark is never looked up. getResourceName returns the name in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
