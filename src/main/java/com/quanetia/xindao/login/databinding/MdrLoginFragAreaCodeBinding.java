/*
 * Holds typed references to the back image, the RecyclerView and the three text views of the
 * mdr_login_frag_area_code layout, whose root is a ConstraintLayout. inflate creates the view tree
 * and defers to bind. bind finds each child by id in a fixed order and then either returns a
 * complete binding or throws, naming the first view it could not find.
 */
package com.quanetia.xindao.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.login.R;

public final class MdrLoginFragAreaCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView tvAreaList;
    @NonNull
    public final TextView tvSelectedContent;
    @NonNull
    public final TextView tvSelectedTitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private MdrLoginFragAreaCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack, @NonNull RecyclerView tvAreaList,
            @NonNull TextView tvSelectedContent, @NonNull TextView tvSelectedTitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvAreaList = tvAreaList;
        this.tvSelectedContent = tvSelectedContent;
        this.tvSelectedTitle = tvSelectedTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLoginFragAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLoginFragAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the inflated root, which is what bind needs, and
        // still lets a non-null parent supply layout parameters. The optional addView then does
        // the attaching, which requires a non-null parent.
        View root = inflater.inflate(R.layout.mdr_login_frag_area_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLoginFragAreaCodeBinding bind(@NonNull View rootView) {
        // id always holds the id last looked up, so after a break it names the view that was
        // missing.
        int id;
        // Each lookup searches the root's child subtrees, not the root itself, and returns null
        // when nothing matches. The first null leaves the labelled block and skips the remaining
        // lookups.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_area_list;
            RecyclerView tvAreaList = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaList == null) {
                break missingId;
            }

            id = R.id.tv_selected_content;
            TextView tvSelectedContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedContent == null) {
                break missingId;
            }

            id = R.id.tv_selected_title;
            TextView tvSelectedTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all five children were found. The cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new MdrLoginFragAreaCodeBinding((ConstraintLayout) rootView, ivBack, tvAreaList,
                    tvSelectedContent, tvSelectedTitle, tvTitle);
        }
        // For example, if iv_back is found but tv_area_list is not, id is R.id.tv_area_list.
        // getResourceName then yields a package:id/tv_area_list style name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
