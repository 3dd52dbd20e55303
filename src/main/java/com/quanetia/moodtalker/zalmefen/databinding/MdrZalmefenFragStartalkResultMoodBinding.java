/*
 * Wraps the mood-result layout and exposes its seven required child views, including tvMood, as
 * final fields. inflate creates the view tree and bind does the work: it resolves each child by id
 * in declaration order and builds the binding only once all are present. A single missing child
 * aborts the bind with a NullPointerException naming that child's resource, so callers never
 * receive a binding with null fields.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.xindao.feature.views.widgets.LipVerShowAnimLayout;

/**
 * Binding for mdr_zalmefen_frag_startalk_result_mood with seven required child views. Instances come
 * only from inflate or bind, never from the private constructor directly.
 */
public final class MdrZalmefenFragStartalkResultMoodBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout and returned as is by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LipVerShowAnimLayout lsaContent;

    @NonNull
    public final NestedScrollView sclContent;

    @NonNull
    public final Space spaceBottom;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final TextView tvMood;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final ImageView vBack;

    private MdrZalmefenFragStartalkResultMoodBinding(@NonNull ConstraintLayout rootView,
            @NonNull LipVerShowAnimLayout lsaContent, @NonNull NestedScrollView sclContent,
            @NonNull Space spaceBottom, @NonNull AppCompatTextView tvContent,
            @NonNull TextView tvMood, @NonNull AppCompatTextView tvTitle, @NonNull ImageView vBack) {
        this.rootView = rootView;
        this.lsaContent = lsaContent;
        this.sclContent = sclContent;
        this.spaceBottom = spaceBottom;
        this.tvContent = tvContent;
        this.tvMood = tvMood;
        this.tvTitle = tvTitle;
        this.vBack = vBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrZalmefenFragStartalkResultMoodBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false. The caller is left to attach
        // getRoot() and give it layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrZalmefenFragStartalkResultMoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater so that it returns the layout root itself.
        // Passing true would return parent, and bind would look for the children under the wrong
        // view.
        View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_result_mood, parent, false);
        // Requires a non-null parent when true, because parent.addView is called without a check.
        // Attaching happens before bind, so an exception from bind leaves the root inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrZalmefenFragStartalkResultMoodBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so once the block is left it holds the id that came back
        // null.
        int id;
        // A break from any check skips the return and lands on the throw. The checks run
        // lsa_content, scl_content, space_bottom, tv_content, tv_mood, tv_title, v_back, and the
        // first absent one in that order is the one reported.
        missingId: {
            id = R.id.lsa_content;
            LipVerShowAnimLayout lsaContent = ViewBindings.findChildViewById(rootView, id);
            if (lsaContent == null) {
                break missingId;
            }

            id = R.id.scl_content;
            NestedScrollView sclContent = ViewBindings.findChildViewById(rootView, id);
            if (sclContent == null) {
                break missingId;
            }

            id = R.id.space_bottom;
            Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_mood;
            TextView tvMood = ViewBindings.findChildViewById(rootView, id);
            if (tvMood == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_back;
            ImageView vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            // All seven locals are non-null here. The root must also be a ConstraintLayout, or
            // this cast throws ClassCastException after the lookups.
            return new MdrZalmefenFragStartalkResultMoodBinding((ConstraintLayout) rootView, lsaContent, sclContent, spaceBottom, tvContent, tvMood, tvTitle, vBack);
        }
        // Example: a layout lacking only tv_mood passes the first four checks and breaks at the
        // fifth. The message then carries the resource name of R.id.tv_mood.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
