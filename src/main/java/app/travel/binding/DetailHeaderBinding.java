/*
 * Gives typed access to the views of the mdr_travel_frag_detail_header layout: an
 * AssetsSVGAImageView and three ImageViews under a ConstraintLayout root. The inflate overloads
 * create the view tree and hand it to bind. bind looks up asi_user, bg_map, bg_next and iv_header
 * in that order and builds the binding only when all four are present.
 */
package app.travel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class DetailHeaderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AssetsSVGAImageView asiUser;
    @NonNull
    public final ImageView bgMap;
    @NonNull
    public final ImageView bgNext;
    @NonNull
    public final ImageView ivHeader;

    private DetailHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AssetsSVGAImageView asiUser, @NonNull ImageView bgMap, @NonNull ImageView bgNext, @NonNull ImageView ivHeader) {
        this.rootView = rootView;
        this.asiUser = asiUser;
        this.bgMap = bgMap;
        this.bgNext = bgNext;
        this.ivHeader = ivHeader;
    }

    @NonNull
    public static DetailHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DetailHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards only when attachToParent is true,
        // so bind always receives the layout root and never viewGroup.
        View root = layoutInflater.inflate(R.layout.mdr_travel_frag_detail_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailHeaderBinding bind(@NonNull View view) {
        // findChildViewById searches the children of view by id and returns null on no match.
        // Because id moves forward with each step, the thrown message names the first id that came
        // back null.
        int id = R.id.asi_user;
        AssetsSVGAImageView asiUser = ViewBindings.findChildViewById(view, id);
        if (asiUser != null) {
            id = R.id.bg_map;
            ImageView bgMap = ViewBindings.findChildViewById(view, id);
            if (bgMap != null) {
                id = R.id.bg_next;
                ImageView bgNext = ViewBindings.findChildViewById(view, id);
                if (bgNext != null) {
                    id = R.id.iv_header;
                    ImageView ivHeader = ViewBindings.findChildViewById(view, id);
                    if (ivHeader != null) {
                        return new DetailHeaderBinding((ConstraintLayout) view, asiUser, bgMap, bgNext, ivHeader);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
