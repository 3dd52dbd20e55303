/*
 * Binds the motive-result layout by resolving seven required child views into final fields. The
 * two inflate overloads create the view tree and pass its root to bind, and bind may also be
 * called directly on an existing root. bind checks every child in order and constructs the binding
 * only if all are found. Otherwise it throws with the name of the missing id, so a binding object
 * always has every field set.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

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
 * Binding for mdr_zalmefen_frag_startalk_result_motive. It differs from the mood binding by the
 * extra spaceTitle and the absence of tvMood, and all fields are required.
 */
public final class MdrZalmefenFragStartalkResultMotiveBinding implements ViewBinding {
    /**
     * Holds the root passed to bind, narrowed to ConstraintLayout. It is the only view getRoot
     * returns.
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
    public final Space spaceTitle;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final ImageView vBack;

    private MdrZalmefenFragStartalkResultMotiveBinding(@NonNull ConstraintLayout rootView,
            @NonNull LipVerShowAnimLayout lsaContent, @NonNull NestedScrollView sclContent,
            @NonNull Space spaceBottom, @NonNull Space spaceTitle,
            @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle,
            @NonNull ImageView vBack) {
        this.rootView = rootView;
        this.lsaContent = lsaContent;
        this.sclContent = sclContent;
        this.spaceBottom = spaceBottom;
        this.spaceTitle = spaceTitle;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vBack = vBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrZalmefenFragStartalkResultMotiveBinding inflate(@NonNull
    LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and without attaching. The root
        // therefore has no parent layout params yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrZalmefenFragStartalkResultMotiveBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // The inflater gets false even when attaching is requested, because with true it would
        // hand back parent. bind needs the layout's own root.
        View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_result_motive, parent, false);
        // parent must be non-null in this case, as it is dereferenced directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrZalmefenFragStartalkResultMotiveBinding bind(@NonNull View rootView) {
        // Set to each id just before its lookup. After a break it still points at the view that
        // was not found.
        int id;
        // space_title is checked between space_bottom and tv_content. If both space_title and
        // tv_title are missing, space_title is the one reported. Any null result leaves the block
        // at once, and later lookups are skipped.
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

            id = R.id.space_title;
            Space spaceTitle = ViewBindings.findChildViewById(rootView, id);
            if (spaceTitle == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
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

            // Only reached with all seven children found. The root cast to ConstraintLayout comes
            // last and throws ClassCastException on any other root type.
            return new MdrZalmefenFragStartalkResultMotiveBinding((ConstraintLayout) rootView, lsaContent, sclContent, spaceBottom, spaceTitle, tvContent, tvTitle, vBack);
        }
        // getResourceName turns the int id back into its full resource name, for example one
        // ending in id/space_title when that Space is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
