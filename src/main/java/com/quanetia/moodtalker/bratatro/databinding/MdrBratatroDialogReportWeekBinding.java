/*
 * Binds the weekly report dialog. inflate builds the layout and passes its root to bind, which
 * looks up the animation view, two fragment containers and a Space in that order and casts the
 * root to ConstraintLayout. The first id not found is named in the thrown exception, and the
 * remaining lookups are skipped.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Typed references to the four views of R.layout.mdr_bratatro_dialog_report_week. Built only by
 * bind, which rejects the layout if any of the four is absent.
 */
public final class MdrBratatroDialogReportWeekBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiBall;

    /**
     * This class only exposes the two containers; it adds no fragments to them.
     */
    @NonNull
    public final FragmentContainerView fragContent;

    @NonNull
    public final FragmentContainerView fragUser;

    @NonNull
    public final Space spacePostcard;

    private MdrBratatroDialogReportWeekBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiBall, @NonNull FragmentContainerView fragContent,
            @NonNull FragmentContainerView fragUser, @NonNull Space spacePostcard) {
        this.rootView = rootView;
        this.asiBall = asiBall;
        this.fragContent = fragContent;
        this.fragUser = fragUser;
        this.spacePostcard = spacePostcard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroDialogReportWeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroDialogReportWeekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout root and the parent only
        // shapes its LayoutParams. Attaching, when requested, happens separately and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.mdr_bratatro_dialog_report_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroDialogReportWeekBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup sets id first, so a null result breaks out with id naming the missing view.
        // For example, with asi_ball present and frag_content absent, the message names
        // frag_content and frag_user is never searched.
        missingId: {
            id = R.id.asi_ball;
            AssetsSVGAImageView asiBall = ViewBindings.findChildViewById(rootView, id);
            if (asiBall == null) {
                break missingId;
            }

            id = R.id.frag_content;
            FragmentContainerView fragContent = ViewBindings.findChildViewById(rootView, id);
            if (fragContent == null) {
                break missingId;
            }

            id = R.id.frag_user;
            FragmentContainerView fragUser = ViewBindings.findChildViewById(rootView, id);
            if (fragUser == null) {
                break missingId;
            }

            id = R.id.space_postcard;
            Space spacePostcard = ViewBindings.findChildViewById(rootView, id);
            if (spacePostcard == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root of another type throws ClassCastException
            // rather than the missing-view exception.
            return new MdrBratatroDialogReportWeekBinding((ConstraintLayout) rootView, asiBall,
                    fragContent, fragUser, spacePostcard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
